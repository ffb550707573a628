/*
 * Carries a single literal that is written as the required Value attribute of its element.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConstantValueType")
public class ConstantValueType
{
	/**
	 * The string is written as given, with no parsing or checking, and the setter does not reject
	 * null.
	 */
	@XmlAttribute(name = "Value", required = true)
	protected String value;

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
