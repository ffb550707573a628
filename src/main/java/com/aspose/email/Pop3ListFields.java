package com.aspose.email;

/**
 * Specifies fields for POP LIST command.
 */
public final class Pop3ListFields extends com.aspose.email.system.Enum
{
    /**
     * Refers to message unique ID in POP3 mailbox.
     */
    public static final int UniqueId = 1;

    /**
     * Refers to message sequence number.
     */
    public static final int SequenceNumber = 2;

    /**
     * Refers to message size.
     */
    public static final int Size = 4;

    /**
     * Fetch message headers.
     */
    public static final int Header = 8;

    static
    {
        com.aspose.email.system.Enum.register( new com.aspose.email.system.Enum.FlaggedEnum(Pop3ListFields.class, Integer.class){{
            addConstant(StringDecoder.decode(new byte[]{}), (long)1);
            addConstant(StringDecoder.decode(new byte[]{}), (long)2);
            addConstant(StringDecoder.decode(new byte[]{}), (long)4);
            addConstant(StringDecoder.decode(new byte[]{}), (long)8);
        }});
    }

    private Pop3ListFields() { }
}
