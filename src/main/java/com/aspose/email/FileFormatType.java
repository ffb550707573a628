package com.aspose.email;

/** 
 <summary>
 Define enumeration for available file format types.
 </summary>
*/
public final class FileFormatType extends com.aspose.email.system.Enum
{
    
    /**
     <summary>
     Not supported/Cannot find the file.
     </summary>
    */
    public final static int Unknown = 0;
    
    /**
     <summary>
     Outlook file format MSG.
     </summary>
    */
    public final static int Msg = 1;
    
    /**
     <summary>
     MIME (RFC822) format.
     </summary>
    */
    public final static int Eml = 2;
    
    /**
     <summary>
     Extended Internet Mail Format.
     </summary>
    */
    public final static int Emlx = 3;
    
    /**
     <summary>
     Calendar file format.
     </summary>
    */
    public final static int Ics = 4;
    
    /**
     <summary>
     Outlook contact file format.
     </summary>
    */
    public final static int Vcf = 5;
    
    /**
     <summary>
     OST file format.
     </summary>
    */
    public final static int Ost = 6;
    
    /**
     <summary>
     PST file format.
     </summary>
    */
    public final static int Pst = 7;
    
    /**
     <summary>
     Transport Neutral Encapsulation Format (TNEF).
     </summary>
    */
    public final static int Tnef = 8;
    
    /**
     <summary>
     Plain text mailbox file (MBOX).
     </summary>
    */
    public final static int Mbox = 9;
    
    /**
     <summary>
     Outlook template file (OFT).
     </summary>
    */
    public final static int Oft = 10;
    
    static
    {
        register(new com.aspose.email.system.Enum.SimpleEnum(FileFormatType.class, Integer.class) {
        {
            addConstant(StringDecoder.decode(new byte[]{}), Unknown);
            addConstant(StringDecoder.decode(new byte[]{}), Msg);
            addConstant(StringDecoder.decode(new byte[]{}), Eml);
            addConstant(StringDecoder.decode(new byte[]{}), Emlx);
            addConstant(StringDecoder.decode(new byte[]{}), Ics);
            addConstant(StringDecoder.decode(new byte[]{}), Vcf);
            addConstant(StringDecoder.decode(new byte[]{}), Ost);
            addConstant(StringDecoder.decode(new byte[]{}), Pst);
            addConstant(StringDecoder.decode(new byte[]{}), Tnef);
            addConstant(StringDecoder.decode(new byte[]{}), Mbox);
            addConstant(StringDecoder.decode(new byte[]{}), Oft);
        }});
    }
    
    private FileFormatType()
    {
    
    }
    
}
