/*
 * Body text format codes, plain text as 0 and HTML as 1, registered with the Enum base; the
 * private constructor keeps the class from being instantiated.
 */
package com.aspose.email;

/**
 *  Specifies the body text formats.
 */
public final class TextFormat extends com.aspose.email.system.Enum
{
    public static final int Text = 0;
    public static final int Html = 1;
    static {
        com.aspose.email.system.Enum.register(new SimpleEnum(TextFormat.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }

    private TextFormat() {}
}
