/*
 * Requests one page of a calendar's appointments and keeps the array and paging tokens the reader
 * returns. parseContent here issues no continueRequest.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.io.StreamReader;

class ListAppointmentsTask extends GmailResponseReader {
    protected String continuationToken = null;
    private String nextToken = null;
    protected Appointment[] appointments;

    /**
     * Leaves requestPath and httpMethod unset so that a subclass can assign them.
     */
    ListAppointmentsTask(IBaseGmailClient client) {
        super(client);
    }

    public ListAppointmentsTask(IBaseGmailClient client, String calendarId) {
        super(client);
        // The calendar ID is encoded with HtmlEncoder before it is placed in the path.
        requestPath = StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{HtmlEncoder.encode(calendarId)});
        httpMethod = StringDecoder.decodeString(new byte[]{});
    }

    @Override
    protected void parseContent(StreamReader reader, StringAccumulator stringBuilder) {
        Appointment[][] appointmentsHolder = {appointments};
        String[] continuationTokenHolder = {continuationToken};
        String[] nextTokenHolder = {nextToken};
        new AppointmentReader().readAppointments(reader, appointmentsHolder,
                continuationTokenHolder, nextTokenHolder);
        // Each parse replaces the array rather than appending to it.
        appointments = appointmentsHolder[0];
        continuationToken = continuationTokenHolder[0];
        nextToken = nextTokenHolder[0];
    }

    /// <summary>
    /// Returns list of found appointments.
    /// </summary>
    public Appointment[] getAppointments() {
        // Null until parseContent has run.
        return appointments;
    }
}
