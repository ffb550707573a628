package com.aspose.email.internal.globalization;

/**
 * Calendar arithmetic as some callers name it; see {@link Calendar} and {@link CultureCalendar}.
 */
public interface CalendarCalculator extends Calendar
{
}
