/*
 * Describes a time zone as a base offset plus separate standard and daylight clock changes, each a
 * TimeChangeType, under an optional TimeZoneName attribute.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeZoneType", propOrder = {
	"baseOffset",
	"standard",
	"daylight"
})
public class TimeZoneType
{
	// Held as a javax.xml.datatype.Duration, the same type TimeChangeType uses for its own offset.
	@XmlElement(name = "BaseOffset")
	protected javax.xml.datatype.Duration baseOffset;

	@XmlElement(name = "Standard")
	protected TimeChangeType standard;

	// Null when absent. Standard and daylight are independent fields, so either may be set without
	// the other.
	@XmlElement(name = "Daylight")
	protected TimeChangeType daylight;

	@XmlAttribute(name = "TimeZoneName")
	protected String timeZoneName;

	public javax.xml.datatype.Duration getBaseOffset()
	{
		return baseOffset;
	}

	public void setBaseOffset(javax.xml.datatype.Duration value)
	{
		this.baseOffset = value;
	}

	public TimeChangeType getStandard()
	{
		return standard;
	}

	public void setStandard(TimeChangeType value)
	{
		this.standard = value;
	}

	public TimeChangeType getDaylight()
	{
		return daylight;
	}

	public void setDaylight(TimeChangeType value)
	{
		this.daylight = value;
	}

	public String getTimeZoneName()
	{
		return timeZoneName;
	}

	public void setTimeZoneName(String value)
	{
		this.timeZoneName = value;
	}
}
