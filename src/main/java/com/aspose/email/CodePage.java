package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A zone of the time zone database as its source text gives it (a "Zone" entry: the zone name
 * and its lines, see {@link CronParser#addEntry}).
 */
class CodePage
{
	private String name;
	/**
	 * Final and created here, so getEntries never returns null; it returns this object's own list,
	 * so callers add to it in place.
	 */
	private final List<ScheduleEntry> entries = new List<ScheduleEntry>();

	CodePage()
	{
	}

	/**
	 * Gets the name of the zone, e.g. "Europe/Berlin".
	 */
	String getName()
	{
		return name;
	}

	void setName(String value)
	{
		name = value;
	}

	/**
	 * Gets the lines of the zone, oldest first: each holds until the moment its time gives.
	 */
	List<ScheduleEntry> getEntries()
	{
		return entries;
	}
}
