/*
 * Header bound to TNEF_PROP_VALUE that stores its value as a plain string. setValue and getValue
 * share one field, which stays null after the no-argument constructor.
 */
package com.aspose.email;

class TextField2 extends Header
{

    private String text;

    public TextField2()
    {
        super(TNEF_PROP_VALUE);
    }

    public TextField2(String text)
    {
        super(TNEF_PROP_VALUE);
        this.text = text;
    }

    @Override
    protected void setValue(String text)
    {
        this.text = text;
    }

    @Override
    protected String getValue()
    {
        return text;
    }

}
