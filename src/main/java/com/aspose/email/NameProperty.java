package com.aspose.email;

class NameProperty extends Header
{

    private String value;

    public NameProperty()
    {
        super(constant62);
    }

    public NameProperty(String s)
    {
        this();
        value = s;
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

    /**
     * The address the value names: a calendar user address (RFC 5545 3.3.3) is a URI such as
     * "mailto:name@host"; the part after its scheme is the address.
     */
    public String getAddressText()
    {
        if (value == null)
            return null;
        int colon = value.indexOf(':');
        if (colon > 0 && isScheme(value.substring(0, colon)))
            return value.substring(colon + 1);
        return value;
    }

    // scheme = ALPHA *( ALPHA / DIGIT / "+" / "-" / "." ) (RFC 3986 3.1)
    private static boolean isScheme(String text)
    {
        if (!Character.isLetter(text.charAt(0)))
            return false;
        for (int i = 1; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '+' && c != '-' && c != '.')
                return false;
        }
        return true;
    }
}
