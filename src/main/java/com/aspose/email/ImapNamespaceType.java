package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Defines namespace types.
/// </summary>
public final class ImapNamespaceType extends Enum {
    private ImapNamespaceType() {
    }

    static {
        Enum.register(new Enum.SimpleEnum(ImapNamespaceType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    /// <summary>
    /// Personal namespace.
    /// </summary>
    public static final int Personal = 0;
    /// <summary>
    /// Namespace of other users.
    /// </summary>
    public static final int OtherUsers = 1;
    /// <summary>
    /// Shared namespace.
    /// </summary>
    public static final int Shared = 2;
}
