/*
 * Lists the event kinds a notification can report, each constant keeping the exact text JAXB reads
 * and writes for it, so NEW_MAIL_EVENT stands for NewMailEvent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "NotificationEventTypeType")
@XmlEnum
public enum NotificationEventTypeType
{
	@XmlEnumValue("CopiedEvent")
	COPIED_EVENT("CopiedEvent"),

	@XmlEnumValue("CreatedEvent")
	CREATED_EVENT("CreatedEvent"),

	@XmlEnumValue("DeletedEvent")
	DELETED_EVENT("DeletedEvent"),

	@XmlEnumValue("ModifiedEvent")
	MODIFIED_EVENT("ModifiedEvent"),

	@XmlEnumValue("MovedEvent")
	MOVED_EVENT("MovedEvent"),

	@XmlEnumValue("NewMailEvent")
	NEW_MAIL_EVENT("NewMailEvent"),

	@XmlEnumValue("FreeBusyChangedEvent")
	FREE_BUSY_CHANGED_EVENT("FreeBusyChangedEvent");

	/**
	 * The XML text; value() returns it, whereas name() gives the upper-case constant name such as
	 * NEW_MAIL_EVENT.
	 */
	private final String value;

	NotificationEventTypeType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}
}
