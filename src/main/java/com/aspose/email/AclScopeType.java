/*
 * Integer codes for the kind of an AclScope, 0 through 3, registered by name with the Enum
 * registry when the class loads. The private constructor prevents instances.
 */
package com.aspose.email;

public final class AclScopeType extends com.aspose.email.system.Enum {

    private AclScopeType()
    {
        
    }
    
    /**
     * Zero is also the value that AclScope.type starts with.
     */
    public static final int Default = 0;

    public static final int user = 1;

    public static final int group = 2;   
    
    public static final int domain = 3;   
    
    
    static
    {
        // Adds one named entry for each constant, with values 0 to 3 in field order.
        register(new SimpleEnum(AclScopeType.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decodeString(new byte[] {}), 0L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 1L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 2L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 3L);                
            }
        });
    }
}
