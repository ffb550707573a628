package com.aspose.email.internal.globalization;

import java.util.Locale;

/**
 * How a culture writes dates (.NET DateTimeFormatInfo): month and day names, AM/PM designators and
 * the separators. The invariant one uses the English names.
 */
public class DateTimeFormatInfo
{
	/**
	 * Built once and returned by every call to getInvariantInfo.
	 */
	private static final DateTimeFormatInfo INVARIANT = new DateTimeFormatInfo(Locale.ROOT);

	public DateTimeFormatInfo(Locale locale)
	{
	}

	public static DateTimeFormatInfo getInvariantInfo()
	{
		return INVARIANT;
	}
}
