/*
 * Lists folder permission levels as int rights masks and registers them as a plain enum.
 * ExchangeFolderPermission.getPermissionLevel asks Enum.isDefined whether its whole rights value
 * equals one of these; if not, it reports Custom. For example, Contributor (5) after
 * setReadItems(1) becomes 7, which matches no level, so it reads back as Custom.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 *  Permission Levels available for users on Exchange folder
 * 
 * 
 */
@SuppressWarnings("UnusedDeclaration")
public final class ExchangeFolderPermissionLevel extends Enum {
    public static final int None = 0;
    public static final int Owner = 983;
    public static final int PublishingEditor = 215;
    public static final int Editor = 87;
    public static final int PublishingAuthor = 175;
    public static final int Author = 47;
    public static final int NoneditingAuthor = 15;
    public static final int Reviewer = 3;
    public static final int Contributor = 5;
    /**
     * Returned for unmatched rights; because it is registered too, a rights value equal to it is
     * returned unchanged.
     */
    public static final int Custom = 1073741824;

    static {
        // These values are what Enum.isDefined sees, so a level added above without a line here
        // would read back as Custom.
        register(new SimpleEnum(ExchangeFolderPermissionLevel.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 983L);
                addConstant(StringDecoder.decode(new byte[]{}), 215L);
                addConstant(StringDecoder.decode(new byte[]{}), 87L);
                addConstant(StringDecoder.decode(new byte[]{}), 175L);
                addConstant(StringDecoder.decode(new byte[]{}), 47L);
                addConstant(StringDecoder.decode(new byte[]{}), 15L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
                addConstant(StringDecoder.decode(new byte[]{}), 1073741824L);
            }
        });
    }

    private ExchangeFolderPermissionLevel() {
    }
}
