/*
 * Holds one postal address as five optional text elements, written in the order Street, City,
 * State, CountryOrRegion, PostalCode, plus a required Key attribute naming the address category.
 * Each accessor only reads or writes its own field, with no validation or trimming.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhysicalAddressDictionaryEntryType", propOrder = {
	"street",
	"city",
	"state",
	"countryOrRegion",
	"postalCode"
})
public class PhysicalAddressDictionaryEntryType
{
	// Any of the five address fields left null is left out of the XML rather than written as an
	// empty element.
	@XmlElement(name = "Street")
	protected String street;

	@XmlElement(name = "City")
	protected String city;

	@XmlElement(name = "State")
	protected String state;

	@XmlElement(name = "CountryOrRegion")
	protected String countryOrRegion;

	@XmlElement(name = "PostalCode")
	protected String postalCode;

	// Written as an attribute on the entry tag rather than as a child element. It is required in
	// the schema but stays null until setKey is called.
	@XmlAttribute(name = "Key", required = true)
	protected PhysicalAddressKeyType key;

	public String getStreet()
	{
		return street;
	}

	public void setStreet(String value)
	{
		this.street = value;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String value)
	{
		this.city = value;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String value)
	{
		this.state = value;
	}

	public String getCountryOrRegion()
	{
		return countryOrRegion;
	}

	public void setCountryOrRegion(String value)
	{
		this.countryOrRegion = value;
	}

	public String getPostalCode()
	{
		return postalCode;
	}

	public void setPostalCode(String value)
	{
		this.postalCode = value;
	}

	public PhysicalAddressKeyType getKey()
	{
		return key;
	}

	public void setKey(PhysicalAddressKeyType value)
	{
		this.key = value;
	}
}
