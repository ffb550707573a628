/*
 * Enumerates ten named property sets, which JAXB writes by the strings in each XmlEnumValue, from
 * "InternetHeaders" to "Sharing".
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DistinguishedPropertySetType")
@XmlEnum
public enum DistinguishedPropertySetType
{
	@XmlEnumValue("InternetHeaders")
	INTERNET_HEADERS("InternetHeaders"),

	@XmlEnumValue("PublicStrings")
	PUBLIC_STRINGS("PublicStrings"),

	@XmlEnumValue("Meeting")
	MEETING("Meeting"),

	@XmlEnumValue("Appointment")
	APPOINTMENT("Appointment"),

	@XmlEnumValue("Common")
	COMMON("Common"),

	@XmlEnumValue("Address")
	ADDRESS("Address"),

	@XmlEnumValue("CalendarAssistant")
	CALENDAR_ASSISTANT("CalendarAssistant"),

	@XmlEnumValue("UnifiedMessaging")
	UNIFIED_MESSAGING("UnifiedMessaging"),

	@XmlEnumValue("Task")
	TASK("Task"),

	@XmlEnumValue("Sharing")
	SHARING("Sharing");

	private final String value;

	DistinguishedPropertySetType(String v)
	{
		value = v;
	}

	/**
	 * Returns the XML string; this enum has no fromValue, so turning text back into a constant is
	 * left to JAXB unmarshalling.
	 */
	public String value()
	{
		return value;
	}
}
