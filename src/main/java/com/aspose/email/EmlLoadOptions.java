package com.aspose.email;

/** 
 Provides options indicating the format of message loading.
*/
public class EmlLoadOptions extends LoadOptions
{
    /** 
    Initializes a new instance of the EmlLoadOptions class.
    */
    public EmlLoadOptions()
    {
    	messageFormat = MessageFormat.getEml();
    }

    private boolean preserveTnefAttachments;
    /** 
    Gets a value indicating whether to preserve TNEF attachments.
    */
    public boolean getPreserveTnefAttachments()
    {
        return preserveTnefAttachments;
    }
    
    public void setPreserveTnefAttachments(boolean value)
    {
        preserveTnefAttachments = value;
    }
}
