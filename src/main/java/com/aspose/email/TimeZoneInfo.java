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
	/**
	 * A tick is 100 ns, so there are 10,000,000 per second.
	 */
	private static final long TICKS_PER_SECOND = 10000000L;
	/**
	 * The Unix epoch in ticks: 62,135,596,800 seconds after DateTime's zero, times 10^7.
	 */
	private static final long UNIX_EPOCH_TICKS = 621355968000000000L;

	private final ZoneId zone;
	private final ZoneRules rules;
	private final String id;

	TimeZoneInfo(ZoneId zone)
	{
		// With no alternate id, getId returns the zone's own id.
		this(zone, null);
	}

	/**
	 * A zone known under another identifier (the TZID of a calendar's VTIMEZONE).
	 */
	TimeZoneInfo(ZoneId zone, String id)
	{
		this.zone = zone;
		// The rules are fetched once and used by every conversion.
		this.rules = zone.getRules();
		this.id = id;
	}

	/**
	 * Gets the zone a VTIMEZONE component (RFC 5545 3.6.5) stands for, under its TZID: the zone of
	 * the database with that identifier or name, else one with the UTC offset of its standard
	 * observance (or of its daylight one when it has no standard one); null without a TZID.
	 */
	static TimeZoneInfo fromComponent(DiagnosticEntry component)
	{
		// A null component, or one without an id property, yields null.
		PrefixNode idProperty = component == null ? null : component.getIdProperty();
		String tzid = idProperty == null ? null : idProperty.getValue();
		// A blank TZID counts as missing.
		if (tzid == null || tzid.trim().length() == 0)
			return null;

		// Tried in order: id, then name, then fallback. The first hit keeps the TZID as this
		// zone's id.
		TimeZoneInfo known = EncodingLookup.findById(tzid);
		if (known == null)
			known = EncodingLookup.findByName(tzid);
		if (known == null)
			known = EncodingLookup.lookupFallback(tzid);
		if (known != null)
			return new TimeZoneInfo(known.zone, tzid);

		// No known zone, so a fixed offset is used: the standard observance first, the daylight
		// one only if there is none.
		ContainerElement observance = component.getComponents() == null ? null : component.getComponents().findByType(SortableRecord.nameKey);
		if (observance == null && component.getComponents() != null)
			observance = component.getComponents().findByType(SortableRecord.labelKey);
		TimeProperty offsetTo = observance == null ? null : (TimeProperty) observance.getProperty(Header.constant29);
		if (offsetTo == null)
			return null;
		// Truncated to whole seconds; e.g. +05:30 is 198,000,000,000 ticks, or 19,800 s.
		int seconds = (int) (offsetTo.getOffset().getTicks() / TICKS_PER_SECOND);
		// A fixed offset has no daylight rules, so conversions never change with the season.
		return new TimeZoneInfo(ZoneOffset.ofTotalSeconds(seconds), tzid);
	}

	/**
	 * Gets the identifier of the zone, e.g. "Europe/Berlin" (or the TZID it was read under).
	 */
	public String getId()
	{
		// A TZID read from a calendar wins over the database id. getName always gives the database
		// id.
		return id != null ? id : zone.getId();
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
		// e.g. "America/Argentina/Buenos_Aires" gives "America", and "UTC" gives "".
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
		// Kind 1 is UTC and is returned unconverted.
		if (value.getKind() == 1)
			return value.Clone();

		LocalDateTime local = toLocalDateTime(value.getTicks());
		List<ZoneOffset> offsets = rules.getValidOffsets(local);
		// In a gap the offset before is used; e.g. with +1 before and +2 after, 02:30 maps to
		// 01:30 UTC. In an overlap the earlier offset wins.
		ZoneOffset offset = offsets.isEmpty() ? rules.getTransition(local).getOffsetBefore() : offsets.get(0);
		// e.g. 12:00 at +02:00 becomes 10:00 UTC, with kind 1.
		return new DateTime(value.getTicks() - offset.getTotalSeconds() * TICKS_PER_SECOND, 1L);
	}

	/**
	 * Converts a UTC time to the wall-clock time of the zone.
	 */
	DateTime fromUtc(DateTime value)
	{
		// The kind of the input is not checked: its ticks are read as UTC. The result has kind 0.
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
		// The saving in force now, or, during standard time, the first non-zero saving of the
		// year.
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
		// MinValue on both ends marks a zone without daylight time.
		DateTime.MinValue.CloneTo(range.start);
		DateTime.MinValue.CloneTo(range.end);
		if (transition.daylightDelta.getTicks() == 0)
			return range;

		// The year comes from the UTC ticks, so close to new year it can differ from the local
		// year.
		int year = toLocalDateTime(utc.getTicks()).getYear();
		Instant from = LocalDateTime.of(year, 1, 1, 0, 0).toInstant(ZoneOffset.UTC);
		Instant to = LocalDateTime.of(year + 1, 1, 1, 0, 0).toInstant(ZoneOffset.UTC);
		// Starts one second before the year, so a transition at its very first instant is
		// included.
		ZoneOffsetTransition t = rules.nextTransition(from.minusSeconds(1));
		while (t != null && t.getInstant().isBefore(to))
		{
			// The offset in force from the transition on tells which way it goes.
			boolean intoDaylight = rules.isDaylightSavings(t.getInstant());
			// Both ends are the wall time before the change, e.g. 02:00 for a 02:00→03:00 jump. A
			// later change in the same year overwrites an earlier one.
			DateTime before = fromLocalDateTime(t.getDateTimeBefore());
			if (intoDaylight)
				before.CloneTo(range.start);
			else
				before.CloneTo(range.end);
			// Searches strictly after t, so the loop always advances.
			t = rules.nextTransition(t.getInstant());
		}
		return range;
	}

	/**
	 * Gets the lines of the zone, oldest first (see ScheduleEntry): the line of the daylight saving
	 * rules in force now, from the last explicit transition of the database on, and the line before
	 * it with the offsets in force before that transition. The rules of a line are put into the
	 * rule table (EncodingLookup.getRuleTable) under its key; a line without rules has no key.
	 */
	com.aspose.email.system.collections.generic.List<ScheduleEntry> getRules()
	{
		com.aspose.email.system.collections.generic.List<ScheduleEntry> lines = new com.aspose.email.system.collections.generic.List<ScheduleEntry>();
		List<ZoneOffsetTransition> transitions = rules.getTransitions();
		List<java.time.zone.ZoneOffsetTransitionRule> lastRules = rules.getTransitionRules();

		// The last explicit transition divides the past from the recurring rules. It is null when
		// there are none, as for a fixed offset.
		Instant split = transitions.isEmpty() ? null : transitions.get(transitions.size() - 1).getInstant();
		DateTime min = DateTime.MinValue.Clone();
		DateTime max = DateTime.MaxValue.Clone();

		if (split != null)
		{
			ZoneOffsetTransition last = transitions.get(transitions.size() - 1);
			ScheduleEntry before = new ScheduleEntry();
			// The standard offset one second before the split is the one in force before it.
			before.setOffset(seconds(rules.getStandardOffset(split.minusSeconds(1)).getTotalSeconds()));
			before.setStart(new ScheduleEntry.Bound(min, min));
			// The end bound pairs the UTC instant with the wall time before the change.
			before.setEnd(new ScheduleEntry.Bound(fromInstant(split), fromLocalDateTime(last.getDateTimeBefore())));
			lines.addItem(before);
		}

		ScheduleEntry current = new ScheduleEntry();
		// With no transitions, the offset is sampled at the epoch.
		Instant from = split != null ? split : Instant.ofEpochSecond(0);
		current.setOffset(seconds(rules.getStandardOffset(from).getTotalSeconds()));
		current.setStart(split == null ? new ScheduleEntry.Bound(min, min)
				: new ScheduleEntry.Bound(fromInstant(split), fromLocalDateTime(transitions.get(transitions.size() - 1).getDateTimeAfter())));
		current.setEnd(new ScheduleEntry.Bound(max, max));
		// Only zones with recurring rules get a key and an entry in the rule table.
		if (!lastRules.isEmpty())
		{
			// The key is the database id, even when the zone was read under another TZID.
			String key = zone.getId();
			current.setReference(key);
			// The rules hold from the split's UTC year through DateTime.MaxValue's year.
			int fromYear = split == null ? min.getYear() : split.atOffset(ZoneOffset.UTC).getYear();
			com.aspose.email.system.collections.generic.List<ReportInfo> reports = new com.aspose.email.system.collections.generic.List<ReportInfo>();
			for (java.time.zone.ZoneOffsetTransitionRule rule : lastRules)
				reports.addItem(toReport(key, rule, fromYear, max.getYear()));
			// The table is shared, so writes lock on it.
			synchronized (EncodingLookup.getRuleTable())
			{
				EncodingLookup.getRuleTable().set_Item(key, reports);
			}
		}
		lines.addItem(current);
		return lines;
	}

	/**
	 * A daylight saving rule of the database as a rule line: the month, the day (a fixed day, the
	 * last given weekday, or the given weekday on or after / on or before a day), the wall-clock
	 * time of the change, the saving after it, and the years it holds in.
	 */
	private static ReportInfo toReport(String name, java.time.zone.ZoneOffsetTransitionRule rule, int fromYear, int toYear)
	{
		ReportInfo report = new ReportInfo();
		report.setName(name);
		report.setMonth(rule.getMonth().getValue());

		int day = rule.getDayOfMonthIndicator();
		java.time.DayOfWeek dayOfWeek = rule.getDayOfWeek();
		// java.time numbers Monday 1 to Sunday 7; % 7 maps Sunday to 0 and leaves Monday to
		// Saturday as 1 to 6.
		int weekday = dayOfWeek == null ? 0 : dayOfWeek.getValue() % 7; // .NET DayOfWeek: Sunday is 0
		Duration2 pattern;
		// A fixed day. A negative indicator counts back from the month end; e.g. -1 in April is 30
		// + 1 - 1 = 30.
		if (dayOfWeek == null)
			pattern = new Duration2(0, 0, day > 0 ? day : rule.getMonth().minLength() + 1 + day);
		else if (day == -1 || (rule.getMonth() != java.time.Month.FEBRUARY && day == rule.getMonth().maxLength() - 6))
			// the last weekday of the month (the database compiles "lastSun" of a 31-day month to "Sun>=25")
			pattern = new Duration2(1, weekday, 0);
		else if (day < 0)
			pattern = new Duration2(3, weekday, rule.getMonth().minLength() + 1 + day);
		else
			pattern = new Duration2(2, weekday, day);
		report.copyPatternTo(pattern);

		// the time of the change as a wall-clock time of the period before it
		LocalDateTime base = LocalDateTime.of(2000, 1, 1, 0, 0);
		// The reference day only carries the time of day. Its date does not matter.
		LocalDateTime at = base.with(rule.getLocalTime());
		// 24:00 is held as midnight plus one day, so the offset comes out as 24 h.
		if (rule.isMidnightEndOfDay())
			at = at.plusDays(1);
		// Turns a UTC or standard time into wall time before the change; e.g. 01:00 UTC with
		// +01:00 before gives 02:00.
		LocalDateTime wall = rule.getTimeDefinition().createDateTime(at, rule.getStandardOffset(), rule.getOffsetBefore());
		report.setOffset(seconds(java.time.Duration.between(base, wall).getSeconds()));

		// The saving after the change; e.g. +02:00 after against +01:00 standard gives 1 h, and a
		// return to standard gives 0.
		report.setElapsed(seconds(rule.getOffsetAfter().getTotalSeconds() - rule.getStandardOffset().getTotalSeconds()));
		// setAttempts takes the first year and setCount the last.
		report.setAttempts(fromYear);
		report.setCount(toYear);
		return report;
	}

	private static TimeSpan seconds(long value)
	{
		return new TimeSpan(value * TICKS_PER_SECOND);
	}

	private static DateTime fromInstant(Instant instant)
	{
		LocalDateTime utc = LocalDateTime.ofInstant(instant, ZoneOffset.UTC);
		// Keeps milliseconds only, and the result has kind 1.
		return new DateTime(utc.getYear(), utc.getMonthValue(), utc.getDayOfMonth(), utc.getHour(),
				utc.getMinute(), utc.getSecond(), utc.getNano() / 1000000, 1L);
	}

	private long daylightSeconds(Instant instant)
	{
		long current = rules.getDaylightSavings(instant).getSeconds();
		// During daylight time, the current saving is the answer.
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
		// A year with no daylight period gives 0.
		return 0;
	}

	private static Instant toInstant(long ticks)
	{
		long units = ticks - UNIX_EPOCH_TICKS;
		// floorDiv and floorMod keep the nanos non-negative before the epoch; e.g. -1 tick gives
		// second -1 and 999,999,900 ns.
		return Instant.ofEpochSecond(Math.floorDiv(units, TICKS_PER_SECOND), Math.floorMod(units, TICKS_PER_SECOND) * 100L);
	}

	private static LocalDateTime toLocalDateTime(long ticks)
	{
		// The ticks are read as UTC, whatever the DateTime's kind.
		return LocalDateTime.ofInstant(toInstant(ticks), ZoneOffset.UTC);
	}

	private static DateTime fromLocalDateTime(LocalDateTime value)
	{
		// Kind 0, a wall-clock time. Sub-millisecond nanos are dropped.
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
			// seconds is an int, but the constant is a long, so the product is a long and does not
			// overflow.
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

		/**
		 * Shallow: the copy shares the offset and span objects.
		 */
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
			// Fills the new result's own fields with CloneTo, unlike TransitionResult.copy, which
			// shares its objects.
			start.CloneTo(result.start);
			end.CloneTo(result.end);
			return result;
		}
	}
}
