/*
 * Base class that holds the common recurrence settings (interval, occurrence count, end date, week
 * start) and turns a pattern into a MapiRecurrenceProperty. The static converters are yearly,
 * monthly, weekly and daily. Each one builds a RecurrenceRecord from the frequency and occurrence
 * count, then adds the until date and interval only when they differ from the defaults the
 * constructors set. Next it fills the day, month, month-day and set-position lists from the
 * pattern's start fields. It ends by mapping the week start through toWeekDay and wrapping the
 * record.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 Represents base class for recurrence pattern.
*/
public abstract class RecurrencePattern 
{
	/** 
	Represents occurrence interval.
	*/
	int interval;
	/** 
	Represents occurs number.
	*/
	int occurs;
	/** 
	Represents week start day.
	*/
	int weekStart;

	/// <summary>
	/// Initializes a new instance of the <see cref="RecurrencePattern"/> class.
	/// </summary>
	protected RecurrencePattern()
	{
		// These defaults act as markers: the converters skip setUntil while endDate is still
		// MinValue and skip setInterval while interval is -1.
		occurs = 0;
		DateTime.MinValue.CloneTo(endDate);
		interval = -1;
		// Week start 1 maps to ByDayEntry.MONDAY in toWeekDay.
		weekStart = 1;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="RecurrencePattern"/> class.
	/// </summary>
	/// <param name="endDate">The end date.</param>
	RecurrencePattern(DateTime endDate)
	{
		this();
		// this() runs first to set every default, and only then is the MinValue end date replaced
		// by the given one.
		endDate.CloneTo(this.endDate);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="RecurrencePattern"/> class.
	/// </summary>
	/// <param name="endDate">The end date.</param>
	protected RecurrencePattern(Date endDate)
	{
		this(DateTime.fromJava(endDate));
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="RecurrencePattern"/> class.
	/// </summary>
	/// <param name="occurs">The occurs.</param>
	protected RecurrencePattern(int occurs)
	{
		this();
		// Only occurs is overridden here, so the end date stays MinValue and the converters add no
		// until date.
		this.occurs = occurs;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="RecurrencePattern"/> class.
	/// </summary>
	/// <param name="endDate">The end date.</param>
	/// <param name="interval">The interval.</param>
	RecurrencePattern(DateTime endDate, int interval)
	{
		// Chains through the end-date constructor, which in turn runs the default constructor, so
		// the interval is set last and wins over the -1 default.
		this(endDate.Clone());
		this.interval = interval;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="RecurrencePattern"/> class.
	/// </summary>
	/// <param name="endDate">The end date.</param>
	/// <param name="interval">The interval.</param>
	protected RecurrencePattern(Date endDate, int interval)
	{
		this(DateTime.fromJava(endDate), interval);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="RecurrencePattern"/> class.
	/// </summary>
	/// <param name="occurs">The occurs.</param>
	/// <param name="interval">The interval.</param>
	protected RecurrencePattern(int occurs, int interval)
	{
		this(occurs);
		this.interval = interval;
	}
	
	/// <summary>
	/// Represents occurrence interval.
	/// </summary>
	public int getInterval()
	{
	    return interval;
	}

	public void setInterval(int value)
	{
	    interval = value;
	}
	
	/// <summary>
	/// Represents occurs number.
	/// </summary>
	public int getOccurs()
	{
	    return occurs;
	}

	public void setOccurs(int value)
	{
	    occurs = value;
	}
	
	/// <summary>
	/// Represents recurrence end date.
	/// </summary>
	DateTime getEndDateTime()
	{
		return endDate;
	}
	
	public Date getEndDate()
	{
		return DateTime.toJava(getEndDateTime());
	}

	void setEndDateTime(DateTime value)
	{
	    value.CloneTo(endDate);
	}
	/**
	 * Starts as a new DateTime, so the constructors and setEndDateTime always have an object to
	 * copy into through CloneTo.
	 */
	DateTime endDate = new DateTime();
	
	/// <summary>
	/// Represents recurrence end date.
	/// </summary>
	public void setEndDate(Date value)
	{
		setEndDateTime(DateTime.fromJava(value));
	}

	/// <summary>
	/// Represents week start day.
	/// </summary>
	/// <value>The week start.</value>
	public int getWeekStart()
	{
	    return weekStart;
	}

	public void setWeekStart(int value)
	{
	    weekStart = value;
	}


	/**
	 * The record starts with the YEARLY frequency and the pattern's occurrence count. The other
	 * parts are added only when the pattern's fields pass the checks below.
	 */
	static MapiRecurrenceProperty toYearlyRecurrence(YearlyRecurrencePattern pattern)
	{
		RecurrenceRecord r = new RecurrenceRecord(RecurrenceRecord.YEARLY, pattern.getOccurs());
		// An end date still at MinValue means no end, so Until is left unset.
		if (DateTime.op_GreaterThan(pattern.getEndDateTime(), DateTime.MinValue))
		{
			r.setUntil(new DateValue(pattern.getEndDateTime().Clone(), true));
		}
		if (pattern.getInterval() > -1)
		{
			r.setInterval(pattern.getInterval());
		}
		// A start month of -1 or less is left out of ByMonth.
		if (pattern.getStartMonth() > -1)
		{
			r.getByMonth().add(pattern.getStartMonth());
		}
		if (pattern.startDayValue() > -1)
		{
			// With no start position (-1 or less) the day entry gets index 0. Otherwise the
			// position is passed through, except that 5 becomes -1. For example, position 2 with
			// start day 3 gives (WEDNESDAY, 2), and position 5 with start day 5 gives (FRIDAY,
			// -1).
			int index = 0;
			if (pattern.getStartPosition() > -1)
			{
				// position 5 stands for the last occurrence
				if (pattern.getStartPosition() == 5)
				{
					index = -1;
				}
				else
				{
					index = pattern.getStartPosition();
				}
			}
			// Day codes 1 to 7 map to MONDAY through SUNDAY. A code outside 1 to 10 adds nothing.
			switch (pattern.getStartDay())
			{
				case 1:
					r.getByDay().add(new ByDayEntry(ByDayEntry.MONDAY, index));
					break;
				case 2:
					r.getByDay().add(new ByDayEntry(ByDayEntry.TUESDAY, index));
					break;
				case 3:
					r.getByDay().add(new ByDayEntry(ByDayEntry.WEDNESDAY, index));
					break;
				case 4:
					r.getByDay().add(new ByDayEntry(ByDayEntry.THURSDAY, index));
					break;
				case 5:
					r.getByDay().add(new ByDayEntry(ByDayEntry.FRIDAY, index));
					break;
				case 6:
					r.getByDay().add(new ByDayEntry(ByDayEntry.SATURDAY, index));
					break;
				case 7:
					r.getByDay().add(new ByDayEntry(ByDayEntry.SUNDAY, index));
					break;
				// Codes 8, 9 and 10 clear ByDay and add one entry with index 0. The position then
				// goes to BySetPos instead, using the same rule where 5 becomes -1, and nothing is
				// added when the position is -1.
				case 8:
					r.getByDay().clear();
					r.getByDay().add(new ByDayEntry(StringDecoder.decode(new byte[]{}), 0));
					if (pattern.getStartPosition() > -1)
					{
						if (pattern.getStartPosition() == 5)
						{
							r.getBySetPos().add(-1);
						}
						else
						{
							r.getBySetPos().add(pattern.getStartPosition());
						}
					}
					break;
				case 9:
					r.getByDay().clear();
					r.getByDay().add(new ByDayEntry(StringDecoder.decode(new byte[]{}), 0));
					if (pattern.getStartPosition() > -1)
					{
						if (pattern.getStartPosition() == 5)
						{
							r.getBySetPos().add(-1);
						}
						else
						{
							r.getBySetPos().add(pattern.getStartPosition());
						}
					}
					break;
				case 10:
					r.getByDay().clear();
					r.getByDay().add(new ByDayEntry(StringDecoder.decode(new byte[]{}), 0));
					if (pattern.getStartPosition() > -1)
					{
						if (pattern.getStartPosition() == 5)
						{
							r.getBySetPos().add(-1);
						}
						else
						{
							r.getBySetPos().add(pattern.getStartPosition());
						}
					}
					break;
			}
		}
		// Only start offsets from 1 to 31 become a ByMonthDay value, and 0 or anything above 31 is
		// dropped.
		if (pattern.getStartOffset() > 0 && pattern.getStartOffset() <= 31)
		{
			r.getByMonthDay().add(pattern.getStartOffset());
		}
		// toWeekDay returns null for a week start outside 1 to 10.
		r.setWeekStart(toWeekDay(pattern.getWeekStart()).getDayCode());
		MapiRecurrenceProperty recurrenceProperty = new MapiRecurrenceProperty(r);
		return recurrenceProperty;
	}

	static MapiRecurrenceProperty toMonthlyRecurrence(MonthlyRecurrencePattern pattern)
	{
		RecurrenceRecord r = new RecurrenceRecord(RecurrenceRecord.MONTHLY, pattern.getOccurs());
		if (DateTime.op_GreaterThan(pattern.getEndDateTime(), DateTime.MinValue))
		{
			r.setUntil(new DateValue(pattern.getEndDateTime().Clone(), true));
		}
		if (pattern.getInterval() > -1)
		{
			r.setInterval(pattern.getInterval());
		}
		// The pattern's own week start is overwritten with 1 here, so every monthly record gets
		// MONDAY as its week start through toWeekDay.
		pattern.setWeekStart(1);
		// Unlike the yearly converter, the month day is added before the day entries, and no
		// ByMonth value is written.
		if (pattern.getStartOffset() > 0 && pattern.getStartOffset() <= 31)
		{
			r.getByMonthDay().add(pattern.getStartOffset());
		}
		if (pattern.startDayValue() > -1)
		{
			int index = 0;
			if (pattern.getStartPosition() > -1)
			{
				// position 5 stands for the last occurrence
				if (pattern.getStartPosition() == 5)
				{
					index = -1;
				}
				else
				{
					index = pattern.getStartPosition();
				}
			}
			switch (pattern.getStartDay())
			{
				case 1:
					r.getByDay().add(new ByDayEntry(ByDayEntry.MONDAY, index));
					break;
				case 2:
					r.getByDay().add(new ByDayEntry(ByDayEntry.TUESDAY, index));
					break;
				case 3:
					r.getByDay().add(new ByDayEntry(ByDayEntry.WEDNESDAY, index));
					break;
				case 4:
					r.getByDay().add(new ByDayEntry(ByDayEntry.THURSDAY, index));
					break;
				case 5:
					r.getByDay().add(new ByDayEntry(ByDayEntry.FRIDAY, index));
					break;
				case 6:
					r.getByDay().add(new ByDayEntry(ByDayEntry.SATURDAY, index));
					break;
				case 7:
					r.getByDay().add(new ByDayEntry(ByDayEntry.SUNDAY, index));
					break;
				case 8:
					r.getByDay().clear();
					r.getByDay().add(new ByDayEntry(StringDecoder.decode(new byte[]{}), 0));
					if (pattern.getStartPosition() > -1)
					{
						if (pattern.getStartPosition() == 5)
						{
							r.getBySetPos().add(-1);
						}
						else
						{
							r.getBySetPos().add(pattern.getStartPosition());
						}
					}
					break;
				case 9:
					r.getByDay().clear();
					r.getByDay().add(new ByDayEntry(StringDecoder.decode(new byte[]{}), 0));
					if (pattern.getStartPosition() > -1)
					{
						if (pattern.getStartPosition() == 5)
						{
							r.getBySetPos().add(-1);
						}
						else
						{
							r.getBySetPos().add(pattern.getStartPosition());
						}
					}
					break;
				case 10:
					r.getByDay().clear();
					r.getByDay().add(new ByDayEntry(StringDecoder.decode(new byte[]{}), 0));
					if (pattern.getStartPosition() > -1)
					{
						if (pattern.getStartPosition() == 5)
						{
							r.getBySetPos().add(-1);
						}
						else
						{
							r.getBySetPos().add(pattern.getStartPosition());
						}
					}
					break;
			}
		}
		r.setWeekStart(toWeekDay(pattern.getWeekStart()).getDayCode());
		MapiRecurrenceProperty recurrenceProperty = new MapiRecurrenceProperty(r);
		return recurrenceProperty;
	}

	static MapiRecurrenceProperty toWeeklyRecurrence(WeeklyRecurrencePattern pattern)
	{
		RecurrenceRecord r = new RecurrenceRecord(RecurrenceRecord.WEEKLY, pattern.getOccurs());
		if (DateTime.op_GreaterThan(pattern.getEndDateTime(), DateTime.MinValue))
		{
			r.setUntil(new DateValue(pattern.getEndDateTime().Clone(), true));
		}
		if (pattern.getInterval() > -1)
		{
			r.setInterval(pattern.getInterval());
		}
		// Each start day is handled in array order, and a null or empty array adds no ByDay
		// entries.
		if (pattern.getStartDays() != null && Array.boxing(pattern.getStartDays()).getLength() > 0)
		{
			for (int i = 0; i < Array.boxing(pattern.getStartDays()).getLength(); i++)
			{
				switch (pattern.getStartDays()[i])
				{
					case 1:
						r.getByDay().add(ByDayEntry.MONDAY);
						break;
					case 2:
						r.getByDay().add(ByDayEntry.TUESDAY);
						break;
					case 3:
						r.getByDay().add(ByDayEntry.WEDNESDAY);
						break;
					case 4:
						r.getByDay().add(ByDayEntry.THURSDAY);
						break;
					case 5:
						r.getByDay().add(ByDayEntry.FRIDAY);
						break;
					case 6:
						r.getByDay().add(ByDayEntry.SATURDAY);
						break;
					case 7:
						r.getByDay().add(ByDayEntry.SUNDAY);
						break;
					case 8:
						// Codes 8 to 10 discard the days added so far, while later codes keep
						// appending. For example, {1, 8, 3} ends with the single index-0 entry
						// followed by WEDNESDAY.
						r.getByDay().clear();
						r.getByDay().add(new ByDayEntry(StringDecoder.decode(new byte[]{}), 0));
						break;
					case 9:
						r.getByDay().clear();
						r.getByDay().add(new ByDayEntry(StringDecoder.decode(new byte[]{}), 0));
						break;
					case 10:
						r.getByDay().clear();
						r.getByDay().add(new ByDayEntry(StringDecoder.decode(new byte[]{}), 0));
						break;
				}
			}
		}
		r.setWeekStart(toWeekDay(pattern.getWeekStart()).getDayCode());
		MapiRecurrenceProperty recurrenceProperty = new MapiRecurrenceProperty(r);
		return recurrenceProperty;
	}

	/**
	 * The daily converter sets only until, interval and week start, and it writes no day or month
	 * lists.
	 */
	static MapiRecurrenceProperty toDailyRecurrence(DailyRecurrencePattern pattern)
	{
		RecurrenceRecord r = new RecurrenceRecord(RecurrenceRecord.DAILY, pattern.getOccurs());
		r.setFrequency(RecurrenceRecord.DAILY);
		// Until is set whenever the end date differs from MinValue, which the other converters
		// check with a greater-than comparison instead.
		if (!DateTime.equals(pattern.getEndDateTime(), DateTime.MinValue))
		{
			r.setUntil(new DateValue(pattern.getEndDateTime().Clone(), true));
		}
		if (pattern.getInterval() > -1)
		{
			r.setInterval(pattern.getInterval());
		}
		r.setWeekStart(toWeekDay(pattern.getWeekStart()).getDayCode());
		MapiRecurrenceProperty recurrenceProperty = new MapiRecurrenceProperty(r);
		return recurrenceProperty;
	}
	
	/**
	 * Codes 1 to 7 return the shared MONDAY to SUNDAY entries. Codes 8 to 10 each build a new
	 * entry with index 0.
	 */
	private static ByDayEntry toWeekDay(int day)
	{
		switch (day)
		{
			case 1:
				return ByDayEntry.MONDAY;
			case 2:
				return ByDayEntry.TUESDAY;
			case 3:
				return ByDayEntry.WEDNESDAY;
			case 4:
				return ByDayEntry.THURSDAY;
			case 5:
				return ByDayEntry.FRIDAY;
			case 6:
				return ByDayEntry.SATURDAY;
			case 7:
				return ByDayEntry.SUNDAY;
			case 8:
				return new ByDayEntry(StringDecoder.decode(new byte[]{}), 0);
			case 9:
				return new ByDayEntry(StringDecoder.decode(new byte[]{}), 0);
			case 10:
				return new ByDayEntry(StringDecoder.decode(new byte[]{}), 0);
			default:
				return null;
		}
	}

}
