package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Date;

/**
 *  Contains Exchange Message information.
 * 
 * 
 */
public abstract class ExchangeMessageInfo {

    MessageData messageData = new MessageData();
	private DateTime internalDate = new DateTime();
	private int size;
	private ExchangeAttachmentInfoCollection attachments = new ExchangeAttachmentInfoCollection();
    private final Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();

    protected ExchangeMessageInfo() {
    }

    /**
    *  Gets the collection of CC addresses.
    */
    public MailAddressCollection getCC() {
        return messageData.getCc();
    }

    /**
    *  Gets the collection of BCC addresses.
    */
    public MailAddressCollection getBcc() {
        return messageData.getBcc();
    }
	
    /**
     * Gets the message internal sent date.
     * Corresponds to "Date:" meta data of message headers.
     */
    DateTime getDateTime() {
        return messageData.getDate();
    }

	/**
	*  Gets the message internal sent date.
	* Corresponds to "Date:" meta data of message headers.
	*/
	public Date getDate() {
        return DateTime.toJava(getDateTime());
    }

    /**
     *  Gets the internal date of the mail store item. Internal date is the date on which the message is stored 
     */
    DateTime getInternalDateTime() {
        return internalDate;
    }

	/**
	*  Gets the internal date of the mail store item. Internal date is the date on which the message is stored.
	*/
	public Date getInternalDate() {
        return DateTime.toJava(getInternalDateTime());
    }

	void setInternalDateTime(DateTime value) {
		value.CloneTo(internalDate);
	}

    /**
    *  Gets the from address.
    */
    public MailAddress getFrom() {
        return messageData.getFrom();
    }

    /**
    *  Gets the subject of the message.
    */
    public String getSubject() {
        return messageData.getSubject();
    }

    /**
    *  Gets the collection of To addresses.
    */
    public MailAddressCollection getTo() {
        return messageData.getTo();
    }

    /**
    *  Gets Message Id (Internet Message ID).
    */
    public String getMessageId() {
        return messageData.getMessageId();
    }

    /**
    *  Gets the Email Message size.
    */
    public int getSize() {
        return size;
    }

    void setSize(int value) {
        this.size = value;
    }

    /**
     * Gets Collection of ExchangeAttachmentInfo object.
     */
    public ExchangeAttachmentInfoCollection getAttachments() {
        return attachments;
    }

    Dictionary<PropertyDescriptor, Object> getProperties() {
        return properties;
    }

    /**
     *  Gets Unique URI of the message uniquely identifies the message or attachment or folder on IMAP or Exchange store.
     */
    public abstract String getUniqueUri();

	abstract void setUniqueUri(String value);

    /**
     *  Specifies whether the message is read or not. Read = true. Unread = false.
     * Gets a value indicating whether mail was read. Only for ExchangeMessageInfo.
     */
    public abstract boolean isRead();

	abstract void setRead(boolean value);

    /**
     *  Specifies whether the message has attachments.
     */
    public abstract boolean hasAttachments();

	abstract void setHasAttachments(boolean value);

    /**
     *  Gets type of ExchangeMessageInfo.
     */
    public abstract int getMessageInfoType();

	abstract void setMessageInfoType(int value);
	
	@Override
	public String toString() {
        return getSubject();
    }
}
