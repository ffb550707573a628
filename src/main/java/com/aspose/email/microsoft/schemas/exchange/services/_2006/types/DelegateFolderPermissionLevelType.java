/*
 * Lists the five folder permission levels a delegate can hold, bound by JAXB to the exact XML
 * strings given in each XmlEnumValue.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DelegateFolderPermissionLevelType")
@XmlEnum
public enum DelegateFolderPermissionLevelType
{
	@XmlEnumValue("None")
	NONE("None"),

	@XmlEnumValue("Editor")
	EDITOR("Editor"),

	@XmlEnumValue("Reviewer")
	REVIEWER("Reviewer"),

	@XmlEnumValue("Author")
	AUTHOR("Author"),

	@XmlEnumValue("Custom")
	CUSTOM("Custom");

	private final String value;

	DelegateFolderPermissionLevelType(String v)
	{
		value = v;
	}

	/**
	 * Returns the XML string, for example "Reviewer" for REVIEWER.
	 */
	public String value()
	{
		return value;
	}
}
