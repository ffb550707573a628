/*
 * Integer role codes for access-control rules, from 0 (none) up to 4 (owner). The static block
 * registers each code under a name with the Enum registry. The private constructor stops instances
 * from being made, so callers use only the constants.
 */
package com.aspose.email;

public final class AccessRole extends com.aspose.email.system.Enum {

    private AccessRole()
    {
        
    }

    public static final int none = 0;

    public static final int freeBusyReader = 1;

    public static final int reader = 2;

    public static final int writer = 3;
    
    public static final int owner = 4;

    static
    {
        // Registers the five codes in the same order as the fields above, so a new field also
        // needs its own addConstant entry here.
        register(new SimpleEnum(AccessRole.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decodeString(new byte[] {}), 0L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 1L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 2L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 3L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 4L);
            }
        });
    }
}
