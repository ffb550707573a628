/*
 * Declares the permission actions for an Exchange folder as int constants and registers them with
 * the Enum base class as a plain, non-flag enum.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Available types of permission actions for an Exchange folder.
 * 
 * 
 */
@SuppressWarnings("UnusedDeclaration")
public final class ExchangeFolderPermissionAction extends Enum {
    public static final int None = 0;
    public static final int Owned = 1;
    public static final int All = 2;

    static {
        // The registered values 0, 1 and 2 must stay in step with the constants above.
        register(new SimpleEnum(ExchangeFolderPermissionAction.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    /**
     * Private, so the class only carries constants.
     */
    private ExchangeFolderPermissionAction() {
    }
}
