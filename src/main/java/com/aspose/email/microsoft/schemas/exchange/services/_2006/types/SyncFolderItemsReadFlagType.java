/*
 * Pairs an item id with its read state for a ReadFlagChange entry; either element is left out when
 * its field is null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsReadFlagType", propOrder = {
	"itemId",
	"isRead"
})
public class SyncFolderItemsReadFlagType
{
	@XmlElement(name = "ItemId")
	protected ItemIdType itemId;

	@XmlElement(name = "IsRead")
	protected Boolean isRead;

	public ItemIdType getItemId()
	{
		return itemId;
	}

	public void setItemId(ItemIdType value)
	{
		this.itemId = value;
	}

	// Maps an absent IsRead to false, so a missing element and an explicit false look the same. No
	// accessor here tells the two apart.
	public boolean isIsRead()
	{
		if (isRead == null)
		{
			return false;
		}
		return isRead;
	}

	public void setIsRead(Boolean value)
	{
		this.isRead = value;
	}
}
