/*
 * A header value that holds a single string, which getValue returns unchanged. Five shared static
 * instances are built from fixed texts, and STRING_TYPE names the header type.
 */
package com.aspose.email;

class StringValue extends Header
{
    private String value;
    public final static StringValue FIRST = new StringValue(StringDecoder.decode(new byte[] { }));
    public final static StringValue SECOND = new StringValue(StringDecoder.decode(new byte[] { }));
    public final static StringValue THIRD = new StringValue(StringDecoder.decode(new byte[] { }));
    public final static StringValue DEFAULT = new StringValue(StringDecoder.decode(new byte[] { }));
    public final static StringValue Standard = new StringValue(StringDecoder.decode(new byte[] { }));
    static final String STRING_TYPE = STRING_VALUE_NAME;

    /**
     * Leaves value null until setValue is called.
     */
    public StringValue()
    {
        super(STRING_TYPE);
    }

    public StringValue(String value)
    {
        super(STRING_TYPE);
        this.value = value;
    }

    public StringValue(Context context, String value)
    {
        super(STRING_TYPE, context);
        this.value = value;
    }

    protected void setValue(String value)
    {
        this.value = value;
    }

    protected String getValue()
    {
        return this.value;
    }
}
