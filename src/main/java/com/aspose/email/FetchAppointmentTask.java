package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.io.StreamReader;

/// <summary>
/// Task getting appointment from specified calendar by ID.
/// </summary>
class FetchAppointmentTask extends GmailResponseReader {
    private Appointment appointment;

    /// <summary>
    /// Constructor. Initializes new instance of FetchAppointmentTask with specified field values.
    /// </summary>
    /// <param name="client">Client.</param>
    /// <param name="calendarId">Calendar ID.</param>
    /// <param name="eventId">Event ID.</param>
    public FetchAppointmentTask(IBaseGmailClient client, String calendarId, String eventId) {
        super(client);
        requestPath = StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                new Object[]{calendarId, StringFormatter.split(eventId, '@')[0]});
        httpMethod = StringDecoder.decodeString(new byte[]{});
    }

    @Override
    protected void parseContent(StreamReader reader, StringAccumulator stringBuilder) {
        Appointment[] appointmentHolder = {appointment};
        new AppointmentReader().readAppointment(reader, appointmentHolder);
        appointment = appointmentHolder[0];
    }

    /// <summary>
    /// Returns an appointment.
    /// </summary>
    public Appointment getAppointment() {
        return appointment;
    }
}
