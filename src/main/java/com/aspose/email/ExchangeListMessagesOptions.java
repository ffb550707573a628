package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 *  Available List Options for Exchange List messages operation.
 * This Enumeration is a flags enumeration
 * that allows a bitwise combination of its member values.
 * 
 */
@SuppressWarnings("UnusedDeclaration")
public final class ExchangeListMessagesOptions extends Enum {
    /// <summary>
    /// None of options
    /// </summary>
    public static final int None = 0;
    /// <summary>
    /// List items recursively
    /// </summary>
    public static final int ListRecursive = 1;
    /// <summary>
    /// Fetch attachment item information.
    /// </summary>
    public static final int FetchAttachmentInformation = 2;

    static {
        register(new FlaggedEnum(ExchangeListMessagesOptions.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private ExchangeListMessagesOptions() {
    }
}
