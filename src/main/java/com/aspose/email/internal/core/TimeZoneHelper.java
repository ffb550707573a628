package com.aspose.email.internal.core;

import java.util.TimeZone;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

/**
 * TimeZone.GetUtcOffset(DateTime): the zone's offset from UTC at that time (daylight saving included).
 * A local or unspecified time is read as local time.
 */
public class TimeZoneHelper
{
	protected TimeZoneHelper()
	{
	}

	/**
	 * zone must not be null, or getOffset throws NullPointerException.
	 */
	public static TimeSpan getUtcOffset(TimeZone zone, DateTime time)
	{
		java.util.Date instant = DateTime.toJava(time);
		// getOffset(long) gives the offset in effect at that instant, so daylight saving time is
		// included, e.g. one hour more in summer.
		return TimeSpan.fromMilliseconds(zone.getOffset(instant.getTime()));
	}
}
