/*
 * Holds a mailbox as three optional strings, Name, Address and RoutingType, which JAXB writes as
 * child elements in that order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddress", propOrder = {
	"name",
	"address",
	"routingType"
})
public class EmailAddress
{
	// Each of the three fields is a plain string taken as given; a null field is left out of the
	// XML.
	@XmlElement(name = "Name")
	protected String name;

	@XmlElement(name = "Address")
	protected String address;

	@XmlElement(name = "RoutingType")
	protected String routingType;

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String value)
	{
		this.address = value;
	}

	public String getRoutingType()
	{
		return routingType;
	}

	public void setRoutingType(String value)
	{
		this.routingType = value;
	}
}
