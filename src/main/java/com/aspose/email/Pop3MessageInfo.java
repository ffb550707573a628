package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * Contains message information.
 */
public final class Pop3MessageInfo implements com.aspose.email.system.IDisposable
{
    
    private int sequenceNumber;
    private long size;
    private String uniqueId;
    private MailMessage message;

    Pop3MessageInfo()
    {
    }
    
    Pop3MessageInfo(int sequenceNumber, String uniqueId, long size)
    {
        this.sequenceNumber = sequenceNumber;
        this.size = size;
        this.uniqueId = uniqueId;
        this.message = new MailMessage();
    }

    Pop3MessageInfo(int sequenceNumber, String uniqueId)
    {
        this.sequenceNumber = sequenceNumber;
        this.uniqueId = uniqueId;
        this.message = new MailMessage();
    }

    // <summary>
    // Gets list of cc recipients for the message.
    // </summary>

    public MailAddressCollection getCC()
    {
        return this.message.getCC();
    }

    // <summary>
    // Gets message date in .NET DateTime format.
    // </summary>
    com.aspose.email.system.DateTime getDateTime()
    {
        return this.message.getDateTime();
    }

    // <summary>
    // Gets message date.
    // </summary>
    public java.util.Date getDate()
    {
        return DateTime.toJava(this.getDateTime());
    }

    // <summary>
    // Gets message sender.
    // </summary>
    public MailAddressCollection getFrom()
    {
        return MailAddressCollection.to_MailAddressCollection(this.message.getFrom());
    }

    // <summary>
    // Gets message headers.
    // </summary>
     public HeaderCollection getHeaders()
     {
         return this.message.getHeaders();
     }

    // <summary>
    // Gets estimated size of the message in bytes.
    // </summary>
    public long getSize()
    {
        return this.size;
    }

    // <summary>
    // Gets list of reply-to addresses of the message.
    // </summary>
    public MailAddressCollection getReplyTo()    
    {
        return this.message.getReplyToList();
    }

    // <summary>
    // Gets address written in the sender field of the message.
    // </summary>

    public MailAddress getSender()
    {
        return this.message.getSender();
    }

    // <summary>
    // Gets message sequence number.
    // </summary>
    public int getSequenceNumber()
    {
        return this.sequenceNumber;
    }

    // <summary>
    // Gets message subject.
    // </summary>
    public String getSubject()
    {
        return this.message.getSubject();
    }

    // <summary>
    // Gets list of recipients for the message.
    // </summary>
    public MailAddressCollection getTo()
    {
        return this.message.getTo();
    }

    // <summary>
    // Gets message unique ID in POP3 mailbox.
    // </summary>
    public String getUniqueId()
    {
        return this.uniqueId;
    }

    void setMessage(MailMessage value)
    {
        this.message = value;
    }

    void setUniqueId(String value)
    {
        this.uniqueId = value;
    }

    void setSize(long value)
    {
        this.size = value;
    }

    void setSequenceNumber(int value)
    {
        this.sequenceNumber = value;
    }
    
	/**
	  * Returns a string that represents the current object.
   */
    @Override
    public String toString()
    {
        return com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[]{}),
                                        new Object[] {this.getSubject()});
    }    
    
    @Override
    public void dispose()
    {
        if (this.message != null)
        {
            this.message.dispose();
        }
        
    }
}
