/*
 * Binds the four levels of calendar read access to their XML text through JAXB. value() returns
 * the same literal that the matching @XmlEnumValue declares, for example "TimeOnly" for TIME_ONLY.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CalendarPermissionReadAccessType")
@XmlEnum
public enum CalendarPermissionReadAccessType
{
	@XmlEnumValue("None")
	NONE("None"),

	@XmlEnumValue("TimeOnly")
	TIME_ONLY("TimeOnly"),

	@XmlEnumValue("TimeAndSubjectAndLocation")
	TIME_AND_SUBJECT_AND_LOCATION("TimeAndSubjectAndLocation"),

	@XmlEnumValue("FullDetails")
	FULL_DETAILS("FullDetails");

	private final String value;

	CalendarPermissionReadAccessType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}
}
