package com.aspose.email.internal.runtime;

import java.util.TimeZone;

import com.aspose.email.internal.core.TimeZoneHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

/**
 * The offset from UTC of a time zone at a given time; see TimeZoneHelper.
 */
public final class TimeZoneResolver
{
	private TimeZoneResolver()
	{
	}

	public static TimeSpan resolveOffset(TimeZone zone, DateTime time)
	{
		// zone and time go straight to TimeZoneHelper; nothing is checked here.
		return TimeZoneHelper.getUtcOffset(zone, time);
	}
}
