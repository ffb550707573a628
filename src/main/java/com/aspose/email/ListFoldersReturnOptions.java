/*
 * Integer flags for what a folder listing returns, registered as a FlaggedEnum; Subscribed (1) and
 * Children (2) are separate bits that combine into 3.
 */
package com.aspose.email;

public final class ListFoldersReturnOptions extends com.aspose.email.system.Enum {
    public static final int None = 0;
    public static final int Subscribed = 1;
    public static final int Children = 2;

    private ListFoldersReturnOptions() {
    }

    static {
        register(new FlaggedEnum(ListFoldersReturnOptions.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), (long) None);
                addConstant(StringDecoder.decode(new byte[]{}), (long) Subscribed);
                addConstant(StringDecoder.decode(new byte[]{}), (long) Children);
            }
        });
    }
}
