/*
 * Bit-flag constants 1, 2 and 4 for property attributes, registered as a flagged enum so that
 * combined values such as 6 can be expressed.
 */
package com.aspose.email;

public final class MapiPropertyFlags extends com.aspose.email.system.Enum {
    public static final int PROPATTR_MANDATORY = 1;
    public static final int PROPATTR_READABLE = 2;
    public static final int PROPATTR_WRITABLE = 4;

    private MapiPropertyFlags() {
    }

    static {
        // Each registered value matches one public constant above.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiPropertyFlags.class,
                Integer.class) {
            {
                this.addConstant(StringDecoder.decodeString(new byte[]{}), 1L);
                this.addConstant(StringDecoder.decodeString(new byte[]{}), 2L);
                this.addConstant(StringDecoder.decodeString(new byte[]{}), 4L);
            }
        });
    }
}
