/*
 * Maps the two XML disposition strings, SaveOnly and SendAndSaveCopy, to enum constants through
 * XmlEnumValue; value() returns the wire string, e.g. SEND_AND_SAVE_COPY gives "SendAndSaveCopy".
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MessageDispositionType")
@XmlEnum
public enum MessageDispositionType
{
	@XmlEnumValue("SaveOnly")
	SAVE_ONLY("SaveOnly"),

	@XmlEnumValue("SendAndSaveCopy")
	SEND_AND_SAVE_COPY("SendAndSaveCopy");

	private final String value;

	MessageDispositionType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}
}
