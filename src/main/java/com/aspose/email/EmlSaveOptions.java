package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Provides options indicating the format of message saving.
*/
public class EmlSaveOptions extends SaveOptions
{
    private int fileCompatibilityMode;
    private boolean isPreserveOriginalBoundaries;
    private boolean isPreserveSignedContent;
    private boolean isCheckBodyContentEncoding;
    private boolean isPreserveEmbeddedMessageFormat;

    /** 
    Initializes a new instance of the EmlSaveOptions class.
    
    @param saveType Type of the mail message saving.
    */
    public EmlSaveOptions(MailMessageSaveType saveType)
    {
        this.fileCompatibilityMode = 0;
        this.isPreserveOriginalBoundaries = false;
        this.isPreserveSignedContent = false;
        this.isCheckBodyContentEncoding = false;
        this.isPreserveEmbeddedMessageFormat = false;

        if(saveType != MailMessageSaveType.getEmlFormat() && saveType != MailMessageSaveType.getEmlxFormat()) 
        		throw new ArgumentException(StringDecoder.decode(new byte[] {}));

        
		this.setMailMessageSaveType(saveType);
        
    }

    /** 
    Gets the file compatibility mode.
    */
    public int getFileCompatibilityMode()
    {
        return this.fileCompatibilityMode;
    }

	public void setFileCompatibilityMode( int value )
    {
        this.fileCompatibilityMode = value;
    }

    /** 
    Gets a value indicating whether to preserve the original boundaries of message.
    */
	public boolean getPreserveOriginalBoundaries()
    {
        return this.isPreserveOriginalBoundaries;
    }

    public void setPreserveOriginalBoundaries(boolean value)
    {
        this.isPreserveOriginalBoundaries = value;
    }

    /** 
    Gets a value indicating whether to preserve the original signature
    and content of message.
    */
	public boolean getPreserveSignedContent()
    {
        return this.isPreserveSignedContent;
    }

    public void setPreserveSignedContent(boolean value)
    {
        this.isPreserveSignedContent = value;
    }

    /** 
    Gets a value indicating whether to check encoding and charset of message body content.
    */
	public boolean getCheckBodyContentEncoding()
    {
        return this.isCheckBodyContentEncoding;
    }

    public void setCheckBodyContentEncoding(boolean value)
    {
        this.isCheckBodyContentEncoding = value;
    }

    /** 
    Gets a value indicating whether the original format of embedded message should be preserved.
    */
	public boolean getPreserveEmbeddedMessageFormat()
    {
        return this.isPreserveEmbeddedMessageFormat;
    }

    public void setPreserveEmbeddedMessageFormat(boolean value)
    {
        this.isPreserveEmbeddedMessageFormat = value;
    }
    
      
}
