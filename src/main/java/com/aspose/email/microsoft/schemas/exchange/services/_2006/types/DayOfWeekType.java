/*
 * Maps the seven weekdays plus three group values, DAY, WEEKDAY and WEEKEND_DAY, to their XML
 * strings for JAXB.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DayOfWeekType")
@XmlEnum
public enum DayOfWeekType
{
	@XmlEnumValue("Sunday")
	SUNDAY("Sunday"),

	@XmlEnumValue("Monday")
	MONDAY("Monday"),

	@XmlEnumValue("Tuesday")
	TUESDAY("Tuesday"),

	@XmlEnumValue("Wednesday")
	WEDNESDAY("Wednesday"),

	@XmlEnumValue("Thursday")
	THURSDAY("Thursday"),

	@XmlEnumValue("Friday")
	FRIDAY("Friday"),

	@XmlEnumValue("Saturday")
	SATURDAY("Saturday"),

	/**
	 * Each of the three constants from here on names a set of days rather than a single weekday.
	 */
	@XmlEnumValue("Day")
	DAY("Day"),

	@XmlEnumValue("Weekday")
	WEEKDAY("Weekday"),

	@XmlEnumValue("WeekendDay")
	WEEKEND_DAY("WeekendDay");

	private final String value;

	DayOfWeekType(String v)
	{
		value = v;
	}

	/**
	 * Returns the XML form; WEEKEND_DAY maps to "WeekendDay", with no underscore.
	 */
	public String value()
	{
		return value;
	}
}
