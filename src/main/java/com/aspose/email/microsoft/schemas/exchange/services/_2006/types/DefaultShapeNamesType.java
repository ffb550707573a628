/*
 * Binds two shape names, ALL_PROPERTIES and ID_ONLY, to the XML strings "AllProperties" and
 * "IdOnly", which JAXB reads and writes.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DefaultShapeNamesType")
@XmlEnum
public enum DefaultShapeNamesType
{
	@XmlEnumValue("AllProperties")
	ALL_PROPERTIES("AllProperties"),

	@XmlEnumValue("IdOnly")
	ID_ONLY("IdOnly");

	private final String value;

	DefaultShapeNamesType(String v)
	{
		value = v;
	}

	/**
	 * Returns that XML string.
	 */
	public String value()
	{
		return value;
	}
}
