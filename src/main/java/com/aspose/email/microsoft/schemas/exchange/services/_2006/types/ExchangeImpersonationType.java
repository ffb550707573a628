/*
 * Wraps a single ConnectingSID element, which the schema marks as required.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExchangeImpersonationType", propOrder = {
	"connectingSID"
})
public class ExchangeImpersonationType
{
	// required = true affects the schema only; the setter itself accepts null.
	@XmlElement(name = "ConnectingSID", required = true)
	protected ConnectingSIDType connectingSID;

	public ConnectingSIDType getConnectingSID()
	{
		return connectingSID;
	}

	public void setConnectingSID(ConnectingSIDType value)
	{
		this.connectingSID = value;
	}
}
