/*
 * Enumerates two precisions, SECONDS and MILLISECONDS, which JAXB reads and writes as the exact
 * strings given in each XmlEnumValue.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DateTimePrecisionType")
@XmlEnum
public enum DateTimePrecisionType
{
	@XmlEnumValue("Seconds")
	SECONDS("Seconds"),

	@XmlEnumValue("Milliseconds")
	MILLISECONDS("Milliseconds");

	private final String value;

	DateTimePrecisionType(String v)
	{
		value = v;
	}

	/**
	 * Returns the XML text, the same string passed to the constructor.
	 */
	public String value()
	{
		return value;
	}
}
