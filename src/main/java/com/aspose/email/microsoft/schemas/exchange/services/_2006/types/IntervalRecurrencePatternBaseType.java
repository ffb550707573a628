/*
 * Abstract base for recurrence patterns that carry an optional Interval element. XmlSeeAlso
 * registers the five listed subclasses with the binding context.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntervalRecurrencePatternBaseType", propOrder = {
	"interval"
})
@XmlSeeAlso({
	AbsoluteMonthlyRecurrencePatternType.class,
	DailyRecurrencePatternType.class,
	RegeneratingPatternBaseType.class,
	RelativeMonthlyRecurrencePatternType.class,
	WeeklyRecurrencePatternType.class
})
public abstract class IntervalRecurrencePatternBaseType extends RecurrencePatternBaseType
{
	@XmlElement(name = "Interval")
	protected Integer interval;

	// Unboxes with 0 as the default when Interval is absent, so unset and zero cannot be told
	// apart here.
	public int getInterval()
	{
		if (interval == null)
		{
			return 0;
		}
		return interval;
	}

	public void setInterval(Integer value)
	{
		this.interval = value;
	}
}
