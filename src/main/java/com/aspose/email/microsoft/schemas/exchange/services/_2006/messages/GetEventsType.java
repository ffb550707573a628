/*
 * Builds an event poll request from a subscription id and a watermark, both required elements
 * written as plain strings. Neither value is checked or parsed here, so callers must set both
 * before marshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * SubscriptionId is written before Watermark, following propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetEventsType", propOrder = {
	"subscriptionId",
	"watermark"
})
public class GetEventsType extends BaseRequestType
{
	@XmlElement(name = "SubscriptionId", required = true)
	protected String subscriptionId;

	@XmlElement(name = "Watermark", required = true)
	protected String watermark;

	public String getSubscriptionId()
	{
		return subscriptionId;
	}

	public void setSubscriptionId(String value)
	{
		this.subscriptionId = value;
	}

	public String getWatermark()
	{
		return watermark;
	}

	public void setWatermark(String value)
	{
		this.watermark = value;
	}
}
