/*
 * Carries one recurrence in nine optional slots, six for the pattern and three for the range.
 * Fields are written in propOrder, with all pattern elements first and then the range elements.
 * Nothing here enforces that only one pattern and one range are set, and every non-null field is
 * marshalled. A caller switching from one pattern kind to another must therefore null the old
 * field. Accessors are plain field reads and writes.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecurrenceType", propOrder = {
	"relativeYearlyRecurrence",
	"absoluteYearlyRecurrence",
	"relativeMonthlyRecurrence",
	"absoluteMonthlyRecurrence",
	"weeklyRecurrence",
	"dailyRecurrence",
	"noEndRecurrence",
	"endDateRecurrence",
	"numberedRecurrence"
})
public class RecurrenceType
{
	// The first six fields are the pattern slots, in XML order: relative yearly, absolute yearly,
	// relative monthly, absolute monthly, weekly and daily. Relative yearly derives straight from
	// RecurrencePatternBaseType, while relative monthly goes through
	// IntervalRecurrencePatternBaseType.
	@XmlElement(name = "RelativeYearlyRecurrence")
	protected RelativeYearlyRecurrencePatternType relativeYearlyRecurrence;

	@XmlElement(name = "AbsoluteYearlyRecurrence")
	protected AbsoluteYearlyRecurrencePatternType absoluteYearlyRecurrence;

	@XmlElement(name = "RelativeMonthlyRecurrence")
	protected RelativeMonthlyRecurrencePatternType relativeMonthlyRecurrence;

	@XmlElement(name = "AbsoluteMonthlyRecurrence")
	protected AbsoluteMonthlyRecurrencePatternType absoluteMonthlyRecurrence;

	@XmlElement(name = "WeeklyRecurrence")
	protected WeeklyRecurrencePatternType weeklyRecurrence;

	@XmlElement(name = "DailyRecurrence")
	protected DailyRecurrencePatternType dailyRecurrence;

	// The last three fields are the range slots: no end, end date and numbered, written after
	// every pattern element.
	@XmlElement(name = "NoEndRecurrence")
	protected NoEndRecurrenceRangeType noEndRecurrence;

	@XmlElement(name = "EndDateRecurrence")
	protected EndDateRecurrenceRangeType endDateRecurrence;

	@XmlElement(name = "NumberedRecurrence")
	protected NumberedRecurrenceRangeType numberedRecurrence;

	public RelativeYearlyRecurrencePatternType getRelativeYearlyRecurrence()
	{
		return relativeYearlyRecurrence;
	}

	// Setting one pattern does not clear the others. For example, calling setWeeklyRecurrence
	// after setDailyRecurrence leaves both non-null, and both appear in the XML.
	public void setRelativeYearlyRecurrence(RelativeYearlyRecurrencePatternType value)
	{
		this.relativeYearlyRecurrence = value;
	}

	public AbsoluteYearlyRecurrencePatternType getAbsoluteYearlyRecurrence()
	{
		return absoluteYearlyRecurrence;
	}

	public void setAbsoluteYearlyRecurrence(AbsoluteYearlyRecurrencePatternType value)
	{
		this.absoluteYearlyRecurrence = value;
	}

	public RelativeMonthlyRecurrencePatternType getRelativeMonthlyRecurrence()
	{
		return relativeMonthlyRecurrence;
	}

	public void setRelativeMonthlyRecurrence(RelativeMonthlyRecurrencePatternType value)
	{
		this.relativeMonthlyRecurrence = value;
	}

	public AbsoluteMonthlyRecurrencePatternType getAbsoluteMonthlyRecurrence()
	{
		return absoluteMonthlyRecurrence;
	}

	public void setAbsoluteMonthlyRecurrence(AbsoluteMonthlyRecurrencePatternType value)
	{
		this.absoluteMonthlyRecurrence = value;
	}

	public WeeklyRecurrencePatternType getWeeklyRecurrence()
	{
		return weeklyRecurrence;
	}

	public void setWeeklyRecurrence(WeeklyRecurrencePatternType value)
	{
		this.weeklyRecurrence = value;
	}

	public DailyRecurrencePatternType getDailyRecurrence()
	{
		return dailyRecurrence;
	}

	public void setDailyRecurrence(DailyRecurrencePatternType value)
	{
		this.dailyRecurrence = value;
	}

	public NoEndRecurrenceRangeType getNoEndRecurrence()
	{
		return noEndRecurrence;
	}

	// The same holds for ranges: to swap a numbered range for an end-date range, also pass null to
	// setNumberedRecurrence.
	public void setNoEndRecurrence(NoEndRecurrenceRangeType value)
	{
		this.noEndRecurrence = value;
	}

	public EndDateRecurrenceRangeType getEndDateRecurrence()
	{
		return endDateRecurrence;
	}

	public void setEndDateRecurrence(EndDateRecurrenceRangeType value)
	{
		this.endDateRecurrence = value;
	}

	public NumberedRecurrenceRangeType getNumberedRecurrence()
	{
		return numberedRecurrence;
	}

	public void setNumberedRecurrence(NumberedRecurrenceRangeType value)
	{
		this.numberedRecurrence = value;
	}
}
