/*
 * Extends BaseDelegateResponseMessageType with one optional DeliverMeetingRequests element,
 * written after the inherited content.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetDelegateResponseMessageType", propOrder = {
	"deliverMeetingRequests"
})
public class GetDelegateResponseMessageType extends BaseDelegateResponseMessageType
{
	// Kept as a raw string, so JAXB does no value checking and passes through whatever text it
	// reads.
	@XmlElement(name = "DeliverMeetingRequests")
	protected String deliverMeetingRequests;

	public String getDeliverMeetingRequests()
	{
		return deliverMeetingRequests;
	}

	public void setDeliverMeetingRequests(String value)
	{
		this.deliverMeetingRequests = value;
	}
}
