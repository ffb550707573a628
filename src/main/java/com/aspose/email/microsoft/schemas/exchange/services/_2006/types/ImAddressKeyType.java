/*
 * Lists the three key names a dictionary entry may carry. Each constant holds its XML text, which
 * value() returns unchanged.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ImAddressKeyType")
@XmlEnum
public enum ImAddressKeyType
{
	@XmlEnumValue("ImAddress1")
	IM_ADDRESS_1("ImAddress1"),

	@XmlEnumValue("ImAddress2")
	IM_ADDRESS_2("ImAddress2"),

	@XmlEnumValue("ImAddress3")
	IM_ADDRESS_3("ImAddress3");

	private final String value;

	ImAddressKeyType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}
}
