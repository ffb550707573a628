package com.aspose.email;

/**
 * Sets the options for manipulating copies of meeting messages.
 */
public final class ExchangeDelegateOptions extends com.aspose.email.system.Enum
{
    /**
     * Default value, does not modify the copies of meeting messages.
     */
    public static final int None = 0;

    /**
     * Copies of meeting messages are received.
     */
    public static final int ReceiveCopiesOfMeetingMessages = 1;

    /**
     * Private items are received.
     */
    public static final int ViewPrivateItems = 1 << 1;

    static
    {
        com.aspose.email.system.Enum.register(new FlaggedEnum(ExchangeDelegateOptions.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), None);
                addConstant(StringDecoder.decode(new byte[]{}), ReceiveCopiesOfMeetingMessages);
                addConstant(StringDecoder.decode(new byte[]{}), ViewPrivateItems);
            }
        });
    }

    private ExchangeDelegateOptions()
    {
    }
}
