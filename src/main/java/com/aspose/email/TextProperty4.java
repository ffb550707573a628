/*
 * Holds one string value in a Header built with constant63. The Context constructor passes the
 * context to Header and stores the string through setValue.
 */
package com.aspose.email;

class TextProperty4 extends Header
{

    private String value;

    public TextProperty4()
    {
        super(constant63);
    }

    public TextProperty4(Context context, String s)
    {
        super(constant63, context);
        setValue(s);
    }

    @Override
    protected void setValue(String s)
    {
        value = s;
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
