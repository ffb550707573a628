/*
 * JAXB enumeration with a single calendar update operation. SEND_TO_ALL_AND_SAVE_COPY is bound to
 * the text SendToAllAndSaveCopy, and value() returns that same text.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CalendarItemUpdateOperationType")
@XmlEnum
public enum CalendarItemUpdateOperationType
{
	@XmlEnumValue("SendToAllAndSaveCopy")
	SEND_TO_ALL_AND_SAVE_COPY("SendToAllAndSaveCopy");

	private final String value;

	CalendarItemUpdateOperationType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}
}
