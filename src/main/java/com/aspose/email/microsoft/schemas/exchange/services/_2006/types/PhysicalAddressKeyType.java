/*
 * Binds the three XML address-key strings Business, Home and Other to constants;
 * PhysicalAddressDictionaryEntryType uses them for its Key attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PhysicalAddressKeyType")
@XmlEnum
public enum PhysicalAddressKeyType
{
	@XmlEnumValue("Business")
	BUSINESS("Business"),

	@XmlEnumValue("Home")
	HOME("Home"),

	@XmlEnumValue("Other")
	OTHER("Other");

	private final String value;

	PhysicalAddressKeyType(String v)
	{
		value = v;
	}

	/**
	 * Returns the schema string, such as "Home".
	 */
	public String value()
	{
		return value;
	}
}
