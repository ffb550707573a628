/*
 * Adds to the watermark-bearing event a timestamp, the id of the changed object and the id of its
 * parent folder.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseObjectChangedEventType", propOrder = {
	"timeStamp",
	"objectId",
	"parentFolderId"
})
@XmlSeeAlso({
	ModifiedEventType.class,
	MovedCopiedEventType.class
})
public class BaseObjectChangedEventType extends BaseNotificationEventType
{
	@XmlElement(name = "TimeStamp")
	protected XMLGregorianCalendar timeStamp;

	// The id is a choice between two elements. On output, JAXB picks the element name from the
	// runtime class: FolderId for FolderIdType, ItemId for ItemIdType. On input, the field takes
	// whichever element appeared. A value of any other class matches neither element.
	@XmlElements({
		@XmlElement(name = "FolderId", type = FolderIdType.class),
		@XmlElement(name = "ItemId", type = ItemIdType.class)
	})
	protected Object objectId;

	@XmlElement(name = "ParentFolderId")
	protected FolderIdType parentFolderId;

	public XMLGregorianCalendar getTimeStamp()
	{
		return timeStamp;
	}

	public void setTimeStamp(XMLGregorianCalendar value)
	{
		this.timeStamp = value;
	}

	// Returns the raw choice value; check its class to tell a folder id from an item id.
	public Object getFolderIdOrItemId()
	{
		return objectId;
	}

	public void setObjectId(Object value)
	{
		this.objectId = value;
	}

	public FolderIdType getParentFolderId()
	{
		return parentFolderId;
	}

	public void setParentFolderId(FolderIdType value)
	{
		this.parentFolderId = value;
	}
}
