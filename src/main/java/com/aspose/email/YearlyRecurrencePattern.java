package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * <p>Yearly recurrence pattern: either a day of a month (the start offset and start month), or
 * the n-th given day of the week in a month (start position, start day and start month).</p>
 */
public class YearlyRecurrencePattern extends RecurrencePattern
{
	/**
	 * -1 marks start day, position and month as not set. The offset starts at 0, which its setter
	 * would refuse.
	 */
	private int startDay = -1;
	private int startOffset;
	private int startPosition = -1;
	private int startMonth = -1;

	public YearlyRecurrencePattern()
	{
	}

	/**
	 * Creates a yearly pattern on the given day of the given month.
	 *
	 * @param startOffset day of the month (1 to 31)
	 * @param startMonth month (1 to 12)
	 */
	public YearlyRecurrencePattern(int startOffset, int startMonth)
	{
		// Both values go through the setters, so they are range-checked.
		this();
		setStartOffset(startOffset);
		setStartMonth(startMonth);
	}

	int startDayValue()
	{
		return this.startDay;
	}

	public int getStartDay()
	{
		return startDay;
	}

	public void setStartDay(int value)
	{
		startDay = value;
	}

	public int getStartOffset()
	{
		return startOffset;
	}

	public void setStartOffset(int value)
	{
		// Only the range 1 to 31 is checked, so 31 is accepted for any month.
		if (value > 31 || value < 1)
			throw new ArgumentException("Day of the month must be in the range 1 to 31");

		startOffset = value;
	}

	/**
	 * The week of the month (1 to 4), 5 for the last one.
	 */
	public int getStartPosition()
	{
		return startPosition;
	}

	public void setStartPosition(int value)
	{
		startPosition = value;
	}

	public int getStartMonth()
	{
		return startMonth;
	}

	public void setStartMonth(int value)
	{
		if (value > 12 || value < 1)
			throw new ArgumentException("Month must be in the range 1 to 12");

		startMonth = value;
	}
}
