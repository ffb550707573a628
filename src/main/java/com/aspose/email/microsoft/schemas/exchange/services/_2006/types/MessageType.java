/*
 * Extends ItemType with message fields for XML: sender, three recipient lists, receipt flags,
 * from, an internet message id and a read flag, written in the propOrder sequence. Each recipient
 * list is created on first access and shared by its list getter, array copy, indexed getter and
 * replacing setter. Before marshalling, beforeMarshal drops empty recipient lists so no empty
 * wrapper elements are written. ResponseObjectType is registered through XmlSeeAlso so JAXB knows
 * that class when binding this one.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageType", propOrder = {
	"sender",
	"toRecipients",
	"ccRecipients",
	"bccRecipients",
	"isReadReceiptRequested",
	"isDeliveryReceiptRequested",
	"from",
	"internetMessageId",
	"isRead"
})
@XmlSeeAlso({
	ResponseObjectType.class
})
public class MessageType extends ItemType
{
	@XmlElement(name = "Sender")
	protected SingleRecipientType sender;

	// Each recipient list is written as Mailbox elements inside its own wrapper; a null list
	// writes no wrapper at all.
	@XmlElementWrapper(name = "ToRecipients")
	@XmlElement(name = "Mailbox")
	protected List<EmailAddressType> toRecipients;

	@XmlElementWrapper(name = "CcRecipients")
	@XmlElement(name = "Mailbox")
	protected List<EmailAddressType> ccRecipients;

	@XmlElementWrapper(name = "BccRecipients")
	@XmlElement(name = "Mailbox")
	protected List<EmailAddressType> bccRecipients;

	@XmlElement(name = "IsReadReceiptRequested")
	protected Boolean isReadReceiptRequested;

	@XmlElement(name = "IsDeliveryReceiptRequested")
	protected Boolean isDeliveryReceiptRequested;

	@XmlElement(name = "From")
	protected SingleRecipientType from;

	@XmlElement(name = "InternetMessageId")
	protected String internetMessageId;

	@XmlElement(name = "IsRead")
	protected Boolean isRead;

	public SingleRecipientType getSender()
	{
		return sender;
	}

	public void setSender(SingleRecipientType value)
	{
		this.sender = value;
	}

	public List<EmailAddressType> getToRecipients()
	{
		if (toRecipients == null)
		{
			toRecipients = new ArrayList<EmailAddressType>();
		}
		return this.toRecipients;
	}

	// Returns a new array copy, so changes to it do not reach the list; an empty list gives a
	// zero-length array.
	public EmailAddressType[] getToRecipientsArray()
	{
		return getToRecipients().toArray(new EmailAddressType[0]);
	}

	// Replaces the contents in place and skips null entries: {a, null, b} leaves [a, b], and a
	// null array just empties the list. The same list object stays in the field, so references
	// taken from getToRecipients see the change.
	public void setToRecipients(EmailAddressType[] value)
	{
		getToRecipients().clear();
		if (value != null)
		{
			for (EmailAddressType v : value)
			{
				if (v != null)
				{
					getToRecipients().add(v);
				}
			}
		}
	}

	// The index must lie in 0 to size-1; otherwise the ArrayList throws IndexOutOfBoundsException.
	public EmailAddressType getToRecipients(int index)
	{
		return getToRecipients().get(index);
	}

	public List<EmailAddressType> getCcRecipients()
	{
		if (ccRecipients == null)
		{
			ccRecipients = new ArrayList<EmailAddressType>();
		}
		return this.ccRecipients;
	}

	public EmailAddressType[] getCcRecipientsArray()
	{
		return getCcRecipients().toArray(new EmailAddressType[0]);
	}

	public void setCcRecipients(EmailAddressType[] value)
	{
		getCcRecipients().clear();
		if (value != null)
		{
			for (EmailAddressType v : value)
			{
				if (v != null)
				{
					getCcRecipients().add(v);
				}
			}
		}
	}

	public EmailAddressType getCcRecipients(int index)
	{
		return getCcRecipients().get(index);
	}

	public List<EmailAddressType> getBccRecipients()
	{
		if (bccRecipients == null)
		{
			bccRecipients = new ArrayList<EmailAddressType>();
		}
		return this.bccRecipients;
	}

	public EmailAddressType[] getBccRecipientsArray()
	{
		return getBccRecipients().toArray(new EmailAddressType[0]);
	}

	public void setBccRecipients(EmailAddressType[] value)
	{
		getBccRecipients().clear();
		if (value != null)
		{
			for (EmailAddressType v : value)
			{
				if (v != null)
				{
					getBccRecipients().add(v);
				}
			}
		}
	}

	public EmailAddressType getBccRecipients(int index)
	{
		return getBccRecipients().get(index);
	}

	public Boolean isIsReadReceiptRequested()
	{
		return isReadReceiptRequested;
	}

	public void setIsReadReceiptRequested(Boolean value)
	{
		this.isReadReceiptRequested = value;
	}

	public Boolean isIsDeliveryReceiptRequested()
	{
		return isDeliveryReceiptRequested;
	}

	public void setIsDeliveryReceiptRequested(Boolean value)
	{
		this.isDeliveryReceiptRequested = value;
	}

	public SingleRecipientType getFrom()
	{
		return from;
	}

	public void setFrom(SingleRecipientType value)
	{
		this.from = value;
	}

	public String getInternetMessageId()
	{
		return internetMessageId;
	}

	public void setInternetMessageId(String value)
	{
		this.internetMessageId = value;
	}

	// Treats an unset flag as false, so a message whose XML lacks IsRead reads as unread;
	// setRead(null) returns it to that state.
	public boolean isRead()
	{
		if (isRead == null)
		{
			return false;
		}
		return isRead;
	}

	public void setRead(Boolean value)
	{
		this.isRead = value;
	}

	// Runs the ItemType step first, then nulls each empty recipient list so its wrapper is
	// omitted. A caller still holding that empty list from a getter no longer reaches the field; a
	// later getter call makes a new list.
	void beforeMarshal(Marshaller marshaller)
	{
		super.beforeMarshal(marshaller);
		if (toRecipients != null && toRecipients.isEmpty())
		{
			toRecipients = null;
		}
		if (ccRecipients != null && ccRecipients.isEmpty())
		{
			ccRecipients = null;
		}
		if (bccRecipients != null && bccRecipients.isEmpty())
		{
			bccRecipients = null;
		}
	}
}
