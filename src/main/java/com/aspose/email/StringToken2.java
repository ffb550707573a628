/*
 * Header field of kind KEY_STRING_TOKEN holding its name after StringUtil.unquote, returned
 * unchanged by getValue.
 */
package com.aspose.email;

/*package*/class StringToken2 extends HeaderField
{
    private String value;

    public StringToken2(String name)
    {
        super(KEY_STRING_TOKEN);
        this.value = StringUtil.unquote(name);
    }

    @Override
    protected String getValue()
    {
        return this.value;
    }
}
