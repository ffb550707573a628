package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 *  Available types of read access permission for an Exchange folder.
 * The requested access rights of the indicated user.
 * 
 * 
 */
@SuppressWarnings("UnusedDeclaration")
public final class ExchangeFolderPermissionReadAccess extends Enum {
    public static final int None = 0;
    public static final int FullDetails = 1;

    static {
        register(new SimpleEnum(ExchangeFolderPermissionReadAccess.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }

    private ExchangeFolderPermissionReadAccess() {
    }
}
