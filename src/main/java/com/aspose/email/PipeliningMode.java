package com.aspose.email;

/**
 * Specifies mode to use when pipelining support.
 */
public final class PipeliningMode extends com.aspose.email.system.Enum
{
    /**
     * Use pipelining if it is supported to by the server; otherwise, don't use it. This is default value.
     */
    public static final int Auto = 0;

    /**
     * Use pipelining even if it is not supported by the server.
     */
    public static final int Enabled = 1;

    /**
     * Don't use pipelining even thought it is supported by the server.
     */
    public static final int Disabled = 2;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PipeliningMode.class, Integer.class){{
            addConstant(StringDecoder.decode(new byte[]{}), (long)0);
            addConstant(StringDecoder.decode(new byte[]{}), (long)1);
            addConstant(StringDecoder.decode(new byte[]{}), (long)2);
        }});
    }

    private PipeliningMode() { }

}
