/*
 * Builds an item fetch request from a response shape and a set of item ids, both required
 * elements. The ids come in three ways: a ready wrapper, an array of any BaseItemIdType, or an
 * Iterable limited to ItemIdType. Each non-wrapper overload builds a new wrapper, replacing
 * earlier ids, and drops null entries.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetItemType", propOrder = {
	"itemShape",
	"itemIds"
})
public class GetItemType extends BaseRequestType
{
	@XmlElement(name = "ItemShape", required = true)
	protected ItemResponseShapeType itemShape;

	@XmlElement(name = "ItemIds", required = true)
	protected NonEmptyArrayOfBaseItemIdsType itemIds;

	public ItemResponseShapeType getItemShape()
	{
		return itemShape;
	}

	public void setItemShape(ItemResponseShapeType value)
	{
		this.itemShape = value;
	}

	public NonEmptyArrayOfBaseItemIdsType getItemIds()
	{
		return itemIds;
	}

	public void setItemIds(NonEmptyArrayOfBaseItemIdsType value)
	{
		this.itemIds = value;
	}

	// Adds each non-null id, of any BaseItemIdType subtype, to a new wrapper in order; a null
	// array gives an empty wrapper.
	public void setItemIds(BaseItemIdType[] value)
	{
		NonEmptyArrayOfBaseItemIdsType wrapper = new NonEmptyArrayOfBaseItemIdsType();
		if (value != null)
		{
			for (BaseItemIdType v : value)
			{
				if (v != null)
				{
					wrapper.getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(v);
				}
			}
		}
		this.itemIds = wrapper;
	}

	// Same copy as the array overload, but typed to ItemIdType so a List of plain item ids can be
	// passed straight in; {id1, null, id2} stores id1 and id2, and a null Iterable stores an empty
	// wrapper.
	public void setItemIds(Iterable<ItemIdType> value)
	{
		NonEmptyArrayOfBaseItemIdsType wrapper = new NonEmptyArrayOfBaseItemIdsType();
		if (value != null)
		{
			for (ItemIdType v : value)
			{
				if (v != null)
				{
					wrapper.getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(v);
				}
			}
		}
		this.itemIds = wrapper;
	}
}
