/*
 * Holds appointment transparency codes as int constants and registers the same three values with
 * the Enum registry in a static block; the codes are -1, 0 and 2, so 1 is not a defined value.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class AppointmentTransparency extends Enum
{
    public static final int NotDefined = -1;
    public static final int Transparent = 0;
    public static final int Opaque = 2;

    private AppointmentTransparency()
    {
    }
    static
    {
        Enum.register(new SimpleEnum(AppointmentTransparency.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[] { }), (long)-1);
                addConstant(StringDecoder.decode(new byte[] { }), (long)0);
                addConstant(StringDecoder.decode(new byte[] { }), (long)2);
        }
        });
    }
}
