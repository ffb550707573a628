package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Available types of users of an Exchange folder.
 * 
 * 
 */
@SuppressWarnings("UnusedDeclaration")
public final class ExchangeFolderUserType extends Enum {
    /// <summary>
    /// The default user of the public folder. This is the security context used for folders that do not have an explicitly named user.
    /// </summary>
    public static final int Default = 0;
    /// <summary>
    /// The anonymous user of the public folder. 
    /// This is the security context used when the resource cannot be identified. 
    /// This allows a resource owner to determine what level of access an unidentified caller has.
    /// </summary>
    public static final int Anonymous = 1;
    /// <summary>
    /// The caller is not an identified user. 
    /// </summary>
    public static final int Undistinguished = 2;

    static {
        register(new SimpleEnum(ExchangeFolderUserType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private ExchangeFolderUserType() {
    }
}
