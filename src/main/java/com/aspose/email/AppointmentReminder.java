package com.aspose.email;

/**
 * A reminder of an appointment: the alarm component (RFC 5545 3.6.6, VALARM) that says when and
 * how the user is reminded.
 */
public class AppointmentReminder
{
	private final PropertyRecords alarm;

	/**
	 * Creates a reminder from an alarm component read from a calendar.
	 */
	AppointmentReminder(PropertyRecords alarm)
	{
		if (alarm == null)
			throw new AsposeArgumentNullException("alarm");

		this.alarm = alarm;
	}

	/**
	 * Gets the alarm component written for the reminder.
	 */
	PropertyRecords toAlarm()
	{
		return alarm;
	}
}
