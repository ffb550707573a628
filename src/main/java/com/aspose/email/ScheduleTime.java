package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * The moment until which a line of a zone holds: a year, and the month, day and time within it.
 */
class ScheduleTime extends RecurrencePattern2
{
	private int year;

	ScheduleTime()
	{
	}

	int getYear()
	{
		return year;
	}

	void setYear(int value)
	{
		year = value;
	}

	/**
	 * Gets the moment in the year the time names.
	 */
	DateTime getDateTime()
	{
		// Resolved in the stored year, which is 0 until setYear is called.
		return getDateForYear(year);
	}
}
