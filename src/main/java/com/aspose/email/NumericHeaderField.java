/*
 * A header field that holds a single int, parsed from its text form by setValue and formatted back
 * by getValue; the no-argument constructor starts it at 0.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.IntParser;

class NumericHeaderField extends Header
{
    public int getNumber()
    {
        return value;
    }

    private int value;

    public NumericHeaderField()
    {
        super(NUMERIC_FIELD_ID);
        this.value = 0;
    }

    public NumericHeaderField(Context context, String name)
    {
        super(NUMERIC_FIELD_ID, context);
        // Parsing happens during construction, so any failure from IntConverter.parseInt surfaces
        // here.
        this.setValue(name);
    }

    public NumericHeaderField(int value)
    {
        super(NUMERIC_FIELD_ID);

        this.value = value;
    }

    @Override
    protected void setValue(String name)
    {
        this.value = IntConverter.parseInt(name);
    }

    @Override
    protected String getValue()
    {
        return IntParser.format(Integer.valueOf(this.getNumber()));
    }
}
