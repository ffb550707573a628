package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.time.zone.ZoneOffsetTransition;
import java.time.zone.ZoneRules;
import java.util.List;
import java.util.Locale;

/**
 * A time zone of the time zone database (IANA, as the Java runtime ships it): its identifier,
 * its offsets from UTC and the transitions between standard and daylight time. Dates are
 * .NET-style DateTime values: a kind of 1 means UTC, 0 or 2 a wall-clock time of the zone.
 */
public class TimeZoneInfo
{
	private static final long TICKS_PER_SECOND = 10000000L;
	private static final long UNIX_EPOCH_TICKS = 621355968000000000L;

	private final ZoneId zone;
	private final ZoneRules rules;

	TimeZoneInfo(ZoneId zone)
	{
		this.zone = zone;
		this.rules = zone.getRules();
	}

	/**
	 * Gets the identifier of the zone, e.g. "Europe/Berlin".
	 */
	public String getId()
	{
		return zone.getId();
	}

	/**
	 * Gets the name the zone is registered under (its identifier).
	 */
	public String getName()
	{
		return zone.getId();
	}

	/**
	 * Gets the English name of the zone, e.g. "Central European Time".
	 */
	public String getDisplayName()
	{
		return zone.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
	}

	/**
	 * Gets the region of the zone: the part of its identifier before the first "/"
	 * (e.g. "Europe"), empty for zones without one.
	 */
	public String getCategory()
	{
		String id = zone.getId();
		int slash = id.indexOf('/');
		return slash < 0 ? "" : id.substring(0, slash);
	}

	/**
	 * Gets the English name of the zone.
	 */
	public String getDescription()
	{
		return getDisplayName();
	}

	/**
	 * Converts a wall-clock time of the zone to UTC. A UTC value is returned as it is; a time
	 * that falls into the gap of a transition is read with the offset before the transition.
	 */
	DateTime toUtc(DateTime value)
	{
		if (value.getKind() == 1)
			return value.Clone();

		LocalDateTime local = toLocalDateTime(value.getTicks());
		List<ZoneOffset> offsets = rules.getValidOffsets(local);
		ZoneOffset offset = offsets.isEmpty() ? rules.getTransition(local).getOffsetBefore() : offsets.get(0);
		return new DateTime(value.getTicks() - offset.getTotalSeconds() * TICKS_PER_SECOND, 1L);
	}

	/**
	 * Converts a UTC time to the wall-clock time of the zone.
	 */
	DateTime fromUtc(DateTime value)
	{
		ZoneOffset offset = rules.getOffset(toInstant(value.getTicks()));
		return new DateTime(value.getTicks() + offset.getTotalSeconds() * TICKS_PER_SECOND, 0L);
	}

	/**
	 * Gets the offsets in force at a UTC time: the standard offset, and how much daylight time
	 * adds to it in the year of that time (zero when the zone keeps standard time all year).
	 */
	TransitionResult getTransition(DateTime utc)
	{
		Instant instant = toInstant(utc.getTicks());
		TransitionResult result = new TransitionResult();
		result.standardOffset = new UtcOffset(rules.getStandardOffset(instant).getTotalSeconds());
		result.daylightDelta = new TimeSpan(daylightSeconds(instant) * TICKS_PER_SECOND);
		return result;
	}

	/**
	 * Gets the daylight period of the year of a UTC time as wall-clock times: when daylight time
	 * begins and when it ends (both DateTime.MinValue when the zone keeps standard time).
	 */
	TransitionRange getTransitionRange(TransitionResult transition, DateTime utc)
	{
		TransitionRange range = new TransitionRange();
		DateTime.MinValue.CloneTo(range.start);
		DateTime.MinValue.CloneTo(range.end);
		if (transition.daylightDelta.getTicks() == 0)
			return range;

		int year = toLocalDateTime(utc.getTicks()).getYear();
		Instant from = LocalDateTime.of(year, 1, 1, 0, 0).toInstant(ZoneOffset.UTC);
		Instant to = LocalDateTime.of(year + 1, 1, 1, 0, 0).toInstant(ZoneOffset.UTC);
		ZoneOffsetTransition t = rules.nextTransition(from.minusSeconds(1));
		while (t != null && t.getInstant().isBefore(to))
		{
			boolean intoDaylight = rules.isDaylightSavings(t.getInstant());
			DateTime before = fromLocalDateTime(t.getDateTimeBefore());
			if (intoDaylight)
				before.CloneTo(range.start);
			else
				before.CloneTo(range.end);
			t = rules.nextTransition(t.getInstant());
		}
		return range;
	}

	private long daylightSeconds(Instant instant)
	{
		long current = rules.getDaylightSavings(instant).getSeconds();
		if (current != 0)
			return current;

		// standard time now: the daylight saving of the nearest daylight period of the year
		int year = instant.atOffset(ZoneOffset.UTC).getYear();
		Instant from = LocalDateTime.of(year, 1, 1, 0, 0).toInstant(ZoneOffset.UTC);
		Instant to = LocalDateTime.of(year + 1, 1, 1, 0, 0).toInstant(ZoneOffset.UTC);
		ZoneOffsetTransition t = rules.nextTransition(from.minusSeconds(1));
		while (t != null && t.getInstant().isBefore(to))
		{
			long saving = rules.getDaylightSavings(t.getInstant()).getSeconds();
			if (saving != 0)
				return saving;
			t = rules.nextTransition(t.getInstant());
		}
		return 0;
	}

	private static Instant toInstant(long ticks)
	{
		long units = ticks - UNIX_EPOCH_TICKS;
		return Instant.ofEpochSecond(Math.floorDiv(units, TICKS_PER_SECOND), Math.floorMod(units, TICKS_PER_SECOND) * 100L);
	}

	private static LocalDateTime toLocalDateTime(long ticks)
	{
		return LocalDateTime.ofInstant(toInstant(ticks), ZoneOffset.UTC);
	}

	private static DateTime fromLocalDateTime(LocalDateTime value)
	{
		return new DateTime(value.getYear(), value.getMonthValue(), value.getDayOfMonth(), value.getHour(),
				value.getMinute(), value.getSecond(), value.getNano() / 1000000, 0L);
	}

	/**
	 * An offset from UTC in seconds.
	 */
	static final class UtcOffset
	{
		private final int seconds;

		UtcOffset(int seconds)
		{
			this.seconds = seconds;
		}

		TimeSpan toTimeSpan()
		{
			return new TimeSpan(seconds * TICKS_PER_SECOND);
		}
	}

	/**
	 * The offsets in force at a time.
	 */
	static final class TransitionResult
	{
		UtcOffset standardOffset;
		TimeSpan daylightDelta;

		TransitionResult copy()
		{
			TransitionResult result = new TransitionResult();
			result.standardOffset = standardOffset;
			result.daylightDelta = daylightDelta;
			return result;
		}
	}

	/**
	 * The daylight period of a year, as wall-clock times.
	 */
	static final class TransitionRange
	{
		DateTime start = new DateTime();
		DateTime end = new DateTime();

		TransitionRange copy()
		{
			TransitionRange result = new TransitionRange();
			start.CloneTo(result.start);
			end.CloneTo(result.end);
			return result;
		}
	}
}
