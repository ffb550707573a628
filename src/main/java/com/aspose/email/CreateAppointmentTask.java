/*
 * Sets the request path from the calendar entry id, plus the method, and hands the appointment to
 * the AppointmentRequest base as appointmentToSend.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

class CreateAppointmentTask extends AppointmentRequest
{
    protected CreateAppointmentTask(IBaseGmailClient client)
    {
        super(client);
    }

    public CreateAppointmentTask(IBaseGmailClient client, String idCalendarEntry, Appointment appointment)
    {
        super(client);
        this.requestPath = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[] {
                idCalendarEntry });
        this.httpMethod = StringDecoder.decode(new byte[]{});
        this.appointmentToSend = appointment;
    }
}
