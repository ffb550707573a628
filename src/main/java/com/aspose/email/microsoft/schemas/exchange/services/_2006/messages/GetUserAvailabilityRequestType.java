/*
 * Holds an availability request made of a time zone, a list of mailbox entries and view options,
 * marshalled in that fixed propOrder, with TimeZone, MailboxData and FreeBusyViewOptions in the
 * types namespace. The mailbox list is created lazily by getMailboxDataArray, which every list
 * accessor goes through, and the beforeMarshal callback drops an empty list so no empty
 * MailboxDataArray wrapper is written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserAvailabilityRequestType", propOrder = {
	"timeZone",
	"mailboxDataArray",
	"freeBusyViewOptions"
})
public class GetUserAvailabilityRequestType extends BaseRequestType
{
	@XmlElement(name = "TimeZone", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	protected SerializableTimeZone timeZone;

	// Wrapped list: each entry becomes one MailboxData element inside a single MailboxDataArray
	// element; a null field writes no wrapper at all.
	@XmlElementWrapper(name = "MailboxDataArray")
	@XmlElement(name = "MailboxData", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	protected List<MailboxData> mailboxDataArray;

	@XmlElement(name = "FreeBusyViewOptions", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
	protected FreeBusyViewOptionsType freeBusyViewOptions;

	public SerializableTimeZone getTimeZone()
	{
		return timeZone;
	}

	public void setTimeZone(SerializableTimeZone value)
	{
		this.timeZone = value;
	}

	// Creates the list on first call, so it never returns null; callers get the live list and can
	// add to it directly.
	public List<MailboxData> getMailboxDataArray()
	{
		if (mailboxDataArray == null)
		{
			mailboxDataArray = new ArrayList<MailboxData>();
		}
		return this.mailboxDataArray;
	}

	public MailboxData[] getMailboxDataArrayArray()
	{
		return getMailboxDataArray().toArray(new MailboxData[0]);
	}

	// Replaces the contents of the existing list rather than the list object and skips null
	// entries, so {a, null, b} leaves [a, b]; a null array just empties the list.
	public void setMailboxDataArray(MailboxData[] value)
	{
		getMailboxDataArray().clear();
		if (value != null)
		{
			for (MailboxData v : value)
			{
				if (v != null)
				{
					getMailboxDataArray().add(v);
				}
			}
		}
	}

	public FreeBusyViewOptionsType getFreeBusyViewOptions()
	{
		return freeBusyViewOptions;
	}

	public void setFreeBusyViewOptions(FreeBusyViewOptionsType value)
	{
		this.freeBusyViewOptions = value;
	}

	// JAXB marshal callback; nulling an empty list makes the wrapper vanish from the output, and
	// the next getter call recreates an empty list.
	void beforeMarshal(Marshaller marshaller)
	{
		if (mailboxDataArray != null && mailboxDataArray.isEmpty())
		{
			mailboxDataArray = null;
		}
	}
}
