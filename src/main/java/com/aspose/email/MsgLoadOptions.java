package com.aspose.email;

/**
 * Represents load Msg options.
 */
public class MsgLoadOptions extends LoadOptions
{
    private boolean preserveTnefAttachments;
    /**
     * Initializes a new instance of the MsgLoadOptions class.
     */
    
    public MsgLoadOptions()
    {
        messageFormat = MessageFormat.getMsg();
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
