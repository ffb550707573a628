/*
 * Returns the first available time zone whose rules match the default zone, scanning all IDs in
 * order and falling back to the default itself.
 */
package com.aspose.email;

import java.util.TimeZone;

class TimeZones
{
	public static TimeZone findEquivalentTimeZone() {
		TimeZone def = TimeZone.getDefault();

		String[] allIds = TimeZone.getAvailableIDs();

		for (String id : allIds) {
			TimeZone tz = TimeZone.getTimeZone(id);

			if (tz.hasSameRules(def))
				return tz;
		}

		// Didn't find it??
		return def;
	}

	public static TimeZone getDefaultTimeZone()
	{
		return TimeZone.getDefault();
	}
}
