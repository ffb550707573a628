/*
 * Holds a date as a count of 100-nanosecond ticks from the start of year 1 plus a kind flag, and
 * does calendar arithmetic, time zone conversion and Java, file-time and OLE conversions around
 * it. Calendar fields come from java.time's LocalDate for the whole days in the ticks, and time
 * fields come from dividing the ticks. Local and UTC conversions read the default zone's rules on
 * each call, so results follow whatever zone is set when they run. Text goes through
 * DateTimeFormat: formatting passes the offset from formatOffset, and parsing runs parseExact on
 * one or many patterns before build turns the fields into a value under the style flags.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

/**
 * A date and time (.NET DateTime): ticks of 100 nanoseconds since 0001-01-01 00:00:00, with a kind
 * (0 unspecified, 1 UTC, 2 local). Local conversions use the default time zone. Values are compared
 * by ticks only, whatever their kinds, as in .NET. Text is formatted and parsed with .NET format
 * strings, invariant culture.
 */
public class DateTime extends Struct<DateTime> implements Comparable<DateTime>
{
	public static final int KIND_UNSPECIFIED = 0;
	public static final int KIND_UTC = 1;
	public static final int KIND_LOCAL = 2;

	/**
	 * The ticks of MaxValue; the constructor rejects anything above it, so no value, built or
	 * computed, can exceed it.
	 */
	private static final long MAX_TICKS = 3155378975999999999L;
	/** Days from 0001-01-01 to 1970-01-01. */
	private static final long DAYS_TO_EPOCH = 719162L;
	/**
	 * 1970-01-01 in ticks, the base for every conversion to and from Java epoch seconds and
	 * milliseconds.
	 */
	private static final long EPOCH_TICKS = DAYS_TO_EPOCH * TimeSpan.TicksPerDay;
	/** Ticks at 1601-01-01, the start of Windows file times. */
	private static final long FILE_TIME_OFFSET = 504911232000000000L;
	/** Ticks at 1899-12-30, the start of OLE automation dates. */
	private static final long OA_DATE_OFFSET = 599264352000000000L;

	public static final DateTime MinValue = new DateTime(0L, KIND_UNSPECIFIED);
	public static final DateTime MaxValue = new DateTime(MAX_TICKS, KIND_UNSPECIFIED);

	/**
	 * Changed after construction only by CloneTo; every arithmetic method returns a new value.
	 */
	private long ticks;
	private int kind;

	public DateTime()
	{
	}

	public DateTime(long ticks)
	{
		this(ticks, KIND_UNSPECIFIED);
	}

	/**
	 * Both ranges are checked before anything is stored, and the kind must be 0, 1 or 2 before it
	 * is narrowed to int.
	 */
	public DateTime(long ticks, long kind)
	{
		if (ticks < 0 || ticks > MAX_TICKS)
		{
			throw new ArgumentOutOfRangeException("ticks", "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks.");
		}
		if (kind < KIND_UNSPECIFIED || kind > KIND_LOCAL)
		{
			throw new ArgumentException("Invalid DateTimeKind value.", "kind");
		}
		this.ticks = ticks;
		this.kind = (int) kind;
	}

	public DateTime(int year, int month, int day)
	{
		this(dateToTicks(year, month, day), KIND_UNSPECIFIED);
	}

	public DateTime(int year, int month, int day, int hour, int minute, int second)
	{
		this(year, month, day, hour, minute, second, 0, KIND_UNSPECIFIED);
	}

	public DateTime(int year, int month, int day, int hour, int minute, int second, long kind)
	{
		this(year, month, day, hour, minute, second, 0, kind);
	}

