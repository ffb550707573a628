/*
 * Header field under KEY_PLAIN_VALUE that stores an int. setValue parses text with
 * IntConverter.parse, and getValue formats getValue2() back with IntParser.format, so the text
 * round-trips through the int.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.IntParser;

class IntegerValue extends Header {

    private int value;

    public int getValue2(){ return value;}

    /**
     * Leaves value at the Java default of 0 until setValue or another constructor sets it.
     */
    public IntegerValue()
    {
        super(KEY_PLAIN_VALUE);
    }

    public IntegerValue(Context context, String value)
    {
        super(KEY_PLAIN_VALUE, context);
        setValue(value);
    }
    public IntegerValue(int value) {
        super(KEY_PLAIN_VALUE);
        this.value=value;
    }
    @Override
    protected void setValue(String value) {
        this.value=IntConverter.parse(value);
    }

    @Override
    protected String getValue()
    {
        return  IntParser.format(Integer.valueOf(getValue2()));
    }


}
