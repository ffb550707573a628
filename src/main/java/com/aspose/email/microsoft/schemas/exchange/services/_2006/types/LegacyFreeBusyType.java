/*
 * Maps the XML free/busy status strings to enum constants; JAXB binds them through XmlEnumValue,
 * and value() and fromValue apply the same mapping in code.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "LegacyFreeBusyType")
@XmlEnum
public enum LegacyFreeBusyType
{
	@XmlEnumValue("Free")
	FREE("Free"),

	@XmlEnumValue("Tentative")
	TENTATIVE("Tentative"),

	@XmlEnumValue("Busy")
	BUSY("Busy"),

	@XmlEnumValue("OOF")
	OOF("OOF"),

	@XmlEnumValue("NoData")
	NO_DATA("NoData"),

	@XmlEnumValue("WorkingElsewhere")
	WORKING_ELSEWHERE("WorkingElsewhere");

	private final String value;

	LegacyFreeBusyType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}

	/**
	 * Linear scan with a case-sensitive equals on the wire string: fromValue("OOF") returns OOF,
	 * while "oof", an unknown name or null throws IllegalArgumentException carrying the input.
	 */
	public static LegacyFreeBusyType fromValue(String v)
	{
		for (LegacyFreeBusyType c : LegacyFreeBusyType.values())
		{
			if (c.value.equals(v))
			{
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
