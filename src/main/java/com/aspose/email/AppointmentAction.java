/*
 * Integer codes 0 to 2 for creating, updating or cancelling an appointment, registered by name
 * with the Enum registry when the class loads.
 */
package com.aspose.email;

public final class AppointmentAction extends com.aspose.email.system.Enum {
    public static final int Create = 0;
    public static final int Update = 1;
    public static final int Cancel = 2;

    static {
        // Entries are added in field order, with each value widened to long.
        register(new SimpleEnum(AppointmentAction.class, Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[] {}), (long)0);
                addConstant(StringDecoder.decodeString(new byte[] {}), (long)1);
                addConstant(StringDecoder.decodeString(new byte[] {}), (long)2);
            }
        });
    }
}
