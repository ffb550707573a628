/*
 * Defines two int kinds, Numerical as 0 and String as 1, and registers them with the Enum base so
 * that each value is paired with a decoded name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies kind of the named property
 */
public final class NamedPropertyKind extends Enum {
    /**
     * Numeric value
     */
    public static final int Numerical = 0;
    /**
     * String value
     */
    public static final int String = 1;

    static {
        // This runs once, when the class is first initialized.
        Enum.register(new SimpleEnum(NamedPropertyKind.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), NamedPropertyKind.Numerical);
                addConstant(StringDecoder.decode(new byte[]{}), NamedPropertyKind.String);
            }
        });
    }
}
