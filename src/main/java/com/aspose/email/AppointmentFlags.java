/*
 * Appointment flag codes, where 0 means no flags and 1 marks an all-day event, registered through
 * FlaggedEnum rather than SimpleEnum.
 */
package com.aspose.email;

public final class AppointmentFlags extends com.aspose.email.system.Enum {
    public static final int None = 0;
    public static final int AllDayEvent = 1;

    static {
        register(new FlaggedEnum(AppointmentFlags.class, Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[] {}), (long)0);
                addConstant(StringDecoder.decodeString(new byte[] {}), (long)1);
            }
        });
    }

    /**
     * Private, so callers use only the constants.
     */
    private AppointmentFlags() {

    }
}
