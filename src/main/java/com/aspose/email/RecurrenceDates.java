/*
 * Weekday arithmetic for recurrence rules. It counts a weekday's occurrences in a month or year,
 * finds its nth or nth-from-last occurrence, and locates week starts for a chosen first weekday.
 * Weekdays are ints, and getWeekdayDistance wraps their differences into the range 0 to 6.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.globalization.Calendar;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

class RecurrenceDates {
	/**
	 * The backward weekly walk within dt's month gives dt's week position; day 15 yields 3 (15, 8,
	 * 1).
	 */
	static int getWeekCountInMonth(DateTime dt) {
		DateTime date = dt.Clone();
		int count = 0;
		while (date.getMonth() == dt.getMonth()) {
			count++;
			date = date.addDays(-7.0).Clone();
		}
		return count;
	}

	static int countWeekdayInMonth(DateTime dt, int weekday) {
		// Steps one day at a time until the first match, then one week at a time; a 31-day month
		// starting on that weekday gives 5.
		DateTime date = new DateTime(dt.getYear(), dt.getMonth(), 1, 0, 0, 0);
		int inc = 1;
		int count = 0;
		while (date.getMonth() == dt.getMonth()) {
			if (date.getDayOfWeek() == weekday) {
				count++;
				inc = 7;
			}

			date = date.addDays(inc).Clone();
		}

		return count;
	}

	static DateTime getNthWeekdayOfMonth(DateTime dt, ByDay byDay) {
		Assertions.check(!byDay.isAllOccurrences());
		// start keeps dt's time of day, and negative occurrences resolve against the month's
		// count.
		DateTime start = new DateTime(dt.getYear(), dt.getMonth(), 1, dt.getHour(), dt.getMinute(), dt.getSecond());
		int n = RecurrenceDates.normalizeOccurrence(byDay.getNthOccurrence(),
				RecurrenceDates.countWeekdayInMonth(dt.Clone(), byDay.getDayOfWeek()));
		return getNthWeekdayFrom(start.Clone(), new ByDay(n, byDay.getDayOfWeek()));
	}

	static int getWeekCountInYear(DateTime dt) {
		int count = 0;
		DateTime date = dt.Clone();
		while (date.getYear() == dt.getYear()) {
			count++;
			date = date.addDays(-7.0).Clone();
		}
		return count;
	}

	static int countWeekdayInYear(DateTime dt, int weekday) {
		DateTime date = new DateTime(dt.getYear(), 1, 1, 0, 0, 0);
		int inc = 1;
		int count = 0;
		while (date.getYear() == dt.getYear()) {
			if (date.getDayOfWeek() == weekday) {
				count++;
				inc = 7;
			}

			date = date.addDays(inc).Clone();
		}

		return count;
	}

	static DateTime getNthWeekdayOfYear(DateTime dt, ByDay byDay) {
		Assertions.check(!byDay.isAllOccurrences());
		DateTime start = new DateTime(dt.getYear(), 1, 1, dt.getHour(), dt.getMinute(), dt.getSecond());
		int n = RecurrenceDates.normalizeOccurrence(byDay.getNthOccurrence(),
				RecurrenceDates.countWeekdayInYear(dt.Clone(), byDay.getDayOfWeek()));
		return getNthWeekdayFrom(start.Clone(), new ByDay(n, byDay.getDayOfWeek()));
	}

	/**
	 * Counts dt and each earlier 7-day step back to a boundary: next year's first week start if dt
	 * has reached it, otherwise this year's.
	 */
	static int countRemainingWeekdays(DateTime dt, int weekday) {
		DateTime date = dt.Clone();
		int count = 0;
		DateTime nextWeek = getFirstWeekStart(dt.getYear() + 1, weekday).Clone();
		if (DateTime.op_GreaterThan(nextWeek, dt)) {
			nextWeek = getFirstWeekStart(dt.getYear(), weekday).Clone();
		}

		while (DateTime.op_GreaterThanOrEqual(date, nextWeek)) {
			count++;
			date = date.addDays(-7.0).Clone();
		}

		return count;
	}

	private static DateTime getNthWeekdayFrom(DateTime start, ByDay byDay) {
		// Takes the first matching weekday on or after start, then adds n-1 weeks.
		return getNextWeekday(start.Clone(), byDay.getDayOfWeek()).addDays(7 * (byDay.getNthOccurrence() - 1));
	}

	static int getWeeksInYear(int year, int startWeek) {
		Calendar calendar = CultureInfo.getCurrentCulture().getCalendar();
		// The year has 53 weeks when January 1 lies three days after the week start, or two days
		// after it in a leap year.
		int d = getWeekdayDistance(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), startWeek);
		if (d == 3) return 53;
		if (calendar.isLeapYear(year))
			if (getWeekdayDistance(new DateTime(year, 1, 1, 1, 1, 1).getDayOfWeek(), startWeek) == 2) return 53;
		return 52;
	}

	static DateTime resolveNthWeekday(int year, ByDay byDay, int startWeek) {
		if (byDay.getNthOccurrence() == 0) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		DateTime date = RecurrenceDates.getFirstWeekStart(year, startWeek).Clone();
		int weekdayOffset = RecurrenceDates.getWeekdayDistance(byDay.getDayOfWeek(), startWeek);
		// Negative occurrences count back from the week total, so -1 of 52 becomes 52.
		int occurence = RecurrenceDates.normalizeOccurrence(byDay.getNthOccurrence(),
				RecurrenceDates.getWeeksInYear(year, startWeek));
		date.addDays(weekdayOffset).CloneTo(date);
		return date.addDays(7 * (occurence - 1));
	}

	static int normalizeOccurrence(int occurence, int occurrencesCount) {
		// -1 maps to the count and -2 to count-1; positive values pass through unchanged.
		return occurence < 0 ? occurrencesCount + occurence + 1 : occurence;
	}

	private static DateTime getNextWeekday(DateTime date, int weekday) {
		int d1 = IntParser.toInt(Integer.valueOf(date.getDayOfWeek()));
		int d2 = IntParser.toInt(Integer.valueOf(weekday));
		// Adds 7 when the target weekday comes earlier than date's, so going from 5 to 2 adds
		// 2-5+7 = 4.
		return date.addDays(d2 - d1 + ((d1 <= d2) ? 0 : 7));
	}

	static DateTime getFirstWeekStart(int year, int startWeek) {
		DateTime date = new DateTime(year, 1, 1, 0, 0, 0);
		int d = getWeekdayDistance(date.getDayOfWeek(), startWeek);
		// When January 1 is more than three days past the week start, the first week begins at the
		// next week start, so d = 5 adds 2 days.
		if (d > 3) {
			return date.addDays(7 - d);
		}

		return date.addDays(-d);
	}

	static DateTime getWeekStart(DateTime dt, int startWeek) {
		DateTime result = new DateTime();
		dt.addDays(-getWeekdayDistance(dt.getDayOfWeek(), startWeek)).CloneTo(result);
		// Rebuilds the date at midnight, dropping the time of day.
		return new DateTime(result.getYear(), result.getMonth(), result.getDay(), 0, 0, 0);
	}

	static int getWeekdayDistance(int date, int startWeek) {
		int distance = date - startWeek;
		// Wraps negative differences: date 1 with start 3 gives -2, which becomes 5.
		return distance < 0 ? 7 + distance : distance;
	}
}
