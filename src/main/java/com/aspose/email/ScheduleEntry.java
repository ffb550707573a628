package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

/**
 * One line of a zone of the time zone database: the standard offset from UTC, the name of the
 * daylight saving rules that apply (or a fixed saving), the format of the zone's abbreviation,
 * and the moment until which the line holds (none for the current line).
 */
class ScheduleEntry
{
	/**
	 * A zero offset until one is set.
	 */
	private TimeSpan offset = new TimeSpan();
	private String reference;
	private String label;
	private ScheduleTime time;

	ScheduleEntry()
	{
	}

	/**
	 * Gets the standard offset from UTC.
	 */
	TimeSpan getOffset()
	{
		return offset;
	}

	void setOffset(TimeSpan value)
	{
		offset = value;
	}

	/**
	 * Gets the standard offset from UTC.
	 */
	TimeSpan getBaseOffset()
	{
		return offset;
	}

	void setReference(String value)
	{
		reference = value;
	}

	/**
	 * Gets the name of the rules the line follows, the key of the rule table.
	 */
	String getKey()
	{
		return reference;
	}

	/**
	 * Gets the format of the abbreviation, e.g. "CE%sT".
	 */
	String getLabel()
	{
		return label;
	}

	void setLabel(String value)
	{
		label = value;
	}

	/**
	 * Gets the moment until which the line holds, or null for the current line.
	 */
	ScheduleTime getTime()
	{
		return time;
	}

	void setTime(ScheduleTime value)
	{
		time = value;
	}

	/**
	 * Both bounds stay null until their setters are called.
	 */
	private Bound start;
	private Bound end;

	/**
	 * Gets the moment from which the line holds.
	 */
	Bound getStart()
	{
		return start;
	}

	void setStart(Bound value)
	{
		start = value;
	}

	/**
	 * Gets the moment until which the line holds.
	 */
	Bound getEnd()
	{
		return end;
	}

	void setEnd(Bound value)
	{
		end = value;
	}

	/**
	 * A moment that begins or ends a line, as a UTC time and as the wall-clock time of the zone.
	 */
	static final class Bound
	{
		private final DateTime utcValue;
		private final DateTime localValue;

		Bound(DateTime utcValue, DateTime localValue)
		{
			// A null value fails here, at construction, not when it is read.
			this.utcValue = utcValue.Clone();
			this.localValue = localValue.Clone();
		}

		DateTime getUtcValue()
		{
			return utcValue.Clone();
		}

		DateTime getLocalValue()
		{
			return localValue.Clone();
		}
	}
}
