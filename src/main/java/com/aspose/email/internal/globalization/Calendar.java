package com.aspose.email.internal.globalization;

import com.aspose.email.system.DateTime;

/**
 * Calendar arithmetic of a culture (.NET Calendar); {@link CultureCalendar} is the Gregorian one.
 */
public interface Calendar
{
	boolean isLeapYear(int year);

	int getDaysInMonth(int year, int month);

	int getDaysInYear(int year);

	int getMonthsInYear(int year);

	int getDayOfYear(DateTime time);

	DateTime addWeeks(DateTime time, int weeks);

	/**
	 * In CultureCalendar, rule is 0 to 2 and firstDayOfWeek is 0 (Sunday) to 6; other values
	 * throw.
	 */
	int getWeekOfYear(DateTime time, int rule, int firstDayOfWeek);
}
