/*
 * Binds the four XML address-index strings None, Home, Business and Other to Java constants so
 * JAXB can read and write them.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PhysicalAddressIndexType")
@XmlEnum
public enum PhysicalAddressIndexType
{
	@XmlEnumValue("None")
	NONE("None"),

	@XmlEnumValue("Home")
	HOME("Home"),

	@XmlEnumValue("Business")
	BUSINESS("Business"),

	@XmlEnumValue("Other")
	OTHER("Other");

	private final String value;

	PhysicalAddressIndexType(String v)
	{
		value = v;
	}

	/**
	 * Returns the schema text, for example "Business" for BUSINESS.
	 */
	public String value()
	{
		return value;
	}
}
