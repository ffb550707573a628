/*
 * JAXB enumeration of the two conflict-resolution modes. value() returns the literal, for example
 * "AutoResolve", that is written to XML.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ConflictResolutionType")
@XmlEnum
public enum ConflictResolutionType
{
	@XmlEnumValue("AlwaysOverwrite")
	ALWAYS_OVERWRITE("AlwaysOverwrite"),

	@XmlEnumValue("AutoResolve")
	AUTO_RESOLVE("AutoResolve");

	private final String value;

	ConflictResolutionType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}
}
