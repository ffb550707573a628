/*
 * Holds the only base point value, Beginning, that IndexedPageViewType accepts. value() returns
 * its XML text.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IndexBasePointType")
@XmlEnum
public enum IndexBasePointType
{
	@XmlEnumValue("Beginning")
	BEGINNING("Beginning");

	private final String value;

	IndexBasePointType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}
}
