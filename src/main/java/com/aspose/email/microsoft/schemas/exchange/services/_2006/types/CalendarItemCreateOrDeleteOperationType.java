/*
 * Three choices for sending meeting messages when a calendar item is created or deleted: send
 * only, send and save a copy, or send to none. Each constant's value() returns its exact XML
 * spelling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CalendarItemCreateOrDeleteOperationType")
@XmlEnum
public enum CalendarItemCreateOrDeleteOperationType
{
	@XmlEnumValue("SendOnlyToAll")
	SEND_ONLY_TO_ALL("SendOnlyToAll"),

	@XmlEnumValue("SendToAllAndSaveCopy")
	SEND_TO_ALL_AND_SAVE_COPY("SendToAllAndSaveCopy"),

	@XmlEnumValue("SendToNone")
	SEND_TO_NONE("SendToNone");

	private final String value;

	CalendarItemCreateOrDeleteOperationType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}
}
