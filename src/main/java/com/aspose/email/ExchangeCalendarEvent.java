package com.aspose.email;

/**
 * An event in a user's calendar, as the availability service reports it.
 */
public class ExchangeCalendarEvent
{
	/**
	 * Fields stay null or 0 until set. The setters store values as given, with no checks.
	 */
	private DateRange duration;
	private int busyType;
	private String subject;
	private String location;

	/**
	 * Gets the start and end of the event (local time).
	 */
	public DateRange getDuration()
	{
		return duration;
	}

	public void setDuration(DateRange value)
	{
		duration = value;
	}

	public void setBusyType(int value)
	{
		busyType = value;
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String value)
	{
		subject = value;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String value)
	{
		location = value;
	}
}
