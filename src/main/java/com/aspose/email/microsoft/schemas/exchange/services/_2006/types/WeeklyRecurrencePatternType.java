/*
 * Binds the JAXB weekly recurrence pattern: the weekdays on which it recurs and an optional first
 * day of the week. These are added to the interval fields inherited from
 * IntervalRecurrencePatternBaseType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WeeklyRecurrencePatternType", propOrder = {
	"daysOfWeek",
	"firstDayOfWeek"
})
public class WeeklyRecurrencePatternType extends IntervalRecurrencePatternBaseType
{
	// @XmlList writes all the days as one DaysOfWeek element holding a space-separated list of
	// values, not as one element per day.
	@XmlElement(name = "DaysOfWeek")
	@XmlList
	protected List<DayOfWeekType> daysOfWeek;

	@XmlElement(name = "FirstDayOfWeek")
	protected DayOfWeekType firstDayOfWeek;

	// Creates an empty list on first call and returns the live list. With no setter, callers add
	// or remove days on this list directly.
	public List<DayOfWeekType> getDaysOfWeek()
	{
		if (daysOfWeek == null)
		{
			daysOfWeek = new ArrayList<DayOfWeekType>();
		}
		return this.daysOfWeek;
	}

	public DayOfWeekType getFirstDayOfWeek()
	{
		return firstDayOfWeek;
	}

	public void setFirstDayOfWeek(DayOfWeekType value)
	{
		this.firstDayOfWeek = value;
	}
}
