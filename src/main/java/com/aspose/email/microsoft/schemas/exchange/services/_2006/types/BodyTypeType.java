/*
 * Two body formats. @XmlEnumValue gives the exact XML spelling, and value() returns that same
 * string, for example "Text" for TEXT.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "BodyTypeType")
@XmlEnum
public enum BodyTypeType
{
	@XmlEnumValue("HTML")
	HTML("HTML"),

	@XmlEnumValue("Text")
	TEXT("Text");

	private final String value;

	BodyTypeType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}
}
