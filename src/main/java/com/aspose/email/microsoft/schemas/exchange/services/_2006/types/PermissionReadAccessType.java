/*
 * Binds the two XML read-access strings None and FullDetails to Java constants for JAXB.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PermissionReadAccessType")
@XmlEnum
public enum PermissionReadAccessType
{
	@XmlEnumValue("None")
	NONE("None"),

	@XmlEnumValue("FullDetails")
	FULL_DETAILS("FullDetails");

	private final String value;

	PermissionReadAccessType(String v)
	{
		value = v;
	}

	/**
	 * Returns the schema text given at construction, for example "FullDetails".
	 */
	public String value()
	{
		return value;
	}
}
