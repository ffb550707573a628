/*
 * Says whether a transition target names a Group or a Period; value() returns that exact XML text.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TransitionTargetKindType")
@XmlEnum
public enum TransitionTargetKindType
{
	@XmlEnumValue("Group")
	GROUP("Group"),

	@XmlEnumValue("Period")
	PERIOD("Period");

	private final String value;

	TransitionTargetKindType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}
}
