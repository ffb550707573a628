/*
 * Holds one access-control rule: an AclScope and an integer role, on top of the kind, id and etag
 * that BaseDataObject keeps. Each constructor with arguments chains to the four-argument one,
 * which passes the fixed ACCESS_CONTROL_RULE_KIND to the base class. toString turns the rule into
 * text through AccessControlRuleSerializer.
 */
package com.aspose.email;

public class AccessControlRule extends BaseDataObject {
    private AclScope scope;
    /**
     * AccessRole defines codes 0 to 4, but no setter or constructor here checks the range.
     */
    private int role;
    public static final String ACCESS_CONTROL_RULE_KIND = StringDecoder.decodeString(new byte[] {});
    
    public AccessControlRule()
    {
        super(ACCESS_CONTROL_RULE_KIND);    
    }    
    
    public AccessControlRule(AclScope scope, int role)
    {
        // Leaves id and etag null, so only scope and role are set.
        this(null, null, scope, role);
    }
    
    public AccessControlRule(String id, AclScope scope, int role)
    {
        this(id, null, scope, role);
    }
    
    public AccessControlRule(String id, String etag, AclScope scope, int role)
    {
        super(ACCESS_CONTROL_RULE_KIND, id, etag);
        this.scope = scope;            
        this.role = role;
    }
    
    public AclScope getScope()
    {
        return scope;
    }

    public void setScope(AclScope value)
    {
        scope = value;
    }
    
    public int getRole()
    {
        return role;
    }

    public void setRole(int value)
    {
        role = value;
    }
    
    @Override
    public String toString()
    {        
        // Creates a new serializer on every call and passes this rule to it.
        return new AccessControlRuleSerializer().serialize(this);
    }
}