	public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, long kind)
	{
		// Each part is checked on its own, so 2023-02-30 fails in dateToTicks even when the time
		// is valid.
		this(dateToTicks(year, month, day) + timeToTicks(hour, minute, second) + checkMillisecond(millisecond) * TimeSpan.TicksPerMillisecond, kind);
	}

	private static long checkMillisecond(int millisecond)
	{
		if (millisecond < 0 || millisecond >= 1000)
		{
			throw new ArgumentOutOfRangeException("millisecond", "Valid values are between 0 and 999, inclusive.");
		}
		return millisecond;
	}

	private static long dateToTicks(int year, int month, int day)
	{
		if (year < 1 || year > 9999)
		{
			throw new ArgumentOutOfRangeException("year", "Year must be between 1 and 9999.");
		}
		if (month < 1 || month > 12)
		{
			throw new ArgumentOutOfRangeException("month", "Month must be between one and twelve.");
		}
		if (day < 1 || day > daysInMonth(year, month))
		{
			throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
		}
		// LocalDate counts days from 1970, so adding DAYS_TO_EPOCH rebases them onto year 1:
		// 1970-01-01 gives day 719162.
		return (LocalDate.of(year, month, day).toEpochDay() + DAYS_TO_EPOCH) * TimeSpan.TicksPerDay;
	}

	private static long timeToTicks(int hour, int minute, int second)
	{
		if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60 || second < 0 || second >= 60)
		{
			throw new ArgumentOutOfRangeException(null, "Hour, Minute, and Second parameters describe an un-representable DateTime.");
		}
		return hour * TimeSpan.TicksPerHour + minute * TimeSpan.TicksPerMinute + second * TimeSpan.TicksPerSecond;
	}

	public static boolean isLeapYear(int year)
	{
		if (year < 1 || year > 9999)
		{
			throw new ArgumentOutOfRangeException("year", "Year must be between 1 and 9999.");
		}
		// Gregorian rule: 1900 is not a leap year, 2000 is.
		return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
	}

	public static int daysInMonth(int year, int month)
	{
		if (month < 1 || month > 12)
		{
			throw new ArgumentOutOfRangeException("month", "Month must be between one and twelve.");
		}
		switch (month)
		{
			case 2:
				// isLeapYear throws for years outside 1 to 9999, so daysInMonth checks the year
				// for February only.
				return isLeapYear(year) ? 29 : 28;
			case 4:
			case 6:
			case 9:
			case 11:
				return 30;
			default:
				return 31;
		}
	}

	private LocalDate date()
	{
		// Whole days since year 1 are rebased to 1970 for LocalDate, and the time of day is
		// dropped by the integer division.
		return LocalDate.ofEpochDay(ticks / TimeSpan.TicksPerDay - DAYS_TO_EPOCH);
	}

	public long getTicks()
	{
		return ticks;
	}

	public int getKind()
	{
		return kind;
	}

	public int getYear()
	{
		return date().getYear();
	}

	public int getMonth()
	{
		return date().getMonthValue();
	}

	public int getDay()
	{
		return date().getDayOfMonth();
	}

	public int getDayOfYear()
	{
		return date().getDayOfYear();
	}

	/** The day of the week: 0 Sunday ... 6 Saturday. */
	public int getDayOfWeek()
	{
		// The +1 maps day 0 to 1, so 0001-01-01 counts as a Monday.
		return (int) ((ticks / TimeSpan.TicksPerDay + 1) % 7);
	}

	public int getHour()
	{
		return (int) ((ticks / TimeSpan.TicksPerHour) % 24);
	}

	public int getMinute()
	{
		return (int) ((ticks / TimeSpan.TicksPerMinute) % 60);
	}

	public int getSecond()
	{
		return (int) ((ticks / TimeSpan.TicksPerSecond) % 60);
	}

	public int getMillisecond()
	{
		return (int) ((ticks / TimeSpan.TicksPerMillisecond) % 1000);
	}

	/** The date part, time at midnight, same kind. */
	public DateTime getDate()
	{
		// Subtracting the remainder of the day gives midnight and keeps the kind.
		return new DateTime(ticks - ticks % TimeSpan.TicksPerDay, kind);
	}

	public TimeSpan getTimeOfDay()
	{
		return new TimeSpan(ticks % TimeSpan.TicksPerDay);
	}

	public static DateTime getNow()
	{
		return getUtcNow().toLocalTime();
	}

	public static DateTime getUtcNow()
	{
		Instant now = Instant.now();
		// Nanoseconds divided by 100 become ticks, and the epoch seconds are rebased onto year 1
		// through EPOCH_TICKS.
		return new DateTime(EPOCH_TICKS + now.getEpochSecond() * TimeSpan.TicksPerSecond + now.getNano() / 100, KIND_UTC);
	}

	public static DateTime getToday()
	{
		return getNow().getDate();
	}

	public static DateTime specifyKind(DateTime value, long kind)
	{
		return new DateTime(value.ticks, kind);
	}

	public DateTime addTicks(long value)
	{
		long result = ticks + value;
		// Besides the range tests, a positive value whose long sum wraps round is rejected too.
		if (result < 0 || result > MAX_TICKS || (value > 0 && result < ticks))
		{
			throw new ArgumentOutOfRangeException("value", "The added or subtracted value results in an un-representable DateTime.");
		}
		return new DateTime(result, kind);
	}

	public DateTime add(TimeSpan value)
	{
		return addTicks(value.getTicks());
	}

	private DateTime add(double value, long scale)
	{
		// Rounds to whole milliseconds, half away from zero, so finer precision is lost. For
		// example, addSeconds(1.23456) gives 1234.56 + 0.5 = 1235.06, cast to 1235 ms, which is
		// 12350000 ticks.
		double millis = value * (scale / TimeSpan.TicksPerMillisecond) + (value >= 0 ? 0.5 : -0.5);
		// Checked on the double before the cast, because a cast of a huge double to long would
		// saturate instead of failing.
		if (millis <= -315537897600000.0 || millis >= 315537897600000.0)
		{
			throw new ArgumentOutOfRangeException("value", "Value to add was out of range.");
		}
		return addTicks((long) millis * TimeSpan.TicksPerMillisecond);
	}

	public DateTime addSeconds(double value)
	{
		return add(value, TimeSpan.TicksPerSecond);
	}

	public DateTime addMinutes(double value)
	{
		return add(value, TimeSpan.TicksPerMinute);
	}

	public DateTime addHours(double value)
	{
		return add(value, TimeSpan.TicksPerHour);
	}

	public DateTime addDays(double value)
	{
		return add(value, TimeSpan.TicksPerDay);
	}

	/** Adds months, keeping the day when the month has it, else the month's last day. */
	public DateTime addMonths(int months)
	{
		if (months < -120000 || months > 120000)
		{
			throw new ArgumentOutOfRangeException("months", "Months value must be between +/-120000.");
		}
		LocalDate d = date();
		// Counts months from year 0 so floorDiv and floorMod split them back correctly even for
		// negative additions. For example, 2024-01 minus 2 gives total 24286, which is year 2023
		// and month 11.
		int total = d.getYear() * 12 + (d.getMonthValue() - 1) + months;
		int year = Math.floorDiv(total, 12);
		int month = Math.floorMod(total, 12) + 1;
		if (year < 1 || year > 9999)
		{
			throw new ArgumentOutOfRangeException("months", "The added or subtracted value results in an un-representable DateTime.");
		}
		// Clamps the day to the target month: Jan 31, 2023 plus one month gives Feb 28.
		int day = Math.min(d.getDayOfMonth(), daysInMonth(year, month));
		// The time of day is carried over unchanged.
		return new DateTime(dateToTicks(year, month, day) + ticks % TimeSpan.TicksPerDay, kind);
	}

	public DateTime addYears(int value)
	{
		if (value < -10000 || value > 10000)
		{
			throw new ArgumentOutOfRangeException("years", "Years value must be between +/-10000.");
		}
		// The years range keeps value * 12 within the months range, so the product cannot
		// overflow.
		return addMonths(value * 12);
	}

	public TimeSpan subtract(DateTime value)
	{
		// Kinds are ignored, so a UTC value minus a local value is just the difference of the raw
		// ticks.
		return new TimeSpan(ticks - value.ticks);
	}

	public DateTime subtract(TimeSpan value)
	{
		return addTicks(-value.getTicks());
	}

	public static DateTime op_Addition(DateTime d, TimeSpan t)
	{
		return d.add(t);
	}

	public static TimeSpan op_Subtraction(DateTime d1, DateTime d2)
	{
		return d1.subtract(d2);
	}

	public static DateTime op_Subtraction(DateTime d, TimeSpan t)
	{
		return d.subtract(t);
	}

	/**
	 * Each of these operators compares ticks only and ignores the kind.
	 */
	public static boolean op_Equality(DateTime d1, DateTime d2)
	{
		return d1.ticks == d2.ticks;
	}

	public static boolean op_Inequality(DateTime d1, DateTime d2)
	{
		return d1.ticks != d2.ticks;
	}

	public static boolean op_LessThan(DateTime d1, DateTime d2)
	{
		return d1.ticks < d2.ticks;
	}

	public static boolean op_LessThanOrEqual(DateTime d1, DateTime d2)
	{
		return d1.ticks <= d2.ticks;
	}

	public static boolean op_GreaterThan(DateTime d1, DateTime d2)
	{
		return d1.ticks > d2.ticks;
	}

	public static boolean op_GreaterThanOrEqual(DateTime d1, DateTime d2)
	{
		return d1.ticks >= d2.ticks;
	}

	@Override
	public int compareTo(DateTime other)
	{
		return Long.compare(ticks, other.ticks);
	}

	public static boolean equals(DateTime d1, DateTime d2)
	{
		return d1.ticks == d2.ticks;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Like hashCode, equality ignores the kind, so a UTC value and a local value with equal
		// ticks are equal and share a hash.
		return obj instanceof DateTime && ((DateTime) obj).ticks == ticks;
	}

	@Override
	public int hashCode()
	{
		// Folds the high 32 bits onto the low 32 bits.
		return (int) ticks ^ (int) (ticks >> 32);
	}

	@Override
	public DateTime Clone()
	{
		return new DateTime(ticks, kind);
	}

	@Override
	public void CloneTo(DateTime target)
	{
		// Copies into an existing instance; this is the one path that changes a value after
		// construction.
		target.ticks = ticks;
		target.kind = kind;
	}

	/** The offset of the default time zone from UTC at the given (local or unspecified) wall time. */
	static long localOffsetTicks(DateTime local)
	{
		LocalDateTime wall = local.toLocalDateTime();
		// The offset is looked up for the wall time, not an instant, so for times in a
		// daylight-saving gap or overlap the rules pick the offset before the transition.
		ZoneOffset offset = ZoneId.systemDefault().getRules().getOffset(wall);
		return offset.getTotalSeconds() * TimeSpan.TicksPerSecond;
	}

	private LocalDateTime toLocalDateTime()
	{
		// floorDiv and floorMod keep the nanosecond part non-negative before 1970: one tick before
		// the epoch gives seconds -1 and nanos 999999900.
		long seconds = Math.floorDiv(ticks - EPOCH_TICKS, TimeSpan.TicksPerSecond);
		int nanos = (int) Math.floorMod(ticks - EPOCH_TICKS, TimeSpan.TicksPerSecond) * 100;
		return LocalDateTime.ofEpochSecond(seconds, nanos, ZoneOffset.UTC);
	}

	private static long clamp(long value)
	{
		// Lets conversions near MinValue or MaxValue saturate instead of throwing in the
		// constructor.
		return Math.max(0L, Math.min(MAX_TICKS, value));
	}

	/** The same instant in UTC (a local or unspecified value is taken as local time). */
	public DateTime toUniversalTime()
	{
		if (kind == KIND_UTC)
		{
			return this;
		}
		// Subtracts the offset found for this wall time: 12:00 at +02:00 becomes 10:00 UTC.
		return new DateTime(clamp(ticks - localOffsetTicks(this)), KIND_UTC);
	}

	/** The same instant in local time (a UTC or unspecified value is taken as UTC). */
	public DateTime toLocalTime()
	{
		if (kind == KIND_LOCAL)
		{
			return this;
		}
		long seconds = Math.floorDiv(ticks - EPOCH_TICKS, TimeSpan.TicksPerSecond);
		// Here the offset is looked up at the UTC instant itself, so it is unambiguous, unlike the
		// wall-time lookup in toUniversalTime.
		ZoneOffset offset = ZoneId.systemDefault().getRules().getOffset(Instant.ofEpochSecond(seconds));
		return new DateTime(clamp(ticks + offset.getTotalSeconds() * TimeSpan.TicksPerSecond), KIND_LOCAL);
	}

	/** The number of milliseconds since 1970-01-01 UTC of this instant. */
	private long toEpochMillis()
	{
		DateTime utc = toUniversalTime();
		// floorDiv rounds toward the earlier millisecond for instants before 1970.
		return Math.floorDiv(utc.ticks - EPOCH_TICKS, TimeSpan.TicksPerMillisecond);
	}

	/** The Java date of this instant (a local or unspecified value is taken as local time); null gives null. */
	public static java.util.Date toJava(DateTime value)
	{
		if (value == null)
		{
			return null;
		}
		return new java.util.Date(value.toEpochMillis());
	}

	/** The local time of a Java date; null gives DateTime.MinValue. */
	public static DateTime fromJava(java.util.Date value)
	{
		if (value == null)
		{
			// Returns a copy, so a caller's CloneTo or later changes cannot alter the shared
			// MinValue.
			return MinValue.Clone();
		}
		// Java milliseconds become ticks and are clamped into range before the conversion to local
		// time.
		long utcTicks = EPOCH_TICKS + value.getTime() * TimeSpan.TicksPerMillisecond;
		return new DateTime(clamp(utcTicks), KIND_UTC).toLocalTime();
	}

	public static DateTime fromFileTime(long fileTime)
	{
		return fromFileTimeUtc(fileTime).toLocalTime();
	}

	public static DateTime fromFileTimeUtc(long fileTime)
	{
		// File times count from 1601, so the upper limit keeps fileTime + FILE_TIME_OFFSET within
		// MAX_TICKS.
		if (fileTime < 0 || fileTime > MAX_TICKS - FILE_TIME_OFFSET)
		{
			throw new ArgumentOutOfRangeException("fileTime", "Not a valid Win32 FileTime.");
		}
		return new DateTime(fileTime + FILE_TIME_OFFSET, KIND_UTC);
	}

	public long toFileTime()
	{
		return toUniversalTime().toFileTimeUtc();
	}

	public long toFileTimeUtc()
	{
		// Only a local value is converted to UTC; UTC and unspecified ticks are used as they are.
		long t = (kind == KIND_LOCAL ? toUniversalTime().ticks : ticks) - FILE_TIME_OFFSET;
		if (t < 0)
		{
			throw new ArgumentOutOfRangeException(null, "Not a valid Win32 FileTime.");
		}
		return t;
	}

	public static DateTime fromOADate(double d)
	{
		if (d >= 2958466.0 || d <= -657435.0)
		{
			throw new ArgumentException("Not a legal OleAut date.");
		}
		// Days scale to milliseconds at 86400000 per day, rounded half away from zero.
		long millis = (long) (d * 86400000.0 + (d >= 0 ? 0.5 : -0.5));
		// For negative dates the whole part counts days before 1899-12-30, but the fraction is
		// still the time after midnight, so the fraction is mirrored. For example, -1.25 gives
		// -108000000 ms, its remainder -21600000 doubled is subtracted, and the result is
		// -64800000 ms, which is 1899-12-29 06:00.
		if (millis < 0)
		{
			millis -= (millis % 86400000L) * 2;
		}
		return new DateTime(OA_DATE_OFFSET + millis * TimeSpan.TicksPerMillisecond, KIND_UNSPECIFIED);
	}

	public double toOADate()
	{
		// MinValue maps to 0.0.
		if (ticks == 0)
		{
			return 0.0;
		}
		long value = ticks;
		// A value within the first day is taken as a time of day on 1899-12-30, so it yields only
		// a fraction.
		if (value < TimeSpan.TicksPerDay)
		{
			value += OA_DATE_OFFSET;
		}
		long millis = (value - OA_DATE_OFFSET) / TimeSpan.TicksPerMillisecond;
		// This is the inverse of the mirroring in fromOADate. For example, 1899-12-29 06:00 gives
		// -64800000 ms, minus (86400000 - 64800000) * 2, which is -108000000 ms, i.e. -1.25.
		if (millis < 0)
		{
			long frac = millis % 86400000L;
			if (frac != 0)
			{
				millis -= (86400000L + frac) * 2;
			}
		}
		return (double) millis / 86400000.0;
	}

	/** The offset of this value from UTC for formatting: null when unspecified. */
	private Long formatOffset()
	{
		// A UTC value formats with offset 0, a local value with the zone offset at its wall time,
		// and an unspecified value with none.
		if (kind == KIND_UTC)
		{
			return 0L;
		}
		if (kind == KIND_LOCAL)
		{
			return localOffsetTicks(this);
		}
		return null;
	}

	/** Formats as MM/dd/yyyy HH:mm:ss (invariant culture). */
	@Override
	public String toString()
	{
		return toString("G");
	}

	/** Formats with a .NET standard or custom format string (invariant culture). */
	public String toString(String format)
	{
		// The utc flag makes 'K' write Z instead of a numeric offset.
		return DateTimeFormat.format(this, format, formatOffset(), kind == KIND_UTC);
	}

	/** Formats with a .NET format string; the culture provider is not used (invariant culture). */
	public String toString(String format, Object provider)
	{
		return toString(format);
	}

	public String toLongDateString()
	{
		return toString("D");
	}

	public String toShortTimeString()
	{
		return toString("t");
	}

	public String toLongTimeString()
	{
		return toString("T");
	}

	/** Builds the value a parse found, applying the DateTimeStyles flags. */
	private static DateTime build(DateTimeFormat.Parsed p, int styles)
	{
		// Read once, so the current local date fills in any missing date parts.
		DateTime today = getNow();
		int year = p.year;
		int month = p.month;
		int day = p.day;
		// When the text had no date at all (a time only), the date is today, or 0001-01-01 under
		// NO_CURRENT_DATE_DEFAULT. When some parts are present, a missing year is this year and a
		// missing month or day is 1.
		if (year < 0 && month < 0 && day < 0)
		{
			if ((styles & DateTimeFormat.NO_CURRENT_DATE_DEFAULT) != 0)
			{
				year = 1;
				month = 1;
				day = 1;
			}
			else
			{
				year = today.getYear();
				month = today.getMonth();
				day = today.getDay();
			}
		}
		else
		{
			year = year < 0 ? today.getYear() : year;
			month = month < 0 ? 1 : month;
			day = day < 0 ? 1 : day;
		}
		// Out-of-range fields return null instead of letting dateToTicks throw, so tryParseAny can
		// move on to the next pattern. Hours up to 99 can come from two digits, hence the time
		// checks.
		if (year < 1 || year > 9999 || month < 1 || month > 12 || day < 1 || day > daysInMonth(year, month)
				|| p.hour > 23 || p.minute > 59 || p.second > 59)
		{
			return null;
		}
		long t = dateToTicks(year, month, day) + timeToTicks(p.hour, p.minute, p.second) + p.fraction;
		// A UTC mark (Z, the GMT of 'R', or format 'u') means offset 0; otherwise any parsed
		// offset is used.
		Long offset = p.utcMark ? Long.valueOf(0L) : p.offsetTicks;
		if (offset == null && (styles & DateTimeFormat.ASSUME_UNIVERSAL) != 0)
		{
			offset = 0L;
		}
		DateTime result;
		if (offset != null)
		{
			// Removing the offset gives UTC: 10:00 at +02:00 becomes 08:00 UTC.
			long utc = t - offset;
			if (utc < 0 || utc > MAX_TICKS)
			{
				return null;
			}
			DateTime asUtc = new DateTime(utc, KIND_UTC);
			// With an offset, the result stays UTC only under ADJUST_TO_UNIVERSAL, or under
			// ROUNDTRIP_KIND with a UTC mark; otherwise it is converted to local time.
			if ((styles & DateTimeFormat.ADJUST_TO_UNIVERSAL) != 0 || ((styles & DateTimeFormat.ROUNDTRIP_KIND) != 0 && p.utcMark))
			{
				result = asUtc;
			}
			else
			{
				result = asUtc.toLocalTime();
			}
		}
		else if ((styles & DateTimeFormat.ASSUME_LOCAL) != 0)
		{
			result = new DateTime(t, KIND_LOCAL);
			if ((styles & DateTimeFormat.ADJUST_TO_UNIVERSAL) != 0)
			{
				result = result.toUniversalTime();
			}
		}
		else
		{
			// Without an offset or an assumed zone, the wall time is kept with unspecified kind.
			result = new DateTime(t, KIND_UNSPECIFIED);
		}
		return result;
	}

	private static DateTime tryParseAny(String s, int styles)
	{
		if (s == null)
		{
			return null;
		}
		// Free-form parsing tolerates whitespace on top of the caller's styles, but build still
		// gets only the caller's styles.
		int allStyles = styles | DateTimeFormat.ALLOW_LEADING_WHITE | DateTimeFormat.ALLOW_TRAILING_WHITE | DateTimeFormat.ALLOW_INNER_WHITE;
		// Patterns are tried in order, and the first whose fields also build into a valid date
		// wins: "2024-05-01" fails every pattern with a time and matches "yyyy-MM-dd".
		for (String format : DateTimeFormat.PARSE_FORMATS)
		{
			DateTimeFormat.Parsed p = DateTimeFormat.parseExact(s, format, allStyles);
			if (p != null)
			{
				DateTime result = build(p, styles);
				if (result != null)
				{
					return result;
				}
			}
		}
		return null;
	}

	/** Parses a date in one of the common forms (ISO 8601, RFC 1123, US and long forms, invariant culture). */
	public static DateTime parse(String s)
	{
		return parse(s, null, 0);
	}

	/** Parses as {@link #parse(String)}; the culture provider is not used (invariant culture). */
	public static DateTime parse(String s, Object provider)
	{
		return parse(s, provider, 0);
	}

	public static DateTime parse(String s, Object provider, int styles)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}
		DateTime result = tryParseAny(s, styles);
		if (result == null)
		{
			throw new FormatException("String '" + s + "' was not recognized as a valid DateTime.");
		}
		return result;
	}

	/** Parses into result[0]; returns false (and DateTime.MinValue) when the text is not a date. */
	public static boolean tryParse(String s, DateTime[] result)
	{
		return tryParse(s, null, 0, result);
	}

	public static boolean tryParse(String s, Object provider, int styles, DateTime[] result)
	{
		DateTime parsed = tryParseAny(s, styles);
		// The array needs at least one slot; on failure it receives a copy of MinValue.
		result[0] = parsed != null ? parsed : MinValue.Clone();
		return parsed != null;
	}

	public static DateTime parseExact(String s, String format, Object provider, int styles)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}
		if (format == null)
		{
			throw new ArgumentNullException("format");
		}
		DateTime[] result = new DateTime[1];
		if (!tryParseExact(s, format, provider, styles, result))
		{
			throw new FormatException("String '" + s + "' was not recognized as a valid DateTime.");
		}
		return result[0];
	}

	/** Parses text in exactly the given .NET format into result[0]; false (and DateTime.MinValue) when it does not match. */
	public static boolean tryParseExact(String s, String format, Object provider, int styles, DateTime[] result)
	{
		// Set first so that every false return leaves MinValue in the slot.
		result[0] = MinValue.Clone();
		if (s == null || format == null || format.isEmpty())
		{
			return false;
		}
		DateTimeFormat.Parsed p;
		try
		{
			// expandStandard throws FormatException for an unknown one-letter format, and that
			// becomes false here.
			p = DateTimeFormat.parseExact(s, format, styles);
		}
		catch (FormatException e)
		{
			return false;
		}
		if (p == null)
		{
			return false;
		}
		DateTime parsed = build(p, styles);
		if (parsed == null)
		{
			return false;
		}
		result[0] = parsed;
		return true;
	}
}
