/*
 * Names the three email address slots, EmailAddress1 to EmailAddress3, which type the Key
 * attribute of a dictionary entry.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EmailAddressKeyType")
@XmlEnum
public enum EmailAddressKeyType
{
	@XmlEnumValue("EmailAddress1")
	EMAIL_ADDRESS_1("EmailAddress1"),

	@XmlEnumValue("EmailAddress2")
	EMAIL_ADDRESS_2("EmailAddress2"),

	@XmlEnumValue("EmailAddress3")
	EMAIL_ADDRESS_3("EmailAddress3");

	private final String value;

	EmailAddressKeyType(String v)
	{
		value = v;
	}

	/**
	 * Returns the slot string, for example "EmailAddress2".
	 */
	public String value()
	{
		return value;
	}
}
