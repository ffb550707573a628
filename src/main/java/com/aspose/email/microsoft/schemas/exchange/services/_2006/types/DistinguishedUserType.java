/*
 * Names two special users, ANONYMOUS and DEFAULT, and binds them to the XML strings "Anonymous"
 * and "Default" for JAXB.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DistinguishedUserType")
@XmlEnum
public enum DistinguishedUserType
{
	@XmlEnumValue("Anonymous")
	ANONYMOUS("Anonymous"),

	@XmlEnumValue("Default")
	DEFAULT("Default");

	private final String value;

	DistinguishedUserType(String v)
	{
		value = v;
	}

	/**
	 * Returns that string.
	 */
	public String value()
	{
		return value;
	}
}
