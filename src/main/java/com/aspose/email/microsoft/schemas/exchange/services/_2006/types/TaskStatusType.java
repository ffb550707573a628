/*
 * Lists the five task states, each bound to the exact XML text it is read from and written as.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TaskStatusType")
@XmlEnum
public enum TaskStatusType
{
	@XmlEnumValue("NotStarted")
	NOT_STARTED("NotStarted"),

	@XmlEnumValue("InProgress")
	IN_PROGRESS("InProgress"),

	@XmlEnumValue("Completed")
	COMPLETED("Completed"),

	@XmlEnumValue("WaitingOnOthers")
	WAITING_ON_OTHERS("WaitingOnOthers"),

	@XmlEnumValue("Deferred")
	DEFERRED("Deferred");

	/**
	 * value() returns this string, for example "WaitingOnOthers" for WAITING_ON_OTHERS, rather
	 * than the Java name of the constant.
	 */
	private final String value;

	TaskStatusType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}
}
