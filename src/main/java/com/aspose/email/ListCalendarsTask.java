package com.aspose.email;

import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.multivalue.NameValueCollection;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

/// <summary>
/// Task getting list of available calendars.
/// </summary>
class ListCalendarsTask extends GmailResponseReader {
    private ArrayList calendars = new ArrayList();
    private String continuationToken = null;
    private String nextToken = null;
    private boolean includeAll = false;
    private int accessRole = 0;
    private int maxResults = 10000;

    /// <summary>
    /// Constructor. Creates a task getting list of available calendars and initializes it with default parameters.
    /// </summary>
    public ListCalendarsTask(IBaseGmailClient client) {
        super(client);
        requestPath = StringDecoder.decodeString(new byte[]{});
        httpMethod = StringDecoder.decodeString(new byte[]{});
    }

    @Override
    protected void addParameters(NameValueCollection nvc) {
        nvc.addValue(StringDecoder.decodeString(new byte[]{}), IntConverter.format(maxResults));
        if (accessRole != 0) {
            nvc.addValue(StringDecoder.decodeString(new byte[]{}), EnumExtensions.toString(AccessRole.class, accessRole));
        }
        if (continuationToken != null) nvc.addValue(StringDecoder.decodeString(new byte[]{}), continuationToken);
        if (includeAll) nvc.addValue(StringDecoder.decodeString(new byte[]{}), BooleanConverter.format(includeAll));
    }

    @Override
    protected void parseContent(StreamReader reader, StringAccumulator stringBuilder) {
        ExtendedCalendar[][] calendarsHolder = {null};
        String[] continuationTokenHolder = {continuationToken};
        String[] nextTokenHolder = {nextToken};
        new CalendarDataReader().readCalendarList(reader, calendarsHolder,
                continuationTokenHolder, nextTokenHolder);
        ExtendedCalendar[] pageCalendars = calendarsHolder[0];
        continuationToken = continuationTokenHolder[0];
        nextToken = nextTokenHolder[0];
        calendars.addRange(Array.boxing(pageCalendars));
        // further pages remain to be read
        if (continuationToken != null) {
            continueRequest();
        }
    }

    /// <summary>
    /// Sets value denoting whether all calendars should be included.
    /// </summary>
    public void setIncludeAll(boolean value) {
        includeAll = value;
    }

    /// <summary>
    /// Sets the access role sent with the request.
    /// </summary>
    public void setAccessRole(int value) {
        accessRole = value;
    }

    /// <summary>
    /// Returns array of calendars.
    /// </summary>
    public ExtendedCalendar[] getCalendars() {
        return TypeConverter.cast(calendars.toArray(TypeConverter.newArray(ExtendedCalendar.class)), ExtendedCalendar[].class);
    }

}
