/*
 * Holds the single item carried by an item Create or Update entry, in the field named itemEx.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsCreateOrUpdateType", propOrder = {
	"itemEx"
})
public class SyncFolderItemsCreateOrUpdateType
{
	// Element name and runtime class map to each other: a TaskType is written as Task, and a
	// Contact element is read into a ContactItemType. All six arrive through the ItemType-typed
	// field.
	@XmlElements({
		@XmlElement(name = "Item", type = ItemType.class),
		@XmlElement(name = "Message", type = MessageType.class),
		@XmlElement(name = "CalendarItem", type = CalendarItemType.class),
		@XmlElement(name = "Contact", type = ContactItemType.class),
		@XmlElement(name = "Task", type = TaskType.class),
		@XmlElement(name = "PostItem", type = PostItemType.class)
	})
	protected ItemType itemEx;

	public ItemType getItemEx()
	{
		return itemEx;
	}

	public void setItemEx(ItemType value)
	{
		this.itemEx = value;
	}
}
