/*
 * Binds the unsubscribe request body, which carries one SubscriptionId element marked required.
 * FIELD access makes JAXB read and write the field directly. The accessors get and set it with no
 * checks, so null is accepted.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnsubscribeType", propOrder = {
	"subscriptionId"
})
public class UnsubscribeType extends BaseRequestType
{
	@XmlElement(name = "SubscriptionId", required = true)
	protected String subscriptionId;

	public String getSubscriptionId()
	{
		return subscriptionId;
	}

	public void setSubscriptionId(String value)
	{
		this.subscriptionId = value;
	}
}
