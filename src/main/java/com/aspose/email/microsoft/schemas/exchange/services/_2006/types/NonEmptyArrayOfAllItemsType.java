/*
 * Holds a list of items of mixed kinds for XML, each written under an element name picked from its
 * class, such as Message for a MessageType; the list is created on first access and shared by the
 * getter, the array copy and the replacing setter.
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
@XmlType(name = "NonEmptyArrayOfAllItemsType", propOrder = {
	"items"
})
public class NonEmptyArrayOfAllItemsType
{
	@XmlElements({
		@XmlElement(name = "Item", type = ItemType.class),
		@XmlElement(name = "Message", type = MessageType.class),
		@XmlElement(name = "CalendarItem", type = CalendarItemType.class),
		@XmlElement(name = "Contact", type = ContactItemType.class),
		@XmlElement(name = "Task", type = TaskType.class),
		@XmlElement(name = "PostItem", type = PostItemType.class),
		@XmlElement(name = "ForwardItem", type = ForwardItemType.class),
		@XmlElement(name = "ReplyToItem", type = ReplyToItemType.class),
		@XmlElement(name = "ReplyAllToItem", type = ReplyAllToItemType.class),
		@XmlElement(name = "CancelCalendarItem", type = CancelCalendarItemType.class)
	})
	protected List<ItemType> items;

	public List<ItemType> getItems()
	{
		if (items == null)
		{
			items = new ArrayList<ItemType>();
		}
		return this.items;
	}

	// Returns a new array, so edits to it do not touch the list.
	public ItemType[] getItemsArray()
	{
		return getItems().toArray(new ItemType[0]);
	}

	// Clears, then appends the non-null entries in order; a null array leaves the list empty.
	public void setItems(ItemType[] value)
	{
		getItems().clear();
		if (value != null)
		{
			for (ItemType v : value)
			{
				if (v != null)
				{
					getItems().add(v);
				}
			}
		}
	}
}
