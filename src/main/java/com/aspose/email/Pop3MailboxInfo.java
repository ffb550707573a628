package com.aspose.email;

/**
 * Contains mailbox information.
 */
public class Pop3MailboxInfo
{

    private int messageCount;
    private long occupiedSize;

    public Pop3MailboxInfo(int messageCount, long occupiedSize)
    {
        this.messageCount = messageCount;
        this.occupiedSize = occupiedSize;
    }

    // <summary>
    // Gets number of mail messages in the mailbox.
    // </summary>
    public int getMessageCount()
    {
        return this.messageCount;
    }

    // <summary>
    // Gets size occupied by the mailbox.
    // </summary>
    public long getOccupiedSize()
    {
        return this.occupiedSize;
    }
    
	/**
	 * Returns a string that represents the current object.
   */
    @Override
    public String toString()
    {
        return com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}),
                                        new Object[] {com.aspose.email.internal.conversion.TypeConverter.toObject(this.messageCount),
                                                      com.aspose.email.internal.conversion.TypeConverter.toObject(this.occupiedSize)});
    }    
   
}
