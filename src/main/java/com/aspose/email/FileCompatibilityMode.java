package com.aspose.email;

/** 
 <summary>
 Specifies whether the input MSG file is the part of binary process file,
 which can be processed in compatibility mode.
 </summary>
*/
public final class FileCompatibilityMode extends com.aspose.email.system.Enum
{
    
    /**
     <summary>
     Do not use compatibility mode.
     </summary>
    */
    public final static int None = 0;
    
    /**
     <summary>
     Allows incorrect carriage return character (0x0D)
             encoding in MSG file. For example, every line ends with CR character,
             not CR+LF character pair. It can be improper encoding used by non-conforming 
             MAPI implementations.
     </summary>
    */
    public final static int AllowCROnly = 1;
    
    /**
     <summary>
     Save embedded Transport Neutral Encapsulation Format (TNEF or Winmail.dat)
             attachment as attachment when exporting to EML or HTML format.
             Mapi client saves this file as Winmail.dat attachment.
     </summary>
    */
    public final static int PreserveTnefAttachments = 2;
    
    static
    {
        register(new com.aspose.email.system.Enum.FlaggedEnum(FileCompatibilityMode.class, Integer.class) {
        {
            addConstant(StringDecoder.decode(new byte[]{}), (long)(None));
            addConstant(StringDecoder.decode(new byte[]{}), (long)(AllowCROnly));
            addConstant(StringDecoder.decode(new byte[]{}), (long)(PreserveTnefAttachments));
        }});
    }
    

    private FileCompatibilityMode()
    {
    
    }
}
