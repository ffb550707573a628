/*
 * Requests one event's instances, reusing ListAppointmentsTask's parsing with its own path.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;

/// <summary>
/// Task getting appointment instances.
/// </summary>
class ListAppointmentInstancesTask extends ListAppointmentsTask {
    public ListAppointmentInstancesTask(IBaseGmailClient client, String calendarId, String eventId) {
        super(client);
        // Only the event ID before the first '@' is used: "abc@host" becomes "abc".
        requestPath = StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                new Object[]{calendarId, StringFormatter.split(eventId, '@')[0]});
        httpMethod = StringDecoder.decodeString(new byte[]{});
    }
}
