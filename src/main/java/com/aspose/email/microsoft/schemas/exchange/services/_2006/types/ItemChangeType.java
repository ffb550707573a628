/*
 * Pairs an ItemId element with an Updates wrapper whose entries are written as SetItemField or
 * DeleteItemField, according to each entry's class. getUpdates creates the list lazily and the
 * array accessors share it, so entries are written in the order they were added.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemChangeType", propOrder = {
	"item",
	"updates"
})
public class ItemChangeType
{
	@XmlElement(name = "ItemId")
	protected ItemIdType item;

	@XmlElementWrapper(name = "Updates")
	@XmlElements({
		@XmlElement(name = "SetItemField", type = SetItemFieldType.class),
		@XmlElement(name = "DeleteItemField", type = DeleteItemFieldType.class)
	})
	protected List<ItemChangeDescriptionType> updates;

	public ItemIdType getItem()
	{
		return item;
	}

	public void setItem(ItemIdType value)
	{
		this.item = value;
	}

	public List<ItemChangeDescriptionType> getUpdates()
	{
		if (updates == null)
		{
			updates = new ArrayList<ItemChangeDescriptionType>();
		}
		return this.updates;
	}

	public ItemChangeDescriptionType[] getUpdatesArray()
	{
		return getUpdates().toArray(new ItemChangeDescriptionType[0]);
	}

	// Clears first, then copies the non-null entries. A null input leaves the list empty rather
	// than null. Example: {s, null, d} yields [s, d].
	public void setUpdates(ItemChangeDescriptionType[] value)
	{
		getUpdates().clear();
		if (value != null)
		{
			for (ItemChangeDescriptionType v : value)
			{
				if (v != null)
				{
					getUpdates().add(v);
				}
			}
		}
	}

	// Marshal callback: an empty updates list becomes null, so the Updates wrapper is left out
	// instead of written with no children.
	void beforeMarshal(Marshaller marshaller)
	{
		if (updates != null && updates.isEmpty())
		{
			updates = null;
		}
	}
}
