/*
 * Holds appointment status codes as int constants and, in a static block, registers the same four
 * values with the Enum registry through a SimpleEnum keyed by Integer; the private constructor
 * keeps the class from being instantiated.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class AppointmentStatus extends Enum
{
    public static final int NotDefined = -1;
    public static final int Cancelled = 0;
    public static final int Tentative = 1;
    public static final int Confirmed = 2;

    private AppointmentStatus()
    {
    }
    static
    {
        Enum.register(new SimpleEnum(AppointmentStatus.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[] { }), (long)-1);
                addConstant(StringDecoder.decode(new byte[] { }), (long)0);
                addConstant(StringDecoder.decode(new byte[] { }), (long)1);
                addConstant(StringDecoder.decode(new byte[] { }), (long)2);
        }
        });
    }
}
