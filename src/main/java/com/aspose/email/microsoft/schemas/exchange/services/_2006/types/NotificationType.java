/*
 * Carries one notification batch: a subscription id, a previous watermark, a flag for whether more
 * events remain, and an ordered list of events. JAXB fills the event list from any of eight
 * element names, and each entry is a JAXBElement so the element name survives beside the event
 * object. Keeping the name matters because several event kinds share one class, for instance
 * CreatedEvent and DeletedEvent both carry BaseObjectChangedEventType, so the class alone cannot
 * tell them apart.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotificationType", propOrder = {
	"subscriptionId",
	"previousWatermark",
	"moreEvents",
	"events"
})
public class NotificationType
{
	@XmlElement(name = "SubscriptionId")
	protected String subscriptionId;

	@XmlElement(name = "PreviousWatermark")
	protected String previousWatermark;

	// Boxed so an absent MoreEvents element reads as null rather than false; isMoreEvents returns
	// it unchanged, so callers must handle null before unboxing.
	@XmlElement(name = "MoreEvents")
	protected Boolean moreEvents;

	// Entries for this list are built with the ObjectFactory createNotification methods, which tag
	// each value with its element name and NotificationType as scope.
	@XmlElementRefs({
		@XmlElementRef(name = "CopiedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
		@XmlElementRef(name = "CreatedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
		@XmlElementRef(name = "DeletedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
		@XmlElementRef(name = "ModifiedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
		@XmlElementRef(name = "MovedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
		@XmlElementRef(name = "NewMailEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
		@XmlElementRef(name = "StatusEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class),
		@XmlElementRef(name = "FreeBusyChangedEvent", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
	})
	protected List<JAXBElement<? extends BaseNotificationEventType>> events;

	public String getSubscriptionId()
	{
		return subscriptionId;
	}

	public void setSubscriptionId(String value)
	{
		this.subscriptionId = value;
	}

	public String getPreviousWatermark()
	{
		return previousWatermark;
	}

	public void setPreviousWatermark(String value)
	{
		this.previousWatermark = value;
	}

	public Boolean isMoreEvents()
	{
		return moreEvents;
	}

	public void setMoreEvents(Boolean value)
	{
		this.moreEvents = value;
	}

	// Creates the list on first call; the returned list is the field itself, so events added to it
	// are marshalled in list order.
	public List<JAXBElement<? extends BaseNotificationEventType>> getCopiedEventOrCreatedEventOrDeletedEvent()
	{
		if (events == null)
		{
			events = new ArrayList<JAXBElement<? extends BaseNotificationEventType>>();
		}
		return this.events;
	}
}
