/*
 * Binds the XML response-class strings Success, Warning and Error to Java constants.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ResponseClassType")
@XmlEnum
public enum ResponseClassType
{
	@XmlEnumValue("Success")
	SUCCESS("Success"),

	@XmlEnumValue("Warning")
	WARNING("Warning"),

	@XmlEnumValue("Error")
	ERROR("Error");

	private final String value;

	ResponseClassType(String v)
	{
		value = v;
	}

	/**
	 * Returns the exact schema text for each constant.
	 */
	public String value()
	{
		return value;
	}
}
