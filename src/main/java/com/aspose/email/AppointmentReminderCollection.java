package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The reminders of an appointment.
 */
public class AppointmentReminderCollection extends List<AppointmentReminder>
{
	private static final long serialVersionUID = 1L;

	public AppointmentReminderCollection()
	{
	}
}
