/*
 * Describes a time zone as a Bias plus optional standard and daylight time records, written in
 * that order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SerializableTimeZone", propOrder = {
	"bias",
	"standardTime",
	"daylightTime"
})
public class SerializableTimeZone
{
	@XmlElement(name = "Bias")
	protected Integer bias;

	@XmlElement(name = "StandardTime")
	protected SerializableTimeZoneTime standardTime;

	// Either time record may be null, and nothing here checks that both or neither are set.
	@XmlElement(name = "DaylightTime")
	protected SerializableTimeZoneTime daylightTime;

	// Unboxes the stored Integer and returns 0 when unset, so an absent Bias and an explicit 0
	// read the same.
	public int getBias()
	{
		if (bias == null)
		{
			return 0;
		}
		return bias;
	}

	public void setBias(Integer value)
	{
		this.bias = value;
	}

	public SerializableTimeZoneTime getStandardTime()
	{
		return standardTime;
	}

	public void setStandardTime(SerializableTimeZoneTime value)
	{
		this.standardTime = value;
	}

	public SerializableTimeZoneTime getDaylightTime()
	{
		return daylightTime;
	}

	public void setDaylightTime(SerializableTimeZoneTime value)
	{
		this.daylightTime = value;
	}
}
