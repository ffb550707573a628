/*
 * ListField bound to TNEF_ATTR_AGEING_DATE. Its constructors pass only that key, or a context plus
 * a string applied through setValue, or an existing ItemList.
 */
package com.aspose.email;

class TextHeader extends ListField
{
    public TextHeader()
    {
        super(TNEF_ATTR_AGEING_DATE);
    }

    public TextHeader(Context context, String value)
    {
        super(TNEF_ATTR_AGEING_DATE, context);
        this.setValue(value);
    }

    public TextHeader(ItemList items)
    {
        super(TNEF_ATTR_AGEING_DATE, items);
    }

}
