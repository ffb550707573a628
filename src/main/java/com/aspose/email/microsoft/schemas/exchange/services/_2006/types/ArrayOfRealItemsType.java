/*
 * Holds a mixed list of items under one field, with each element name bound to its own class.
 * getItemList creates and returns the live list, while getItems returns a fresh array copy, so
 * writing into that array does not change the list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRealItemsType", propOrder = {
	"items"
})
public class ArrayOfRealItemsType
{
	// Item maps to ItemType itself, while Message, CalendarItem, Contact, Task and PostItem each
	// map to their own class.
	@XmlElements({
		@XmlElement(name = "Item", type = ItemType.class),
		@XmlElement(name = "Message", type = MessageType.class),
		@XmlElement(name = "CalendarItem", type = CalendarItemType.class),
		@XmlElement(name = "Contact", type = ContactItemType.class),
		@XmlElement(name = "Task", type = TaskType.class),
		@XmlElement(name = "PostItem", type = PostItemType.class)
	})
	protected List<ItemType> items;

	public List<ItemType> getItemList()
	{
		if (items == null)
		{
			items = new ArrayList<ItemType>();
		}
		return this.items;
	}

	public ItemType[] getItems()
	{
		return getItemList().toArray(new ItemType[0]);
	}
}
