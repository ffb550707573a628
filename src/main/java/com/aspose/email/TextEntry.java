/*
 * Header entry stored under the fixed id TEXT_ENTRY_ID that holds a TextValue. setValue wraps a
 * string in a new TextValue, and getValue reads the string back from it.
 */
package com.aspose.email;

class TextEntry extends Header
{
    private TextValue value;

    public TextEntry()
    {
	super(TEXT_ENTRY_ID);
    }

    public TextEntry(Context context, String value)
    {
	super(TEXT_ENTRY_ID, context);
	setValue(value);
    }

    public TextEntry(TextValue fullText)
    {
	super(TEXT_ENTRY_ID);
	value = fullText;
    }

    TextValue getTextValue()
    {
	return this.value;
    }

    public TextValue getValueObject()
    {
	return getTextValue();
    }

    @Override
    protected void setValue(String value)
    {
        this.value = new TextValue(value);
    }

    @Override
    protected String getValue()
    {
        // An entry made with the no-argument constructor and never given a value has a null value
        // here, so this call throws NullPointerException.
        return value.getValue();
    }
}
