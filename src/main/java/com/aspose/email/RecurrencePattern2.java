package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/// <summary>
/// Rule that yields a date in a given year from a month, a day pattern and a time offset.
/// </summary>
/// <seealso cref="Duration2"/>
class RecurrencePattern2
{
	/// <summary>
	/// An instance of <see cref="Duration2"/>
	/// </summary>
	private Duration2 pattern;

	/// <summary>
	/// The value of months.
	/// </summary>
	private int month;

	/// <summary>
	/// An instance of <see cref="TimeSpan"/>
	/// </summary>
	private TimeSpan offset;

	/// <summary>
	/// Generate an instance of <see cref="RecurrencePattern2"/>
	/// </summary>
	RecurrencePattern2()
	{
		pattern = new Duration2();
		month = 1;
		offset = new TimeSpan();
		cache = new Dictionary<Integer, DateTime>();
	}

	/// <summary>
	/// Dates already computed, by year
	/// </summary>
	private final Dictionary<Integer, DateTime> cache;

	/// <summary>
	/// Gets the pattern. <see cref="Duration2"/>
	/// </summary>
	/// <value>The pattern.</value>
	public Duration2 getPattern()
	{
		return pattern;
	}

	/// <summary>
	/// Copies the given value into the pattern.
	/// </summary>
	/// <param name= "value">The value.</param>
	void copyPatternTo(Duration2 value)
	{
		value.copyTo(this.pattern);
	}

	/// <summary>
	/// Gets or sets the month.
	/// </summary>
	/// <value>The month.</value>
	public int getMonth()
	{
		return month;
	}

	/// <summary>
	/// month
	/// </summary>
	/// <param name= "value">The value.</param>
	void setMonth(int value)
	{
		month = value;
	}

	/// <summary>
	/// Gets or sets the offset.
	/// </summary>
	/// <value>The offset.</value>
	public TimeSpan getOffset()
	{
		return offset;
	}

	/// <summary>
	/// Sets the offset.
	/// </summary>
	/// <param name= "value">The value.</param>
	void setOffset(TimeSpan value)
	{
		value.CloneTo(offset);
	}

	/// <summary>
	/// Gets or sets the occurrences.
	/// </summary>
	/// <value>The occurrences.</value>
	public int getOccurrences()
	{
		return occurrences;
	}

	/// <summary>
	/// occurrences
	/// </summary>
	/// <param name= "value">The value.</param>
	void setOccurrences(int value)
	{
		occurrences = value;
	}

	/// <summary>
	/// The occurrences
	/// </summary>
	private int occurrences;

	/// <summary>
	/// Gets the date for year.
	/// </summary>
	/// <param name= "year">The year.</param>
	/// <returns>DateTime Value</returns>
	public DateTime getDateForYear(int year)
	{
		DateTime value = DateTime.MinValue.Clone();

		// Check cache first
		if (cache.containsKey(year))
		{
			return cache.get_Item(year);
		}

		if (getPattern().getUnit() == 0)
		{
			// Fixed day of the month, first day when not set
			value = new DateTime(year, getMonth(), getPattern().getMinor() == 0 ? 1 : getPattern().getMinor(), 0, 0, 0, 0L);
		}
		else if (getPattern().getUnit() == 3)
		{
			// Search backwards from the end of the month for the weekday

			if (getPattern().getMinor() != ((byte)-1))
			{
				DateTime candidate = new DateTime(year, getMonth(), 1, 0, 0, 0, 0L).addMonths(1).addDays(-1.0).Clone();

				while (candidate.getDay() > getPattern().getMinor() || candidate.getDayOfWeek() != getPattern().getMajor())
				{
					candidate.addDays(-1.0).CloneTo(candidate);
				}

				candidate.CloneTo(value);
			}
			else
			{
				DateTime candidate = new DateTime(year, getMonth(), 1, 0, 0, 0, 0L).addMonths(1).addDays(-1.0).Clone();

				while (candidate.getDayOfWeek() != getPattern().getMajor())
				{
					candidate.addDays(-1.0).CloneTo(candidate);
				}

				candidate.CloneTo(value);
			}
		}
		else
		{
			// Search forwards from the start day for the weekday
			DateTime candidate = getPattern().getMinor() > 0 ? new DateTime(year, getMonth(), getPattern().getMinor(), 0, 0, 0, 0L) : new DateTime(year, getMonth(), 1, 0, 0, 0, 0L).addMonths(1).addDays(getPattern().getMinor());

			while (candidate.getDayOfWeek() != getPattern().getMajor())
			{
				candidate.addDays(1.0).CloneTo(candidate);
			}

			candidate.CloneTo(value);
		}

		if (DateTime.op_Inequality(value, DateTime.MinValue))
		{
			value.add(getOffset().Clone()).CloneTo(value);
		}

		// Cache
		cache.set_Item(year, value.Clone());

		return value;
	}

	/// <summary>
	/// Returns a <see cref="System.String"/> that represents this instance.
	/// </summary>
	/// <returns>A <see cref="System.String"/> that represents this instance.</returns>
	@Override
	public String toString()
	{
		return com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] { CronParser.MONTH_NAMES[getMonth() - 1], getPattern().copy(), getOffset().Clone(), getOrdinalLabel(getOccurrences()) });
	}

	/// <summary>
	/// Gets the ordinal label.
	/// </summary>
	/// <param name= "n">The n.</param>
	/// <returns>the string result</returns>
	public String getOrdinalLabel(int n)
	{
		switch(n)
		{
			case 0:
				return StringDecoder.decode(new byte[0]);
			case 1:
				return StringDecoder.decode(new byte[]{});
			case 2:
				return StringDecoder.decode(new byte[]{});
			default:
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] { }));
		}
	}
}
