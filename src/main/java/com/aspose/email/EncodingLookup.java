package com.aspose.email;

import java.time.DateTimeException;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * Finds time zones of the time zone database the Java runtime ships (IANA): by identifier, by
 * name, or the zone of this machine.
 */
final class EncodingLookup
{
	private EncodingLookup()
	{
	}

	/**
	 * The daylight saving rules by name (the key of a zone line, see ScheduleEntry.getKey): the
	 * rules of each zone whose lines were asked for (TimeZoneInfo.getRules) are put here.
	 */
	private static final com.aspose.email.system.collections.generic.Dictionary<String, com.aspose.email.system.collections.generic.List<ReportInfo>> ruleTable =
			new com.aspose.email.system.collections.generic.Dictionary<String, com.aspose.email.system.collections.generic.List<ReportInfo>>();

	/**
	 * Returns the shared static table itself, so a change made through it is seen by every caller.
	 */
	static com.aspose.email.system.collections.generic.Dictionary<String, com.aspose.email.system.collections.generic.List<ReportInfo>> getRuleTable()
	{
		return ruleTable;
	}

	/**
	 * Gets the zone with the given identifier (e.g. "Europe/Berlin", "UTC"), or null when there
	 * is none.
	 */
	static TimeZoneInfo findById(String id)
	{
		if (id == null || id.trim().length() == 0)
			return null;

		String key = id.trim();
		// The match ignores case, so "europe/berlin" finds "Europe/Berlin". The set's iteration
		// order is unspecified, and the first match found wins.
		for (String available : ZoneId.getAvailableZoneIds())
		{
			if (available.equalsIgnoreCase(key))
				return new TimeZoneInfo(ZoneId.of(available));
		}
		// This is reached only when no runtime identifier matches under any case. All three names
		// map to the UTC zone.
		if (key.equalsIgnoreCase("UTC") || key.equalsIgnoreCase("GMT") || key.equalsIgnoreCase("Z"))
			return new TimeZoneInfo(ZoneId.of("UTC"));
		// ZoneId.of accepts prefixed offsets such as "UTC+01:00" or "GMT-5". A malformed one
		// throws DateTimeException, and the method then returns null.
		try
		{
			// offset-style identifiers such as "UTC+01:00"
			if (key.startsWith("UTC") || key.startsWith("GMT"))
				return new TimeZoneInfo(ZoneId.of(key));
		}
		catch (DateTimeException ignored)
		{
		}
		return null;
	}

	/**
	 * Gets the zone whose English standard, daylight or generic name is the given one
	 * (e.g. "Central European Standard Time"), or null when there is none.
	 */
	static TimeZoneInfo findByName(String name)
	{
		if (name == null || name.trim().length() == 0)
			return null;

		String key = name.trim();
		// Builds one TimeZone per available zone on every call. Many zones share an English name,
		// so the first one seen wins.
		for (String available : ZoneId.getAvailableZoneIds())
		{
			ZoneId zone = ZoneId.of(available);
			java.util.TimeZone timeZone = java.util.TimeZone.getTimeZone(zone);
			if (key.equalsIgnoreCase(timeZone.getDisplayName(false, java.util.TimeZone.LONG, Locale.ENGLISH))
					|| key.equalsIgnoreCase(timeZone.getDisplayName(true, java.util.TimeZone.LONG, Locale.ENGLISH))
					|| key.equalsIgnoreCase(zone.getDisplayName(TextStyle.FULL, Locale.ENGLISH)))
				return new TimeZoneInfo(zone);
		}
		return null;
	}

	/**
	 * Gets the zone of this machine.
	 */
	static TimeZoneInfo getLocal()
	{
		// The default zone is read on each call, so a change to it shows up on the next call.
		// getDefault and getCurrent return the same zone.
		return new TimeZoneInfo(ZoneId.systemDefault());
	}

	/**
	 * Gets the zone of this machine, the zone dates without a zone are read in.
	 */
	static TimeZoneInfo getDefault()
	{
		return getLocal();
	}

	/**
	 * Gets the zone of this machine, the zone new items are written in.
	 */
	static TimeZoneInfo getCurrent()
	{
		return getLocal();
	}

	/**
	 * Gets the zone with the given identifier, or else with the given name; null when there is none.
	 */
	static TimeZoneInfo find(String key)
	{
		// The identifier is tried first, so a string that is both an identifier and a name
		// resolves as the identifier.
		TimeZoneInfo result = findById(key);
		return result != null ? result : findByName(key);
	}

	/**
	 * Gets the zone with the given identifier, or null.
	 */
	static TimeZoneInfo lookup(String id)
	{
		return findById(id);
	}

	/**
	 * Gets the zone with the given name, or null.
	 */
	static TimeZoneInfo lookupAlternate(String name)
	{
		return findByName(name);
	}

	/**
	 * Reads a zone out of a time zone identifier written in another form: an identifier with a
	 * prefix (e.g. "/mozilla.org/20050126_1/Europe/Berlin"), or an offset from UTC
	 * (e.g. "(UTC+01:00) Amsterdam, Berlin", "GMT+0100"). Null when none can be read.
	 */
	static TimeZoneInfo lookupFallback(String value)
	{
		if (value == null)
			return null;

		String text = value.trim();
		// Tries the text after each slash, from left to right. For
		// "/mozilla.org/20050126_1/Europe/Berlin" it tries "mozilla.org/…", then "20050126_1/…",
		// then "Europe/Berlin", which matches.
		for (int i = text.indexOf('/'); i >= 0; i = text.indexOf('/', i + 1))
		{
			TimeZoneInfo result = findById(text.substring(i + 1));
			if (result != null)
				return result;
		}

		// Only the first offset in the text counts. "(UTC+01:00)" gives 1 h 0 min. "GMT+0100"
		// gives hours "01" and minutes "00", because the hour group takes at most two digits.
		java.util.regex.Matcher m = java.util.regex.Pattern
				.compile("(?:UTC|GMT)\\s*([+-])\\s*(\\d{1,2})(?:[:.]?(\\d{2}))?").matcher(text);
		if (m.find())
		{
			int hours = Integer.parseInt(m.group(2));
			int minutes = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
			// The sign applies to both parts because ofHoursMinutes needs matching signs:
			// "UTC-05:30" gives -5 h and -30 min.
			int sign = "-".equals(m.group(1)) ? -1 : 1;
			try
			{
				// Offsets outside ±18:00, or minutes above 59, throw DateTimeException, and the
				// method returns null.
				return new TimeZoneInfo(java.time.ZoneOffset.ofHoursMinutes(sign * hours, sign * minutes));
			}
			catch (DateTimeException ignored)
			{
			}
		}
		return null;
	}
}
