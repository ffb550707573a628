/*
 * Gregorian calendar arithmetic for years 1 to 9999: leap years, month and year lengths, day of
 * year and week numbers, built on a cumulative month table, with the day of the week taken from
 * java.time.LocalDate. Week numbering follows one of three rules and can fall back to the previous
 * year's last week.
 */
package com.aspose.email.internal.globalization;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * The Gregorian calendar (.NET GregorianCalendar). Week rules of getWeekOfYear: 0 first day,
 * 1 first full week, 2 first four-day week; days of the week: 0 Sunday to 6 Saturday.
 */
public class CultureCalendar implements CalendarCalculator
{
	/**
	 * Days before each month in a common year; entry 12 is the year length, so February has 59 -
	 * 31 = 28 days.
	 */
	private static final int[] DAYS_TO_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365};

	@Override
	public boolean isLeapYear(int year)
	{
		checkYear(year);
		return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
	}

	@Override
	public int getDaysInMonth(int year, int month)
	{
		checkYear(year);
		if (month < 1 || month > 12)
		{
			throw new ArgumentOutOfRangeException("month", "Month must be between one and twelve.");
		}
		int days = DAYS_TO_MONTH[month] - DAYS_TO_MONTH[month - 1];
		return month == 2 && isLeapYear(year) ? days + 1 : days;
	}

	@Override
	public int getDaysInYear(int year)
	{
		return isLeapYear(year) ? 366 : 365;
	}

	@Override
	public int getMonthsInYear(int year)
	{
		checkYear(year);
		return 12;
	}

	@Override
	public int getDayOfYear(DateTime time)
	{
		return dayOfYear(time.getYear(), time.getMonth(), time.getDay());
	}

	private int dayOfYear(int year, int month, int day)
	{
		int d = DAYS_TO_MONTH[month - 1] + day;
		// The leap day counts only after February, so March 1 of a leap year is 59 + 1 + 1 = 61.
		return month > 2 && isLeapYear(year) ? d + 1 : d;
	}

	@Override
	public DateTime addWeeks(DateTime time, int weeks)
	{
		return time.addDays(weeks * 7.0);
	}

	@Override
	public int getWeekOfYear(DateTime time, int rule, int firstDayOfWeek)
	{
		if (firstDayOfWeek < 0 || firstDayOfWeek > 6)
		{
			throw new ArgumentOutOfRangeException("firstDayOfWeek", "Valid values are between 0 and 6, inclusive.");
		}
		int year = time.getYear();
		int month = time.getMonth();
		int day = time.getDay();
		switch (rule)
		{
			case 0:
			{
				int dayOfYear = dayOfYear(year, month, day) - 1;
				// The weekday of January 1 may come out negative here; adding 14 before the modulo
				// keeps the offset in 0..6. If January 1 is a Sunday (0) and weeks start on Monday
				// (1), the offset is 6, so January 1 is in week 1 and January 2 is in week 2.
				int dayForJan1 = dayOfWeek(year, month, day) - (dayOfYear % 7);
				int offset = (dayForJan1 - firstDayOfWeek + 14) % 7;
				return (dayOfYear + offset) / 7 + 1;
			}
			case 1:
				return weekOfYearFullDays(year, month, day, firstDayOfWeek, 7);
			case 2:
				return weekOfYearFullDays(year, month, day, firstDayOfWeek, 4);
			default:
				throw new ArgumentOutOfRangeException("rule", "Valid values are between 0 and 2, inclusive.");
		}
	}

	private int weekOfYearFullDays(int year, int month, int day, int firstDayOfWeek, int fullDays)
	{
		int dayOfYear = dayOfYear(year, month, day) - 1;
		int dayForJan1 = dayOfWeek(year, month, day) - (dayOfYear % 7);
		int offset = (firstDayOfWeek - dayForJan1 + 14) % 7;
		// The offset is the day index of the first firstDayOfWeek in the year; when at least
		// fullDays days come before it, those days form week 1, so the start moves back a week.
		if (offset != 0 && offset >= fullDays)
		{
			offset -= 7;
		}
		int d = dayOfYear - offset;
		if (d >= 0)
		{
			return d / 7 + 1;
		}
		// the date belongs to the last week of the previous year
		return weekOfYearFullDays(year - 1, 12, 31, firstDayOfWeek, fullDays);
	}

	/** 0 Sunday to 6 Saturday. */
	private static int dayOfWeek(int year, int month, int day)
	{
		// ISO values run from Monday 1 to Sunday 7; modulo 7 turns Sunday into 0.
		return java.time.LocalDate.of(year, month, day).getDayOfWeek().getValue() % 7;
	}

	private static void checkYear(int year)
	{
		if (year < 1 || year > 9999)
		{
			throw new ArgumentOutOfRangeException("year", "Year must be between 1 and 9999.");
		}
	}
}
