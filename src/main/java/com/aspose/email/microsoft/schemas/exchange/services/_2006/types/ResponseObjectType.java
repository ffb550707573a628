/*
 * Extends MessageType with an optional ReferenceItemId element; @XmlSeeAlso registers the cancel
 * and smart-response subclasses so the binding context knows them.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseObjectType", propOrder = {
	"referenceItemId"
})
@XmlSeeAlso({
	CancelCalendarItemType.class,
	SmartResponseType.class
})
public class ResponseObjectType extends MessageType
{
	// A null value leaves ReferenceItemId out of the XML.
	@XmlElement(name = "ReferenceItemId")
	protected ItemIdType referenceItemId;

	public ItemIdType getReferenceItemId()
	{
		return referenceItemId;
	}

	public void setReferenceItemId(ItemIdType value)
	{
		this.referenceItemId = value;
	}
}
