/*
 * Reads calendar data from a file or stream and hands out its events one at a time as Appointment
 * objects. Every constructor funnels into load, which parses the input once and keeps the
 * component list, the event list, the starting index from the load options and the calendar
 * version index. nextEvent then converts the event at the current index, stores it for getCurrent
 * and advances; getCurrent returns null until nextEvent first returns true.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public class CalendarReader
{
    private int version;
    private int eventIndex;
    private AppointmentLoadOptions loadOptions;
    private EventList components;
    private EventList events;
    private Appointment current;

    private CalendarReader()
    {
    }

    public CalendarReader(String fileName)
    {
        this(fileName, new AppointmentLoadOptions());
    }

    public CalendarReader(String fileName, AppointmentLoadOptions loadOptions)
    {
        // The file is disposed whether load returns or throws, so later nextEvent calls work only
        // from the lists load kept.
        FileStream fileStream = new FileStream(fileName, 3, 1);
        try
        {
            load(fileStream, loadOptions);
        }
        finally
        {
            if (fileStream != null)
            {
                fileStream.dispose();
            }
        }
    }

    CalendarReader(Stream stream)
    {
        this(stream, new AppointmentLoadOptions());
    }

    public CalendarReader(InputStream stream)
    {
        this(Stream.fromJava(stream));
    }

    CalendarReader(Stream stream,
                          AppointmentLoadOptions loadOptions)
    {
        // Unlike the file constructor, nothing here disposes the stream; it stays with the caller.
        load(stream, loadOptions);
    }

    public CalendarReader(InputStream stream,
                          AppointmentLoadOptions loadOptions)
    {
        this(Stream.fromJava(stream), loadOptions);
    }

    public Appointment getCurrent()
    {
        return current;
    }

    /// <summary>
    /// Gets next event from calendar.
    /// </summary>
    /// <returns><c>false</c> if there is no more events otherwise <c>true</c>.</returns>
    public boolean nextEvent()
    {
        // With 3 events and a starting index of 1, this returns true twice (indexes 1 and 2), then
        // false, and current keeps the last appointment.
        if (this.eventIndex < this.events.size())
        {
            // A new converter is built for each event and given both lists and the version, not
            // just the single event.
            AppointmentConverter converter = new AppointmentConverter(this.components, this.events, this.version, this.eventIndex, this.loadOptions);
            this.current = converter.toAppointment();

            this.eventIndex++;
            return true;
        }
        return false;
    }

    private void load(Stream stream, AppointmentLoadOptions loadOptions)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (!stream.canRead())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }

        this.loadOptions = loadOptions;
        // Null options fall back to defaults, so the getters below never see null.
        if (this.loadOptions == null)
        {
            this.loadOptions = new AppointmentLoadOptions();
        }

        // The starting index is checked only at the end of load, once the event count is known.
        this.eventIndex = this.loadOptions.getEventIndex();

        CalendarParser parser = CalendarParser.load(stream, this.loadOptions.getDetectEncoding());

        EventList containerData = parser.getComponents(StringDecoder.decode(new byte[] {}));
        // A missing component list becomes empty, so the converter never receives null.
        if (containerData == null)
        {
            containerData = new EventList();
        }
        this.components = containerData;

        EventList eventList = parser.getComponents(StringDecoder.decode(new byte[] {}));
        if (eventList == null)
        {
            eventList = new EventList();
        }
        this.events = eventList;

        // An input with no events fails here at construction, rather than nextEvent simply
        // returning false.
        if (this.events.size() == 0)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }

        // For example, with 2 events a starting index of 2 or more throws, with the index in the
        // message.
        if (this.eventIndex >= this.events.size())
        {
            throw new InvalidOperationException(StringFormatter.format(StringDecoder.decode(new byte[] {}),
                    new Object[] {TypeConverter.toObject(Integer.valueOf(eventIndex))}));
        }

        this.version = ValueKind.toIndex(parser.getCalendar());
    }
}
