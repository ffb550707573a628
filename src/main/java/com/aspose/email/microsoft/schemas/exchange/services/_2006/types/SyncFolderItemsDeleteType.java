/*
 * Identifies the item of an item Delete entry by its ItemId alone; a null itemId leaves the
 * element out.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncFolderItemsDeleteType", propOrder = {
	"itemId"
})
public class SyncFolderItemsDeleteType
{
	@XmlElement(name = "ItemId")
	protected ItemIdType itemId;

	public ItemIdType getItemId()
	{
		return itemId;
	}

	public void setItemId(ItemIdType value)
	{
		this.itemId = value;
	}
}
