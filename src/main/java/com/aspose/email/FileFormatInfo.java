package com.aspose.email;

/** 
 <summary>
 Represents information about a file format.
 </summary>
*/
public class FileFormatInfo
{
    
    /**
     <summary>
     The file format type.
     </summary>
    */
    private int fileFormatType = FileFormatType.Unknown;
    
    /**
     <summary>
     Private constructor.
     </summary>
    */
    private FileFormatInfo()
    {
    
    }

    /**
     <summary>
     Constructor.
     </summary>
     <param name="fileFormatType">File format type</param>
    */
    FileFormatInfo(int fileFormatType)
    {
        this.fileFormatType = fileFormatType;
    }
    
    /**
     <summary>
     Gets file format type.
     </summary>
    */
    public int getFileFormatType()
    {
        return fileFormatType;
    }
    
}
