/*
 * Extends the base subscription request with a required Timeout element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PullSubscriptionRequestType", propOrder = {
	"timeout"
})
public class PullSubscriptionRequestType extends BaseSubscriptionRequestType
{
	@XmlElement(name = "Timeout", required = true)
	protected Integer timeout;

	// Unboxes the stored Integer and returns 0 when it was never set, so a stored 0 and an unset
	// value read the same.
	public int getTimeout()
	{
		if (timeout == null)
		{
			return 0;
		}
		return timeout;
	}

	// Null leaves the Timeout element out of the XML.
	public void setTimeout(Integer value)
	{
		this.timeout = value;
	}
}
