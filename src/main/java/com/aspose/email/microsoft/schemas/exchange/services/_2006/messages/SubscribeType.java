/*
 * Wraps one subscription request for the subscribe call. The @XmlElements choice maps only the
 * PullSubscriptionRequest element, so the single item field is read from, and written as, that
 * element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseSubscriptionRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscribeType", propOrder = {
	"item"
})
public class SubscribeType extends BaseRequestType
{
	// Only PullSubscriptionRequestType has an element name in this list, so item is expected to
	// hold that type or null.
	@XmlElements({
		@XmlElement(name = "PullSubscriptionRequest", type = PullSubscriptionRequestType.class)
	})
	protected BaseSubscriptionRequestType item;

	public BaseSubscriptionRequestType getItem()
	{
		return item;
	}

	public void setItem(BaseSubscriptionRequestType value)
	{
		this.item = value;
	}
}
