/*
 * Maps the five XML attendee role strings, Organizer, Required, Optional, Room and Resource, to
 * enum constants through XmlEnumValue; value() returns the exact wire string, e.g. ROOM.value() is
 * "Room".
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MeetingAttendeeType")
@XmlEnum
public enum MeetingAttendeeType
{
	@XmlEnumValue("Organizer")
	ORGANIZER("Organizer"),

	@XmlEnumValue("Required")
	REQUIRED("Required"),

	@XmlEnumValue("Optional")
	OPTIONAL("Optional"),

	@XmlEnumValue("Room")
	ROOM("Room"),

	@XmlEnumValue("Resource")
	RESOURCE("Resource");

	private final String value;

	MeetingAttendeeType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}
}
