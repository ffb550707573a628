/*
 * Request task that inserts a calendar. The body is the calendar serialized to text in the default
 * text encoding. The response is read by CalendarDataReader into currentCalendar, which
 * getCurrentCalendar returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class InsertCalendarTask extends GmailResponseReader
{
    protected Calendar currentCalendar;
    protected Calendar calendar;

    /**
     * Leaves the request path, method and calendar unset.
     */
    InsertCalendarTask(IBaseGmailClient client)
    {
        super(client);
    }

    public InsertCalendarTask(IBaseGmailClient client, Calendar calendar)
    {
        super(client);

        this.requestPath = StringDecoder.decode(new byte[]{});
        this.httpMethod = StringDecoder.decode(new byte[]{});

        this.calendar = calendar;
    }

    @Override
    protected byte[] getRequestBody()
    {
        String result = new CalendarSerializer().serialize(this.calendar);

        return TextEncoding.getDefault().getBytes(result);
    }

    @Override
    protected void parseContent(StreamReader stream, StringAccumulator result)
    {
        // readCalendar fills the one-element array as an out parameter, starting from the current
        // currentCalendar.
        Calendar[] currentCalendarBox = {this.currentCalendar};
        new CalendarDataReader().readCalendar(stream, currentCalendarBox);
        this.currentCalendar = currentCalendarBox[0];
    }

    public Calendar getCurrentCalendar() {
        return this.currentCalendar;
    }
}
