/*
 * Maps the four kinds of calendar item to and from their XML enumeration text through JAXB. Each
 * constant stores the same literal as its @XmlEnumValue, so value() returns exactly the text that
 * is read or written.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CalendarItemTypeType")
@XmlEnum
public enum CalendarItemTypeType
{
	@XmlEnumValue("Single")
	SINGLE("Single"),

	@XmlEnumValue("Occurrence")
	OCCURRENCE("Occurrence"),

	@XmlEnumValue("Exception")
	EXCEPTION("Exception"),

	@XmlEnumValue("RecurringMaster")
	RECURRING_MASTER("RecurringMaster");

	private final String value;

	CalendarItemTypeType(String v)
	{
		value = v;
	}

	/**
	 * Returns the stored literal, for example "RecurringMaster" for RECURRING_MASTER.
	 */
	public String value()
	{
		return value;
	}
}
