/*
 * Maps the three XML enumeration strings None, Owned and All onto Java constants so JAXB can read
 * and write them.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PermissionActionType")
@XmlEnum
public enum PermissionActionType
{
	@XmlEnumValue("None")
	NONE("None"),

	@XmlEnumValue("Owned")
	OWNED("Owned"),

	@XmlEnumValue("All")
	ALL("All");

	private final String value;

	PermissionActionType(String v)
	{
		value = v;
	}

	/**
	 * Returns the exact schema string given at construction, for example "Owned" for OWNED.
	 */
	public String value()
	{
		return value;
	}
}
