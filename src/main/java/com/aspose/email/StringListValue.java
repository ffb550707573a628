/*
 * A header value backed by a StringList. Setting text reparses it into a new list, and reading
 * converts the list back to comma-separated text.
 */
package com.aspose.email;

class StringListValue extends Header
{
    private StringList list;

    public StringListValue()
    {
        super(STRING_LIST_TYPE);
        list = new StringList();
    }

    public StringListValue(String value)
    {
        super(STRING_LIST_TYPE);
        setValue(value);
    }

    public StringListValue(Context context, String value)
    {
        super(STRING_LIST_TYPE, context);
        setValue(value);
    }

    /**
     * Stores the given list reference itself, without parsing.
     */
    public StringListValue(StringList list)
    {
        super(STRING_LIST_TYPE);
        this.list = list;
    }

    protected void setValue(String value)
    {
        list = new StringList(value);
    }

    public StringList getList()
    {
        return this.list;
    }

    protected String getValue()
    {
        return getList().toString();
    }
}
