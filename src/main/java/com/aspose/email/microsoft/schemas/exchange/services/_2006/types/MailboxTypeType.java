/*
 * Maps the XML mailbox kind strings to seven enum constants through XmlEnumValue; value() returns
 * the exact wire string, e.g. PUBLIC_DL.value() is "PublicDL", and the constants carry no other
 * data.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MailboxTypeType")
@XmlEnum
public enum MailboxTypeType
{
	@XmlEnumValue("Unknown")
	UNKNOWN("Unknown"),

	@XmlEnumValue("OneOff")
	ONE_OFF("OneOff"),

	@XmlEnumValue("Mailbox")
	MAILBOX("Mailbox"),

	@XmlEnumValue("PublicDL")
	PUBLIC_DL("PublicDL"),

	@XmlEnumValue("PrivateDL")
	PRIVATE_DL("PrivateDL"),

	@XmlEnumValue("Contact")
	CONTACT("Contact"),

	@XmlEnumValue("PublicFolder")
	PUBLIC_FOLDER("PublicFolder");

	private final String value;

	MailboxTypeType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}
}
