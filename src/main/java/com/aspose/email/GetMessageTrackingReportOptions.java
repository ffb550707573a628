package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.exceptions.ArgumentException;

/**Request options to get a message tracking report from Exchange Online.  */
public final class GetMessageTrackingReportOptions
{
    private String scope;
    private int reportTemplate;
    private MailAddress recipientFilter;
    private String messageTrackingReportId;
    private boolean returnQueueEvents;
    private String diagnosticsLevel;

    /** Initializes a new instance of the GetMessageTrackingReportOptions class. 
     @param scope Message tracking scope. Can be one of MessageTrackingScope enum value or other supported scope.
     @param messageTrackingReportId Message tracking report ID.    */
    public GetMessageTrackingReportOptions(String scope, String messageTrackingReportId)
    {
        setScope(scope);
        setMessageTrackingReportId(messageTrackingReportId);
    }

    /** Gets message tracking scope. Can be one of MessageTrackingScope enum value or other supported scope.  */
    public String getScope()
    {
        return scope;
    }

    /** Sets message tracking scope. Can be one of MessageTrackingScope enum value or other supported scope.  */
    public void setScope(String value)
    {
        if (StringFormatter.isNullOrEmpty(value))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        scope = value;
    }

    /** Gets a value from the message tracking report template collection.  */
    public int getReportTemplate()
    {
        return reportTemplate;
    }

    /** Sets  a value from the message tracking report template collection.  */
    public void setReportTemplate(int value)
    {
        reportTemplate = value;
    }

    /** Gets Filters events of a message tracking report by a recipient.  */
    public MailAddress getRecipientFilter()
    {
        return recipientFilter;
    }

    /** Sets Filters events of a message tracking report by a recipient.  */
    public void setRecipientFilter(MailAddress value)
    {
        recipientFilter = value;
    }

    /** Gets message tracking report ID.  */
    public String getMessageTrackingReportId()
    {
        return messageTrackingReportId;
    }

    /** Sets message tracking report ID.  */
    public void setMessageTrackingReportId(String value)
    {
        if (StringFormatter.isNullOrEmpty(value))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        messageTrackingReportId = value;
    }

    /** Gets a Boolean value that indicates whether the details of intermediate queue activity should be returned.  */
    public boolean getReturnQueueEvents()
    {
        return returnQueueEvents;
    }
    /** Sets a Boolean value that indicates whether the details of intermediate queue activity should be returned.  */
    public void setReturnQueueEvents(boolean value)
    {
        returnQueueEvents = value;
    }

    /** Gets message tracking diagnostics level.  */
    public String getDiagnosticsLevel()
    {
        return diagnosticsLevel;
    }

    /** Sets message tracking diagnostics level.  */
    public void setDiagnosticsLevel(String value)
    {
        diagnosticsLevel = value;
    }
}
