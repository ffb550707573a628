package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 *  Available Message Flag for Exchange List messages operation.
 * This Enumeration is a flags enumeration that allows a bitwise combination of its member values.
 * 
 */
@SuppressWarnings("UnusedDeclaration")
public final class ExchangeMessageFlag extends Enum {
    /// <summary>
    /// Message is Read.
    /// </summary>
    public static final int IsRead = 1;
    /// <summary>
    /// Message has attachment.
    /// </summary>
    public static final int HasAttachment = 2;
    /// <summary>
    /// Message is Submitted.
    /// </summary>
    public static final int IsSubmitted = 4;

    static {
        register(new FlaggedEnum(ExchangeMessageFlag.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
            }
        });
    }

    private ExchangeMessageFlag() {
    }
}
