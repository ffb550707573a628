/*
 * Enumeration with a single constant. XmlEnumValue ties ALL_OCCURRENCES to its XML text, and
 * value() returns that same string.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AffectedTaskOccurrencesType")
@XmlEnum
public enum AffectedTaskOccurrencesType
{
	@XmlEnumValue("AllOccurrences")
	ALL_OCCURRENCES("AllOccurrences");

	private final String value;

	AffectedTaskOccurrencesType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}
}
