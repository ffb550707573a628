package com.aspose.email;

/**
 * Represents the different types of canonicalization methods.
 */
public final class CanonicalizationType extends com.aspose.email.system.Enum
{
    /**
     * Use 'Simple' canonicalization method.
     */
    public static final int Simple = 0;
    /**
     * Use 'Relaxed' canonicalization method.
     */
    public static final int Relaxed = 1;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CanonicalizationType.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decodeString(new byte[] {}), 0L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 1L);
            }
        });
    }

    private CanonicalizationType()
    {
    }
}
