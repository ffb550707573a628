package com.aspose.email;

import com.aspose.email.internal.core.StringExtensions;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 <summary>
 Represents the options for finding message tracking reports.
 </summary>
*/
public final class FindMessageTrackingReportOptions
{
    
    /**
     <summary>
     The scope of the search.
     </summary>
    */
    private String scope;
    
    /**
     <summary>
     The domain to search.
     </summary>
    */
    private String domain;
    
    /**
     <summary>
     The sender of the message.
     </summary>
    */
    private MailAddress sender;
    
    /**
     <summary>
     The recipient of the message.
     </summary>
    */
    private MailAddress recipient;
    
    /**
     <summary>
     The subject of the message.
     </summary>
    */
    private String subject;
    
    /**
     <summary>
     Starting date.
     </summary>
    */
    private DateTime startDateTime = new DateTime();
    
    /**
     <summary>
     Ending date.
     </summary>
    */
    private DateTime endDateTime = new DateTime();
    
    /**
     <summary>
     The unique identifier of the message.
     </summary>
    */
    private String messageId;
    
    /**
     <summary>
     The federated delivery mailbox
     </summary>
    */
    private MailAddress federatedDeliveryMailbox;
    
    /**
     <summary>
     Diagnostics level.
     </summary>
    */
    private String diagnosticsLevel;
    
    /**
     <summary>
     Initializes a new instance of the <see cref="FindMessageTrackingReportOptions"/> class.
     </summary>
     <param name="scope">The scope.</param>
     <param name="domain">The domain.</param>
    */
    public FindMessageTrackingReportOptions(String scope, String domain)
    {
        this.setScope(scope);
        this.setDomain(domain);
    }
    
    /**
     <summary>
     Gets or sets the scope of the search.
     </summary>
    */
    public String getScope()
    {
        return scope;
    }
    /**
     <summary>
     Gets or sets the scope of the search.
     </summary>
    */
    public void setScope(String value)
    {
        if (StringExtensions.isNullOrEmpty(value))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        scope = value;
    }
    
    /**
     <summary>
     Gets or sets the domain to search.
     </summary>
    */
    public String getDomain()
    {
        return domain;
    }
    /**
     <summary>
     Gets or sets the domain to search.
     </summary>
    */
    public void setDomain(String value)
    {
        if (StringExtensions.isNullOrEmpty(value))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        domain = value;
    }
    
    /**
     <summary>
     Gets or sets the sender of the message.
     </summary>
    */
    public MailAddress getSender()
    {
        return sender;
    }
    /**
     <summary>
     Gets or sets the sender of the message.
     </summary>
    */
    public void setSender(MailAddress value)
    {
        sender = value;
    }
    
    /**
     <summary>
     Gets or sets the recipient of the message.
     </summary>
    */
    public MailAddress getRecipient()
    {
        return recipient;
    }
    /**
     <summary>
     Gets or sets the recipient of the message.
     </summary>
    */
    public void setRecipient(MailAddress value)
    {
        recipient = value;
    }
    
    /**
     <summary>
     Gets or sets the subject of the message.
     </summary>
    */
    public String getSubject()
    {
        return subject;
    }
    /**
     <summary>
     Gets or sets the subject of the message.
     </summary>
    */
    public void setSubject(String value)
    {
        subject = value;
    }
    
    /**
     <summary>
     Gets or sets the starting date of the messages collection.
             Default is DateTime.MinValue.
     </summary>
    */
    DateTime getStartDateTimeValue()
    {
        return startDateTime;
    }
    
    public java.util.Date getStartDateTime()
    {
        return DateTime.toJava(getStartDateTimeValue());
    }
    /**
     <summary>
     Gets or sets the starting date of the messages collection.
             Default is DateTime.MinValue.
     </summary>
    */
    void setStartDateTimeValue(DateTime value)
    {
        value.CloneTo(startDateTime);
    }
    
    public void setStartDateTime(java.util.Date value)
    {
        setStartDateTimeValue(DateTime.fromJava(value));
    }
    
    /**
     <summary>
     Gets or sets the ending date of the messages collection.
     </summary>
    */
    DateTime getEndDateTimeValue()
    {
        return endDateTime;
    }
    
    public java.util.Date getEndDateTime()
    {
        return DateTime.toJava(getEndDateTimeValue());
    }
    /**
     <summary>
     Gets or sets the ending date of the messages collection.
     </summary>
    */
    void setEndDateTimeValue(DateTime value)
    {
        value.CloneTo(endDateTime);
    }
    
    public void setEndDateTime(java.util.Date value)
    {
        setEndDateTimeValue(DateTime.fromJava(value));
    }
    
    /**
     <summary>
     Gets or sets the unique identifier of the message.
     </summary>
    */
    public String getMessageId()
    {
        return messageId;
    }
    /**
     <summary>
     Gets or sets the unique identifier of the message.
     </summary>
    */
    public void setMessageId(String value)
    {
        messageId = value;
    }

    /**
     <summary>
     Gets or sets the federated delivery mailbox.
     </summary>
    */
    public MailAddress getFederatedDeliveryMailbox()
    {
        return federatedDeliveryMailbox;
    }
    /**
     <summary>
     Gets or sets the federated delivery mailbox.
     </summary>
    */
    public void setFederatedDeliveryMailbox(MailAddress value)
    {
        federatedDeliveryMailbox = value;
    }

    /**
     <summary>
     Gets or sets the diagnostics level.
     </summary>
    */
    public String getDiagnosticsLevel()
    {
        return diagnosticsLevel;
    }
    /**
     <summary>
     Gets or sets the diagnostics level.
     </summary>
    */
    public void setDiagnosticsLevel(String value)
    {
        diagnosticsLevel = value;
    }
}
