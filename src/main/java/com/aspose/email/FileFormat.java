package com.aspose.email;

/** 
 <summary>
 Specifies the supported outlook file formats.
 </summary>
*/
public final class FileFormat extends com.aspose.email.system.Enum
{
    
    /**
     <summary>
     Outlook mailbox file.
     </summary>
    */
    public final static int Pst = 0;
    
    /**
     <summary>
     Outlook off-line folder file.
     </summary>
    */
    public final static int Ost = 1;
    
    static
    {
        register(new com.aspose.email.system.Enum.SimpleEnum(FileFormat.class, Integer.class) {
        {
            addConstant(StringDecoder.decode(new byte[]{}), Pst);
            addConstant(StringDecoder.decode(new byte[]{}), Ost);
        }});
    }
    
    
    private FileFormat()
    {
    
    }

}
