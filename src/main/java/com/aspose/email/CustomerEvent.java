package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * An event of a contact: a date (a birthday, an anniversary, ...) and what it is.
 */
public class CustomerEvent
{
	/**
	 * Starts as a new DateTime, so getDateTime never returns null.
	 */
	private DateTime dateTime = new DateTime();
	private EventCategory category;

	public CustomerEvent()
	{
	}

	/**
	 * Gets the date of the event.
	 */
	DateTime getDateTime()
	{
		return dateTime;
	}

	void setDateTime(DateTime value)
	{
		// value must not be null; the date is written into the held DateTime.
		value.CloneTo(dateTime);
	}

	/**
	 * Gets what the event is.
	 */
	public EventCategory getCategory()
	{
		return category;
	}

	public void setCategory(EventCategory value)
	{
		category = value;
	}
}
