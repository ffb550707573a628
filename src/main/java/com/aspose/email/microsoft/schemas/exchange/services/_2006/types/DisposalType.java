/*
 * Names two ways a delete is carried out, HARD_DELETE and MOVE_TO_DELETED_ITEMS, and binds them to
 * their XML strings for JAXB.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DisposalType")
@XmlEnum
public enum DisposalType
{
	@XmlEnumValue("HardDelete")
	HARD_DELETE("HardDelete"),

	@XmlEnumValue("MoveToDeletedItems")
	MOVE_TO_DELETED_ITEMS("MoveToDeletedItems");

	private final String value;

	DisposalType(String v)
	{
		value = v;
	}

	/**
	 * Returns that XML string.
	 */
	public String value()
	{
		return value;
	}
}
