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
}
