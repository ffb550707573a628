/*
 * Adds an optional Items element to the per-message response base; @XmlSeeAlso pulls
 * UpdateItemResponseMessageType into any JAXB context built from this class, so that type can be
 * bound wherever it appears.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRealItemsType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemInfoResponseMessageType", propOrder = {
	"items"
})
@XmlSeeAlso({
	UpdateItemResponseMessageType.class
})
public class ItemInfoResponseMessageType extends ResponseMessageType
{
	@XmlElement(name = "Items")
	protected ArrayOfRealItemsType items;

	public ArrayOfRealItemsType getItems()
	{
		return items;
	}

	public void setItems(ArrayOfRealItemsType value)
	{
		this.items = value;
	}
}
