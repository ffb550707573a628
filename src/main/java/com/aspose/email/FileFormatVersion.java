package com.aspose.email;

/** 
 <summary>
 Version of the file.
 </summary>
*/
public final class FileFormatVersion extends com.aspose.email.system.Enum
{
    
    /**
     <summary>
     Unicode file format.
     </summary>
    */
    public final static int Unicode = 0;
    
    /**
     <summary>
     ANSI file format.
     </summary>
    */
    public final static int ANSI = 1;
    
    static
    {
        register(new com.aspose.email.system.Enum.SimpleEnum(FileFormatVersion.class, Integer.class) {
        {
            addConstant(StringDecoder.decode(new byte[]{}), Unicode);
            addConstant(StringDecoder.decode(new byte[]{}), ANSI);
        }});
    }
    
    
    private FileFormatVersion()
    {
    
    }
}
