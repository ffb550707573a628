/*
 * Enumerates the single item traversal value. SHALLOW maps to the XML text Shallow, which value()
 * also returns.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ItemQueryTraversalType")
@XmlEnum
public enum ItemQueryTraversalType
{
	@XmlEnumValue("Shallow")
	SHALLOW("Shallow");

	private final String value;

	ItemQueryTraversalType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}
}
