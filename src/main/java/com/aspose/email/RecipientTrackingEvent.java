/*
 * Holds one recipient tracking event. Values come in only through package-private setters after
 * the package-private constructor runs. Outside the package the event can only be read through
 * public getters. The date is kept as an internal DateTime and turned into a java.util.Date each
 * time it is read.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;

import java.util.Date;

public final class RecipientTrackingEvent
{

    /**
     * Package-private, so only code in this package can create events and fill them through the
     * setters.
     */
    RecipientTrackingEvent()
    {
    }

    /** 
     Represents the date
    */

	DateTime getDateTime()
	{
	    return date;
	}
    /**
     * Starts as a new DateTime, so getDate returns its converted default until setDateTime has
     * run.
     */
    private DateTime date = new DateTime();

    public Date getDate()
    {
        // Builds a new Date from the internal DateTime on each call.
        return DateTime.toJava(getDateTime());
    }

	void setDateTime(DateTime value)
	{
	    // Writes into the existing date object through CloneTo instead of assigning the reference,
	    // so the field object itself is never replaced.
	    value.CloneTo(date);
	}    
	
    /** 
     Represents the recipient.
    */
    public MailAddress getRecipient()
    {
        return recipient;
    }

    void setRecipient(MailAddress value)
    {
        recipient = value;
    }

    private MailAddress recipient;

    /** 
     Represents the delivery status.
    */
    public String getDeliveryStatus()
    {
        return deliveryStatus;
    }
    
    void setDeliveryStatus(String value)
    {
        deliveryStatus = value;
    }

    private String deliveryStatus;

    /** 
     Represents the event description
    */
    public String getEventDescription()
    {
        return eventDescription;
    }
    
    void setEventDescription(String value)
    {
        eventDescription = value;
    }
    private String eventDescription;

    /** 
     Represents accompanying event data.
    */
    public StringCollection getEventData()
    {
        return eventData;
    }
    /**
     * Created non-null with no setter, so callers always get a collection and fill it through the
     * returned reference.
     */
    private StringCollection eventData = new StringCollection();

    /** 
     Server that emitted this event.
    */
    public String getServer()
    {
        return server;
    }

    void setServer(String value)
    {
        server = value;
    }

    private String server;

    /** 
     Internal identifier of the event.
    */
    public int getInternalIdentifier()
    {
        return internalIdentifier;
    }

	void setInternalIdentifier(int value)
	{
	    internalIdentifier = value;
	}
    /**
     * Defaults to 0 until setInternalIdentifier runs, and the BCC and hidden flags below default
     * to false.
     */
    private int internalIdentifier;

    /** 
     Whether recipient was a BCC recipient.
    */
    public boolean getBccRecipient()
    {
        return bccRecipient;
    }

	void setBccRecipient(boolean value)
	{
		bccRecipient = value;
	}
    private boolean bccRecipient;

    /** 
     Whether recipient address was hidden or not.
    */
    public boolean getHiddenRecipient()
    {
        return hiddenRecipient;
    }

	void setHiddenRecipient(boolean value)
	{
	    hiddenRecipient = value;
	}
    private boolean hiddenRecipient;

    // / <summary>
    // / Represents UniquePath Id.
    // / </summary>
    public String getUniquePathId()
    {
        return uniquePathId;
    }
	void setUniquePathId(String value)
	{
	    uniquePathId = value;
	}
    private String uniquePathId;
}
