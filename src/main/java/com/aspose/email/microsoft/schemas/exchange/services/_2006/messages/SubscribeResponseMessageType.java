/*
 * Adds a subscription id and a watermark to the inherited response fields, written as optional
 * elements in that order. Both are kept as plain strings that this class neither parses nor
 * checks.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SubscribeResponseMessageType", propOrder = {
	"subscriptionId",
	"watermark"
})
public class SubscribeResponseMessageType extends ResponseMessageType
{
	// Null when the reply held no SubscriptionId element.
	@XmlElement(name = "SubscriptionId")
	protected String subscriptionId;

	// Null when the reply held no Watermark element; otherwise it is stored exactly as received.
	@XmlElement(name = "Watermark")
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
