package com.aspose.email.internal.globalization;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * How a culture writes dates (.NET DateTimeFormatInfo): month and day names, AM/PM designators and
 * the separators. The invariant one uses the English names.
 */
public class DateTimeFormatInfo
{
	private static final DateTimeFormatInfo INVARIANT = new DateTimeFormatInfo(Locale.ROOT);

	private final Locale locale;
	private final String[] monthNames;
	private final String[] abbreviatedMonthNames;
	private final String[] dayNames;
	private final String[] abbreviatedDayNames;
	private final String amDesignator;
	private final String pmDesignator;

	public DateTimeFormatInfo(Locale locale)
	{
		this.locale = locale;
		DateFormatSymbols s = DateFormatSymbols.getInstance(locale == Locale.ROOT ? Locale.ENGLISH : locale);
		this.monthNames = copy(s.getMonths(), 13);
		this.abbreviatedMonthNames = copy(s.getShortMonths(), 13);
		String[] days = s.getWeekdays();
		String[] shortDays = s.getShortWeekdays();
		// java.text lists days from index 1 (Sunday); .NET from 0 (Sunday)
		this.dayNames = new String[7];
		this.abbreviatedDayNames = new String[7];
		for (int i = 0; i < 7; i++)
		{
			this.dayNames[i] = days[i + 1];
			this.abbreviatedDayNames[i] = shortDays[i + 1];
		}
		String[] ampm = s.getAmPmStrings();
		this.amDesignator = ampm[0];
		this.pmDesignator = ampm[1];
	}

	private static String[] copy(String[] source, int length)
	{
		String[] result = new String[length];
		for (int i = 0; i < length; i++)
		{
			result[i] = i < source.length && source[i] != null ? source[i] : "";
		}
		return result;
	}

	public static DateTimeFormatInfo getInvariantInfo()
	{
		return INVARIANT;
	}

	public static DateTimeFormatInfo getCurrentInfo()
	{
		return CultureInfo.getCurrentCulture().getDateTimeFormat();
	}

	public Locale getLocale()
	{
		return locale;
	}

	public String[] getMonthNames()
	{
		return monthNames.clone();
	}

	public String[] getAbbreviatedMonthNames()
	{
		return abbreviatedMonthNames.clone();
	}

	public String[] getDayNames()
	{
		return dayNames.clone();
	}

	public String[] getAbbreviatedDayNames()
	{
		return abbreviatedDayNames.clone();
	}

	/** month is 1 to 12. */
	public String getMonthName(int month)
	{
		return monthNames[month - 1];
	}

	public String getAbbreviatedMonthName(int month)
	{
		return abbreviatedMonthNames[month - 1];
	}

	/** dayOfWeek is 0 (Sunday) to 6. */
	public String getDayName(int dayOfWeek)
	{
		return dayNames[dayOfWeek];
	}

	public String getAbbreviatedDayName(int dayOfWeek)
	{
		return abbreviatedDayNames[dayOfWeek];
	}

	public String getAMDesignator()
	{
		return amDesignator;
	}

	public String getPMDesignator()
	{
		return pmDesignator;
	}

	public String getDateSeparator()
	{
		return "/";
	}

	public String getTimeSeparator()
	{
		return ":";
	}
}
