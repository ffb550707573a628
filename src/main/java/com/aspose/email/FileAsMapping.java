package com.aspose.email;

/** 
 <summary>
 Defines how the file-as value of a contact is composed.
 </summary>
*/
public final class FileAsMapping extends com.aspose.email.system.Enum
{
    
    /**
     <summary>
     No entry is mapped to this property.
     </summary>
    */
    public final static long Empty = 0;
    
    /**
     <summary>
     The display name is mapped to this property.
     </summary>
    */
    public final static long DisplayName = 12289;
    
    /**
     <summary>
     The first name is mapped to this property.
     </summary>
    */
    public final static long FirstName = 14854;
    
    /**
     <summary>
     The last name is mapped to this property.
     </summary>
    */
    public final static long LastName = 14865;
    
    /**
     <summary>
     The organization is mapped to this property.
     </summary>
    */
    public final static long Organization = 14870;
    
    /**
     <summary>
     The friendly name (First Middle Last Generation) is mapped to this property.
     </summary>
    */
    public final static long FirstMiddleLastGen = 32823;
    
    /**
     <summary>
     The file as is mapped to this property, using the following format:
     Last First Middle.
     </summary>
    */
    public final static long LastFirstMiddle = 32791;
    
    /**
     <summary>
     The file as is mapped to this property, using the following format:
     Last, First Middle.
     </summary>
    */
    public final static long LastFirstMiddle2 = 32816;
    
    /**
     <summary>
     The file as is mapped to this property, using the following format:
     Last, First (Middle).
     </summary>
    */
    public final static long LastFirstMiddle3 = 32817;
    
    /**
     <summary>
     The file as is mapped to this property, using the following format:
     Organization - Last First Middle.
     </summary>
    */
    public final static long OrgLastFirstMiddle = 32792;
    
    /**
     <summary>
     The file as is mapped to this property, using the following format:
     Organization - Last, First Middle.
     </summary>
    */
    public final static long OrgLastFirstMiddle2 = 32818;
    
    /**
     <summary>
     The file as is mapped to this property, using the following format:
     Organization - Last, First (Middle).
     </summary>
    */
    public final static long OrgLastFirstMiddle3 = 32819;
    
    /**
     <summary>
     The file as is mapped to this property, using the following format:
     Last First Middle - Organization.
     </summary>
    */
    public final static long LastFirstMiddleOrg = 32793;
    
    /**
     <summary>
     The file as is mapped to this property, using the following format:
     Last, First Middle - Organization.
     </summary>
    */
    public final static long LastFirstMiddleOrg2 = 32820;
    
    /**
     <summary>
     The file as is mapped to this property, using the following format:
     Last,First Middle(Organization).
     </summary>
    */
    public final static long LastFirstMiddleOrg3 = 32821;
    
    /**
     <summary>
     The file as is mapped to this property, using the following format:
     Last First Middle Generation.
     </summary>
    */
    public final static long LastFirstMiddleGen = 32822;
    
    /**
     <summary>
     The file as is mapped to this property, using the following format:
     Last First (Middle) Generation.
     </summary>
    */
    public final static long LastFirstMiddleGen2 = 32824;
    
    /**
     <summary>
     File as best match.
     </summary>
    */
    public final static long BestMatch = 4294967293L;
    
    /**
     <summary>
     Assume Category name uses current windows locale.
     </summary>
    */
    public final static long AccordingToLocale = 4294967294L;
    
    /**
     <summary>
     Special value, which set to nothing explicitly.
     </summary>
    */
    public final static long None = 4294967295L;
    
    static
    {
        register(new com.aspose.email.system.Enum.SimpleEnum(FileAsMapping.class, Long.class) {
        {
            addConstant(StringDecoder.decode(new byte[]{}), Empty);
            addConstant(StringDecoder.decode(new byte[]{}), DisplayName);
            addConstant(StringDecoder.decode(new byte[]{}), FirstName);
            addConstant(StringDecoder.decode(new byte[]{}), LastName);
            addConstant(StringDecoder.decode(new byte[]{}), Organization);
            addConstant(StringDecoder.decode(new byte[]{}), FirstMiddleLastGen);
            addConstant(StringDecoder.decode(new byte[]{}),
            	LastFirstMiddle);
            addConstant(StringDecoder.decode(new byte[]{}),
            	LastFirstMiddle2);
            addConstant(StringDecoder.decode(new byte[]{}),
            	LastFirstMiddle3);
            addConstant(StringDecoder.decode(new byte[]{}),
            	OrgLastFirstMiddle);
            addConstant(StringDecoder.decode(new byte[]{}),
            	OrgLastFirstMiddle2);
            addConstant(StringDecoder.decode(new byte[]{}),
            	OrgLastFirstMiddle3);
            addConstant(StringDecoder.decode(new byte[]{}),
            	LastFirstMiddleOrg);
            addConstant(StringDecoder.decode(new byte[]{}),
            	LastFirstMiddleOrg2);
            addConstant(StringDecoder.decode(new byte[]{}),
            	LastFirstMiddleOrg3);
            addConstant(StringDecoder.decode(new byte[]{}),
            	LastFirstMiddleGen);
            addConstant(StringDecoder.decode(new byte[]{}),
            	LastFirstMiddleGen2);
            addConstant(StringDecoder.decode(new byte[]{}),
            	BestMatch);
            addConstant(StringDecoder.decode(new byte[]{}),
            	AccordingToLocale);
            addConstant(StringDecoder.decode(new byte[]{}),
            	None);
        }});
    }
    
    
    private FileAsMapping()
    {
    
    }

}
