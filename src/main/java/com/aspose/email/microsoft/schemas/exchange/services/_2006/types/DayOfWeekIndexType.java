/*
 * Maps five ordinal positions, FIRST through FOURTH plus LAST, to the strings JAXB uses in XML for
 * this schema type.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DayOfWeekIndexType")
@XmlEnum
public enum DayOfWeekIndexType
{
	@XmlEnumValue("First")
	FIRST("First"),

	@XmlEnumValue("Second")
	SECOND("Second"),

	@XmlEnumValue("Third")
	THIRD("Third"),

	@XmlEnumValue("Fourth")
	FOURTH("Fourth"),

	@XmlEnumValue("Last")
	LAST("Last");

	private final String value;

	DayOfWeekIndexType(String v)
	{
		value = v;
	}

	/**
	 * Gives the XML form, for example "Last" for LAST.
	 */
	public String value()
	{
		return value;
	}
}
