/*
 * Request task that inserts an extended calendar. It serializes the calendar as the body and can
 * add one query option controlled by includeDetails. The response is parsed by CalendarDataReader
 * into currentCalendar, which getCurrentCalendar returns.
 */
package com.aspose.email;

import com.aspose.email.internal.multivalue.NameValueCollection;
import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class InsertExtendedCalendarTask extends GmailResponseReader {
    protected ExtendedCalendar currentCalendar;
    protected ExtendedCalendar calendar;
    protected boolean includeDetails;

    InsertExtendedCalendarTask(IBaseGmailClient client) {
        super(client);
    }

    public InsertExtendedCalendarTask(IBaseGmailClient client, ExtendedCalendar calendar, boolean includeDetails) {
        super(client);

        this.requestPath = StringDecoder.decode(new byte[]{});
        this.httpMethod = StringDecoder.decode(new byte[]{});

        this.calendar = calendar;
        this.includeDetails = includeDetails;
    }

    @Override
    protected void addParameters(NameValueCollection options) {
        // The option is added only when includeDetails is true; false adds nothing, rather than a
        // false value.
        if (this.includeDetails)
            options.add(StringDecoder.decode(new byte[]{}), BooleanFormatter.format(this.includeDetails));
    }

    @Override
    protected byte[] getRequestBody()
    {
        // CalendarSerializer here receives an ExtendedCalendar, so the same serializer handles
        // both the plain and the extended insert tasks.
        String result = new CalendarSerializer().serialize(this.calendar);

        return TextEncoding.getDefault().getBytes(result);
    }

    @Override
    protected void parseContent(StreamReader stream, StringAccumulator result)
    {
        // readExtendedCalendar fills the one-element array as an out parameter, starting from the
        // current currentCalendar.
        ExtendedCalendar[] currentCalendarBox = {this.currentCalendar};
        new CalendarDataReader().readExtendedCalendar(stream, currentCalendarBox);
        this.currentCalendar = currentCalendarBox[0];
    }

    public ExtendedCalendar getCurrentCalendar() {
        return this.currentCalendar;
    }
}
