/*
 * Mutable pair of an integer scope type and a string value, used as the scope of an
 * AccessControlRule.
 */
package com.aspose.email;

public class AclScope {
    /**
     * Starts at 0, the Default code in AclScopeType, when the no-argument constructor is used.
     */
    private int type = 0;
    private String value;

    public AclScope()
    {
        
    }
    
    public AclScope(int type, String value)
    {
        this.type = type;
        this.value = value;
    }
    
    public int getType()
    {
        return type;
    }

    public void setType(int value)
    {
        type = value;
    }
    
    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
