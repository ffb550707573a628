package com.aspose.email;

/**
 * Specifies POP3 session states.
 * Deprecated.
 */
@Deprecated
public final class Pop3ConnectionState extends com.aspose.email.system.Enum
{
    /**
     * Session is in "authentication" state and just after connecting to the server;
     */
    public static final int Authentication = 0;

    /**
     * Session is in "transaction" state:
     */
    public static final int Transaction = 1;

    /**
     * Session is in "update" state and after logging out of the server.
     */
    public static final int Update = 2;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Pop3ConnectionState.class, Integer.class){{
            addConstant(StringDecoder.decode(new byte[]{}), (long)0);
            addConstant(StringDecoder.decode(new byte[]{}), (long)1);
            addConstant(StringDecoder.decode(new byte[]{}), (long)2);
        }});
    }

    private Pop3ConnectionState() { }
}
