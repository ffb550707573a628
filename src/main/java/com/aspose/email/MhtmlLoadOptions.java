package com.aspose.email;

/**
 * Represents load MHTML options.
 */
public class MhtmlLoadOptions extends LoadOptions
{
    private boolean preserveTnefAttachments;
    /**
     * Initializes a new instance of the MhtmlLoadOptions class.
     */
    
    public MhtmlLoadOptions()
    {
        messageFormat = MessageFormat.getMht();
    }

    /**
     * Indicates whether Tnef attachments should be processed, so that some of attachments contained in them are not lost.
     */
    public boolean getPreserveTnefAttachments() {

        return preserveTnefAttachments;
    }
    /**
     * Indicates whether Tnef attachments should be processed, so that some of attachments contained in them are not lost.
     */
    public void setPreserveTnefAttachments(boolean value) {
        preserveTnefAttachments = value;
    }
}
