/*
 * Per-item reply to an id conversion, carrying one optional AlternateId result on top of the
 * common response fields through a plain getter and setter.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConvertIdResponseMessageType", propOrder = {
	"alternateId"
})
public class ConvertIdResponseMessageType extends ResponseMessageType
{
	// Typed as the base AlternateIdBaseType, so any subclass of it known to the JAXB context can
	// be bound here.
	@XmlElement(name = "AlternateId")
	protected AlternateIdBaseType alternateId;

	public AlternateIdBaseType getAlternateId()
	{
		return alternateId;
	}

	public void setAlternateId(AlternateIdBaseType value)
	{
		this.alternateId = value;
	}
}
