/*
 * Request that marks items as junk or not junk: the item ids go in an ItemIds element, while
 * IsJunk and MoveItem are written as attributes on the request element, both marked required.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MarkAsJunkType", propOrder = {
	"itemIds"
})
public class MarkAsJunkType extends BaseRequestType
{
	@XmlElement(name = "ItemIds", required = true)
	protected NonEmptyArrayOfBaseItemIdsType itemIds;

	// An attribute rather than an element, so it sits on the request tag itself; a null value
	// writes no attribute.
	@XmlAttribute(name = "IsJunk", required = true)
	protected Boolean isJunk;

	@XmlAttribute(name = "MoveItem", required = true)
	protected Boolean moveItem;

	public NonEmptyArrayOfBaseItemIdsType getItemIds()
	{
		return itemIds;
	}

	public void setItemIds(NonEmptyArrayOfBaseItemIdsType value)
	{
		this.itemIds = value;
	}

	// Builds a new wrapper on each call and keeps only non-null ids, so a null array leaves an
	// empty ItemIds element instead of a null field.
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

	public Boolean isIsJunk()
	{
		return isJunk;
	}

	public void setIsJunk(Boolean value)
	{
		this.isJunk = value;
	}

	public Boolean isMoveItem()
	{
		return moveItem;
	}

	public void setMoveItem(Boolean value)
	{
		this.moveItem = value;
	}
}
