/*
 * Extends TransitionType with four optional elements, TimeOffset, Month, DayOfWeek and Occurrence,
 * written in that order after the inherited ones. Every accessor is a plain field read or write.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecurringDayTransitionType", propOrder = {
	"timeOffset",
	"month",
	"dayOfWeek",
	"occurrence"
})
public class RecurringDayTransitionType extends TransitionType
{
	// An xs:duration value held as javax.xml.datatype.Duration; null leaves TimeOffset out.
	@XmlElement(name = "TimeOffset")
	protected javax.xml.datatype.Duration timeOffset;

	@XmlElement(name = "Month")
	protected Integer month;

	@XmlElement(name = "DayOfWeek")
	protected DayOfWeekType dayOfWeek;

	@XmlElement(name = "Occurrence")
	protected Integer occurrence;

	public javax.xml.datatype.Duration getTimeOffset()
	{
		return timeOffset;
	}

	public void setTimeOffset(javax.xml.datatype.Duration value)
	{
		this.timeOffset = value;
	}

	// Unlike the getters in SerializableTimeZoneTime, this returns the boxed Integer. An unset
	// Month comes back as null rather than 0, so callers must check before unboxing; getOccurrence
	// behaves the same way.
	public Integer getMonth()
	{
		return month;
	}

	public void setMonth(Integer value)
	{
		this.month = value;
	}

	public DayOfWeekType getDayOfWeek()
	{
		return dayOfWeek;
	}

	public void setDayOfWeek(DayOfWeekType value)
	{
		this.dayOfWeek = value;
	}

	public Integer getOccurrence()
	{
		return occurrence;
	}

	public void setOccurrence(Integer value)
	{
		this.occurrence = value;
	}
}
