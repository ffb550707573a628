/*
 * Reuses the create task to update an appointment; the path uses the calendar id and the unique id
 * up to its first '@', so abc@x gives abc.
 */
package com.aspose.email;

class UpdateAppointmentTask extends CreateAppointmentTask
{
	public UpdateAppointmentTask(IBaseGmailClient client, String calendarId, Appointment appointment)
	{
		super(client);
		this.requestPath = com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decodeString(new byte[] { }),
				new Object[] { calendarId,
						com.aspose.email.internal.core.StringFormatter.split(appointment.getUniqueId(), '@')[0] });
		this.httpMethod = StringDecoder.decodeString(new byte[] { });
		this.appointment = appointment;
	}
}
