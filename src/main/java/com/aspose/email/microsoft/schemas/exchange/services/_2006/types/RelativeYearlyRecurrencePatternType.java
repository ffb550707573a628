/*
 * Adds a month to the weekday and weekday-index pair. It derives directly from
 * RecurrencePatternBaseType, which has no elements, rather than from the interval base the monthly
 * variant uses, so it inherits no interval elements.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelativeYearlyRecurrencePatternType", propOrder = {
	"daysOfWeek",
	"dayOfWeekIndex",
	"month"
})
public class RelativeYearlyRecurrencePatternType extends RecurrencePatternBaseType
{
	// Holds a single DayOfWeekType despite the plural element name.
	@XmlElement(name = "DaysOfWeek")
	protected DayOfWeekType daysOfWeek;

	@XmlElement(name = "DayOfWeekIndex")
	protected DayOfWeekIndexType dayOfWeekIndex;

	// Month is the MonthNamesType enum, not a number; a null field leaves the Month element out.
	@XmlElement(name = "Month")
	protected MonthNamesType month;

	public DayOfWeekType getDaysOfWeek()
	{
		return daysOfWeek;
	}

	public void setDaysOfWeek(DayOfWeekType value)
	{
		this.daysOfWeek = value;
	}

	public DayOfWeekIndexType getDayOfWeekIndex()
	{
		return dayOfWeekIndex;
	}

	public void setDayOfWeekIndex(DayOfWeekIndexType value)
	{
		this.dayOfWeekIndex = value;
	}

	public MonthNamesType getMonth()
	{
		return month;
	}

	public void setMonth(MonthNamesType value)
	{
		this.month = value;
	}
}
