/*
 * Integer constants for a conversation's flag state, registered with the library's enum registry
 * as a plain enum rather than a flag enum. Complete is 2, so the values are not meant to be
 * combined. ExchangeConversation leaves its flag fields at 0, which reads as NotFlagged until set.
 */
package com.aspose.email;

/**
 * Represents conversation flag status.
 */
public final class ExchangeConversationFlagStatus extends com.aspose.email.system.Enum
{
    /**
     * Undefined conversation flag.
     */
    public static final int Undefined = -1;

    /**
     * Not flagged.
     */
    public static final int NotFlagged = 0;

    /**
     * Flagged.
     */    
    public static final int Flagged = 1;

    /**
     * Completed conversation flag.
     */
    public static final int Complete = 1 << 1;

    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnum(ExchangeConversationFlagStatus.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Undefined);
                addConstant(StringDecoder.decode(new byte[]{}), NotFlagged);
                addConstant(StringDecoder.decode(new byte[]{}), Flagged);
                addConstant(StringDecoder.decode(new byte[]{}), Complete);
            }
        });
    }

    /**
     * Private so that the class only holds constants and is never instantiated.
     */
    private ExchangeConversationFlagStatus()
    {
    }
}
