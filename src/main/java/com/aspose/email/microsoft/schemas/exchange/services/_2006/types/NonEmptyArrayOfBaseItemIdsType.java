/*
 * Keeps a list of item identifiers for XML, with add, get and size working on the list that the
 * getter creates on first use.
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
@XmlType(name = "NonEmptyArrayOfBaseItemIdsType", propOrder = {
	"itemId"
})
public class NonEmptyArrayOfBaseItemIdsType
{
	// The mapping lists a single element name, so an ItemIdType entry is written as ItemId.
	@XmlElements({
		@XmlElement(name = "ItemId", type = ItemIdType.class)
	})
	protected List<BaseItemIdType> itemId;

	public List<BaseItemIdType> getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()
	{
		if (itemId == null)
		{
			itemId = new ArrayList<BaseItemIdType>();
		}
		return this.itemId;
	}

	// Returns its argument after appending it, with no null check.
	public BaseItemIdType add(BaseItemIdType value)
	{
		getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(value);
		return value;
	}

	public BaseItemIdType get(int index)
	{
		return getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().get(index);
	}

	public int size()
	{
		return getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().size();
	}
}
