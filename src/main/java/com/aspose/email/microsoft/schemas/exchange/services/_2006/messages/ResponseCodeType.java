package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ResponseCodeType")
@XmlEnum
public enum ResponseCodeType
{
	@XmlEnumValue("ErrorInternalServerTransientError")
	ERROR_INTERNAL_SERVER_TRANSIENT_ERROR("ErrorInternalServerTransientError"),

	@XmlEnumValue("NoError")
	NO_ERROR("NoError");

	private final String value;

	ResponseCodeType(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}

	public static ResponseCodeType fromValue(String v)
	{
		for (ResponseCodeType c : ResponseCodeType.values())
		{
			if (c.value.equals(v))
			{
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
