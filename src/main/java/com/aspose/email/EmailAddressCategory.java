/*
 * Defines address categories as immutable values. Six predefined instances are built once from the
 * string constants, and the public constructor makes custom categories that carry a description.
 * Each instance fixes a display string when it is constructed. toString, hashCode and every
 * equality method use only that string, so two custom categories with the same description are
 * equal and ones with different descriptions are not. op_Equality and op_Inequality add null
 * handling on top of equals.
 */
package com.aspose.email;

public class EmailAddressCategory
{
    public final static String HOME_VALUE = StringDecoder.decode(new byte[] {});
    
    public final static String WORK_VALUE = StringDecoder.decode(new byte[] {});
    
    public final static String CUSTOM_VALUE = StringDecoder.decode(new byte[] {});
    
    public final static String EMAIL_1_VALUE = StringDecoder.decode(new byte[] {});
    
    public final static String EMAIL_2_VALUE = StringDecoder.decode(new byte[] {});
    
    public final static String EMAIL_3_VALUE = StringDecoder.decode(new byte[] {});
    /**
     * The predefined instances are created once at class load, and each getter returns that same
     * instance on every call.
     */
    private static final com.aspose.email.EmailAddressCategory home = new com.aspose.email.EmailAddressCategory(HOME_VALUE,com.aspose.email.internal.core.StringFormatter.EMPTY);
    
    public static com.aspose.email.EmailAddressCategory getHome()
    {
        return home;
    }
    
    private static final com.aspose.email.EmailAddressCategory work = new com.aspose.email.EmailAddressCategory(WORK_VALUE,com.aspose.email.internal.core.StringFormatter.EMPTY);
    
    public static com.aspose.email.EmailAddressCategory getWork()
    {
        return work;
    }
    
    private static final com.aspose.email.EmailAddressCategory custom = new com.aspose.email.EmailAddressCategory(CUSTOM_VALUE,com.aspose.email.internal.core.StringFormatter.EMPTY);
    
    public static com.aspose.email.EmailAddressCategory getCustom()
    {
        return custom;
    }
    
    private static final com.aspose.email.EmailAddressCategory email1 = new com.aspose.email.EmailAddressCategory(EMAIL_1_VALUE,com.aspose.email.internal.core.StringFormatter.EMPTY);
    
    public static com.aspose.email.EmailAddressCategory getEmail1()
    {
        return email1;
    }
    
    private static final com.aspose.email.EmailAddressCategory email2 = new com.aspose.email.EmailAddressCategory(EMAIL_2_VALUE,com.aspose.email.internal.core.StringFormatter.EMPTY);
    
    public static com.aspose.email.EmailAddressCategory getEmail2()
    {
        return email2;
    }
    
    private static final com.aspose.email.EmailAddressCategory email3 = new com.aspose.email.EmailAddressCategory(EMAIL_3_VALUE,com.aspose.email.internal.core.StringFormatter.EMPTY);
    
    public static com.aspose.email.EmailAddressCategory getEmail3()
    {
        return email3;
    }
    
    private final String value;
    private final String description;
    /**
     * Hash of displayValue, computed once; it stays consistent with equals because equals also
     * compares displayValue.
     */
    private final int hash;
    private final String displayValue;
    
    /**
     * Public route to a custom category: the value is fixed to CUSTOM_VALUE and only the
     * description can vary.
     */
    public EmailAddressCategory(String description)
    {
        this(CUSTOM_VALUE, description);
    }
    
    /**
     * Initializes a new instance of the EmailAddressCategory class.
     */
    EmailAddressCategory(String value, String description)
    {
        this.value = value;
        this.description = description;
        // A non-custom value is displayed as is, and its description plays no part in equality.
        // For a custom value, a null or empty description falls back to the value. Otherwise the
        // display string is formatted from CUSTOM_VALUE and the description, so new
        // EmailAddressCategory("x") and new EmailAddressCategory("y") get different display
        // strings and are not equal.
        if(false == EmailAddressCategory.CUSTOM_VALUE.equals(value))
        {
            this.displayValue = value;
        }
        else
        {
            this.displayValue = ((com.aspose.email.internal.core.StringFormatter.isNullOrEmpty(description) ? value : com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[] {})
                ,new Object[] {EmailAddressCategory.CUSTOM_VALUE,description})));
        }
        // Fixing the hash here is possible because every field is final, so it can never drift
        // from the display string.
        this.hash = this.displayValue.hashCode();
    }
    
    public String getValue()
    {
        return this.value;
    }
    
    public String getDescription()
    {
        return this.description;
    }
    
    @Override
    public String toString()
    {
        return this.displayValue;
    }
    
    @Override
    public int hashCode()
    {
        return this.hash;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        // A null argument gives false, but a non-null object of another type raises
        // AsposeArgumentException instead of returning false.
        if (obj == null)
        {
            return false;
        }
        
        if (false == com.aspose.email.internal.types.TypeChecker.isInstanceOf(obj, com.aspose.email.EmailAddressCategory.class))
        {
            throw new AsposeArgumentException("Parameter is not compatible");
        }
        
        return com.aspose.email.internal.core.StringFormatter.areEqual(this.toString(), obj.toString());
    }
    
    /**
     * Overload chosen at compile time for EmailAddressCategory arguments; it skips the type check
     * and compares display strings directly.
     */
    public boolean equals(com.aspose.email.EmailAddressCategory other)
    {
        if (other == null)
        {
            return false;
        }
        
        return com.aspose.email.internal.core.StringFormatter.areEqual(this.toString(), other.toString());
    }
    
    /**
     * Two nulls are equal and a single null is not; EmailAddressList relies on this, so an address
     * with no category matches a null category.
     */
    public static boolean op_Equality(com.aspose.email.EmailAddressCategory x, com.aspose.email.EmailAddressCategory y)
    {
        if (x == null && y == null)
        {
            return true;
        }
        
        if (x == null || y == null)
        {
            return false;
        }
        
        return x.equals(y);
    }
    
    public static boolean op_Inequality(com.aspose.email.EmailAddressCategory x, com.aspose.email.EmailAddressCategory y)
    {
        return !(com.aspose.email.EmailAddressCategory.op_Equality(x, y));
    }
}
