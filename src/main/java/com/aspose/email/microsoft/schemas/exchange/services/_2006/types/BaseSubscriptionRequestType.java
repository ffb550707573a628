/*
 * Abstract base of subscription requests: which folders to watch, which event types to report, an
 * optional watermark and a SubscribeToAllFolders attribute. Event types live in a lazily created
 * list inside an EventTypes wrapper element. A JAXB beforeMarshal callback drops that list when it
 * is empty, so no empty wrapper is written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseSubscriptionRequestType", propOrder = {
	"folderIds",
	"eventTypes",
	"watermark"
})
@XmlSeeAlso({
	PullSubscriptionRequestType.class
})
public abstract class BaseSubscriptionRequestType
{
	@XmlElement(name = "FolderIds")
	protected NonEmptyArrayOfBaseFolderIdsType folderIds;

	@XmlElementWrapper(name = "EventTypes")
	@XmlElement(name = "EventType")
	protected List<NotificationEventTypeType> eventTypes;

	@XmlElement(name = "Watermark")
	protected String watermark;

	@XmlAttribute(name = "SubscribeToAllFolders")
	protected Boolean subscribeToAllFolders;

	public NonEmptyArrayOfBaseFolderIdsType getFolderIds()
	{
		return folderIds;
	}

	public void setFolderIds(NonEmptyArrayOfBaseFolderIdsType value)
	{
		this.folderIds = value;
	}

	// Builds a new folder-id wrapper from the array and skips null entries; a null array still
	// stores an empty wrapper, not null.
	public void setFolderIds(BaseFolderIdType[] value)
	{
		NonEmptyArrayOfBaseFolderIdsType wrapper = new NonEmptyArrayOfBaseFolderIdsType();
		if (value != null)
		{
			for (BaseFolderIdType v : value)
			{
				if (v != null)
				{
					wrapper.getFolderIdOrDistinguishedFolderId().add(v);
				}
			}
		}
		this.folderIds = wrapper;
	}

	public List<NotificationEventTypeType> getEventTypes()
	{
		if (eventTypes == null)
		{
			eventTypes = new ArrayList<NotificationEventTypeType>();
		}
		return this.eventTypes;
	}

	// Copies the entries into a new array; the call also creates an empty backing list if none
	// existed.
	public NotificationEventTypeType[] getEventTypesArray()
	{
		return getEventTypes().toArray(new NotificationEventTypeType[0]);
	}

	// Clears the live list in place and appends non-null entries in order, so {A, null, B} leaves
	// [A, B] and null leaves the list empty.
	public void setEventTypes(NotificationEventTypeType[] value)
	{
		getEventTypes().clear();
		if (value != null)
		{
			for (NotificationEventTypeType v : value)
			{
				if (v != null)
				{
					getEventTypes().add(v);
				}
			}
		}
	}

	public String getWatermark()
	{
		return watermark;
	}

	public void setWatermark(String value)
	{
		this.watermark = value;
	}

	public Boolean isSubscribeToAllFolders()
	{
		return subscribeToAllFolders;
	}

	public void setSubscribeToAllFolders(Boolean value)
	{
		this.subscribeToAllFolders = value;
	}

	// JAXB calls this method on the instance before writing it. An empty list would produce an
	// empty EventTypes wrapper, while null omits the wrapper entirely, so an empty list is set to
	// null. Any list reference taken earlier is then detached from this object, and getEventTypes
	// creates a new list when next called.
	void beforeMarshal(Marshaller marshaller)
	{
		if (eventTypes != null && eventTypes.isEmpty())
		{
			eventTypes = null;
		}
	}
}
