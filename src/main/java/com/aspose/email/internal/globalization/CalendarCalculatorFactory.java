package com.aspose.email.internal.globalization;

/**
 * Gives the current culture, whose getCalendar() does the calendar arithmetic.
 */
public final class CalendarCalculatorFactory
{
	private CalendarCalculatorFactory()
	{
	}

	/**
	 * Returns a culture, not a calculator; callers use its getCalendar().
	 */
	public static CultureInfo getCurrent()
	{
		return CultureInfo.getCurrentCulture();
	}
}
