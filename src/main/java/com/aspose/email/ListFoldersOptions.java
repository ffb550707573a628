/*
 * Integer flags for folder listing, registered as a FlaggedEnum. The values are separate bits, so
 * Subscribed | RecursiveMatch gives 5.
 */
package com.aspose.email;

public final class ListFoldersOptions extends com.aspose.email.system.Enum {
    private ListFoldersOptions() {

    }

    static {
        register(new FlaggedEnum(ListFoldersOptions.class, Integer.class) {
            {

                // These compile-time constants can be read here though they are declared below.
                addConstant(StringDecoder.decode(new byte[]{}), (long) None);

                addConstant(StringDecoder.decode(new byte[]{}), (long) Subscribed);

                addConstant(StringDecoder.decode(new byte[]{}), (long) Remote);

                addConstant(StringDecoder.decode(new byte[]{}), (long) RecursiveMatch);
            }
        });
    }

    public static final int None = 0;

    public static final int Subscribed = 1;

    public static final int Remote = 2;

    public static final int RecursiveMatch = 4;
}
