/*
 * JAXB enumeration of the two containment modes, whole string or substring. value() returns the
 * XML literal.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ContainmentModeType")
@XmlEnum
public enum ContainmentModeType
{
	@XmlEnumValue("FullString")
	FULL_STRING("FullString"),

	@XmlEnumValue("Substring")
	SUBSTRING("Substring");

	private final String value;

	ContainmentModeType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}
}
