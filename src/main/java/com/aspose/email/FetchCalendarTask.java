package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.io.StreamReader;

/// <summary>
/// Task getting metadata for a calendar.
/// </summary>
class FetchCalendarTask extends GmailResponseReader {
    private ExtendedCalendar calendar;

    /// <summary>
    /// Constructor. Initializes new instance of FetchCalendarTask with the specified field values.
    /// </summary>
    /// <param name="client">Client.</param>
    /// <param name="calendarId">Calendar ID.</param>
    public FetchCalendarTask(IBaseGmailClient client, String calendarId) {
        super(client);
        requestPath = StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{calendarId});
        httpMethod = StringDecoder.decodeString(new byte[]{});
    }

    @Override
    protected void parseContent(StreamReader reader, StringAccumulator stringBuilder) {
        ExtendedCalendar[] calendarHolder = {calendar};
        new CalendarDataReader().readExtendedCalendar(reader, calendarHolder);
        calendar = calendarHolder[0];
    }

    /// <summary>
    /// Returns calendar metadata.
    /// </summary>
    public ExtendedCalendar getCalendar() {
        return calendar;
    }
}
