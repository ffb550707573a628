/*
 * Converts one calendar event between four forms: an in-memory Appointment, an EWS
 * CalendarItemType, a MapiCalendar and a parsed calendar document. Each constructor records which
 * form it was given in sourceKind (0 appointment, 1 EWS item, 2 MAPI, 3 document). The public to*
 * methods dispatch on that kind and return the source itself when the target matches.
 * buildAppointment turns a document's event into an Appointment; MAPI and MIME-bearing EWS sources
 * reach it by first becoming a document. The value stored through setStep picks either a single
 * MeetingTimeZone or full StartTimeZone/EndTimeZone definitions, which buildTimeZoneDefinition
 * assembles from a zone's rules.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.globalization.CalendarCalculator;
import com.aspose.email.internal.globalization.CalendarCalculatorFactory;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.system.Base64Converter;
import com.aspose.email.internal.b.ByteConverter;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AbsoluteDateTransitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AbsoluteMonthlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AbsoluteYearlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfTransitionsGroupsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfTransitionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DailyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EndDateRecurrenceRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NoEndRecurrenceRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NumberedRecurrenceRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PeriodType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurrencePatternBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurrenceType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurringDayTransitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RelativeMonthlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RelativeYearlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TransitionTargetKindType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TransitionTargetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TransitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WeeklyRecurrencePatternType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/**
 * Holds exactly one source object, chosen by the constructor. The fields for the other kinds stay
 * null, so each to* method may only call builders that read the field set for the recorded
 * sourceKind.
 */
class AppointmentConverter extends CalendarConverterBase
{
    final static String separator = StringDecoder.decode(new byte[] {});

    /**
     * Unlike the two-argument Appointment constructor, this one stores sequence in the sequence
     * field and never calls Initialize, so the step keeps its base-class value. buildDocument
     * writes sequence as the event's sequence number and maps eventIndex to the calendar method
     * through ValueKind.fromIndex.
     */
    public AppointmentConverter(Appointment appointment, int eventIndex, int sequence)
    {
        this.sourceKind = 0;
        this.appointment = appointment;
        this.eventIndex = eventIndex;
        this.sequence = sequence;
    }

    /**
     * Here the int goes to Initialize as the step, not to the sequence field, so a document built
     * from this converter carries sequence 0 and the method taken from eventIndex 0.
     */
    public AppointmentConverter(Appointment appointment, int sequence)
    {
        this.sourceKind = 0;
        this.appointment = appointment;
        Initialize(sequence);
    }

    /**
     * The step set here decides in appointmentFromCalendarItem whether the parsed times are
     * shifted into the local zone.
     */
    public AppointmentConverter(CalendarItemType calendarItem, int sequence)
    {
        this.sourceKind = 1;
        this.calendarItem = calendarItem;
        Initialize(sequence);
    }

    /**
     * No step is set, so calendarItemFromMapi picks its time zone form from the step's base-class
     * value.
     */
    public AppointmentConverter(MapiCalendar mapiCalendar)
    {
        this.sourceKind = 2;
        this.mapiCalendar = mapiCalendar;
    }

    public AppointmentConverter(MapiCalendar mapiCalendar, int sequence)
    {
        this.sourceKind = 2;
        this.mapiCalendar = mapiCalendar;
        Initialize(sequence);
    }

    /**
     * A null loadOptions argument replaces the field's default instance; buildAppointment then
     * creates fresh options for the parse.
     */
    public AppointmentConverter(CalendarParser vCalendar, AppointmentLoadOptions loadOptions)
    {
        this.sourceKind = 3;
        this.vCalendar = vCalendar;
        this.loadOptions = loadOptions;
    }

    public AppointmentConverter(EventList timeZoneComponents, EventList eventComponents, int eventIndex, int sequence, AppointmentLoadOptions loadOptions)
    {
        this.sourceKind = 3;
        this.timeZoneComponents = timeZoneComponents;
        this.eventComponents = eventComponents;
        this.eventIndex = eventIndex;
        this.loadOptions = loadOptions;
        this.eventIndexOverride = sequence;
    }

    // The int the clients pass (ExchangeClientBase2.getExchangeType(): 0 Exchange 2007, 1 2007 SP1, ...)
    // is the server version the EWS item is written for: up to 2007 SP1 MeetingTimeZone, later
    // StartTimeZone/EndTimeZone
    private void Initialize(int exchangeVersion)
    {
        // getStep reads this value back in appointmentFromCalendarItem, convertAppointment and
        // calendarItemFromMapi; 0 and 1 select the older single-zone handling, any other value the
        // per-boundary definitions.
        setStep(exchangeVersion);
    }

    /**
     * Returns the input unchanged when base64 decoding throws a RuntimeException, so text that is
     * not base64 passes straight through. decodeBytes catches its own failures, so once the
     * decoding succeeds its result is returned.
     */
    static String fromBase64Text(String text)
    {
        String value = text;

        try
        {
            value = decodeBytes(Base64Converter.fromBase64String(text));
        }
        catch (RuntimeException ignored)
        {
        }
        return value;
    }

    /**
     * Reads the bytes as a uid blob first and falls back to plain text only when that read throws
     * a RuntimeException. The result may still be null if toUidString returns null without
     * throwing.
     */
    static String decodeBytes(byte[] span)
    {
        String value = null;

        try
        {
            value = (MapiPropertyWriter2.toUidString(span));
            if (StringUtil.startsWith(value, "") && StringUtil.endsWith(value, ""))
            {
                // The last character is removed and a marker replaced only when both marker tests
                // above pass; otherwise the uid string from the blob is returned as read.
                value = (StringUtil.replace(StringUtil.remove(value, value.length() - 1, 1), "", StringDecoder.decode(new byte[0])));
            }
        }
        catch (RuntimeException ignored)
        {
            // Fallback for bytes that are not a uid blob: they are read with the platform default
            // text encoding.
            value = (TextEncoding.getDefault().getString(span));
        }
        return value;
    }

    /**
     * Wraps the text, formatted through the uid template, into a property blob with
     * DateTime.MinValue as the timestamp. Returns null when building throws; encodeText then
     * passes that null on to toBase64String.
     */
    static byte[] toBytes(String text)
    {
        byte[] value = null;
        try
        {
            value = (MapiPropertyWriter2.buildPropertyBlob(DateTime.MinValue.Clone(), StringUtil.format("", new Object[] { text })));
        }
        catch (RuntimeException ignored)
        {
        }
        return value;
    }

    /** The uid text that a non-GUID uid is stored as inside the global object id. */
    static String encodeUid(String uid)
    {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { uid });
    }

    /** The global object id for the uid text, base64-encoded, as EWS compares it. */
    static String toGlobalObjectIdValue(String uidText)
    {
        // The timestamp is fixed at MinValue, so the only input that varies between calls is
        // uidText.
        return Base64Converter.toBase64String(MapiPropertyWriter2.buildPropertyBlob(DateTime.MinValue.Clone(), uidText));
    }

    /**
     * Any RuntimeException from toBytes or from the base64 step is swallowed and null is returned
     * in its place.
     */
    static String encodeText(String text)
    {
        String value = null;

        try
        {
            value = (Base64Converter.toBase64String(toBytes(text)));
        }
        catch (RuntimeException ignored)
        {
        }
        return value;
    }

    /**
     * Kind 0 returns the held Appointment reference itself, so later changes made through the
     * result change the source. A sourceKind outside 0..3 throws.
     */
    public Appointment toAppointment()
    {
        switch (this.sourceKind)
        {
            case 0:
                return this.appointment;
            case 1:
                return appointmentFromCalendarItem();
            case 2:
                return appointmentFromMapi();
            case 3:
                return appointmentFromDocument();
        }

        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(this.sourceKind));
    }

    private Appointment appointmentFromMapi()
    {
        // The MAPI object is first rendered as a calendar document, so MAPI input goes through the
        // same mapping rules as parsed documents.
        Appointment appointment = buildAppointment(this.mapiCalendar.buildCalendar());

        // The EWS id travels separately in the OBJECT_URI property and is copied after the
        // mapping. The cast assumes that property holds a String.
        MapiProperty objectIdProperty = this.mapiCalendar.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag());
        if (objectIdProperty != null)
            appointment.getIdentifiers().setEwsId((String)objectIdProperty.getValue());
        
        return appointment;
    }

    private Appointment appointmentFromCalendarItem()
    {
        // Only the base64 MIME content of the item is read; an item without it cannot be converted
        // and raises ExchangeException.
        if (this.calendarItem.getMimeContent() != null && !StringUtil.isNullOrEmpty(this.calendarItem.getMimeContent().getValue()))
        {
            byte[] buffer = Base64Converter.fromBase64String(this.calendarItem.getMimeContent().getValue());
            MemoryStream ms = new MemoryStream(buffer);
            try
            {
                AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();

                // For step 0 or 1, ApplyLocalTZ makes buildAppointment turn both times into local
                // wall-clock time with the local zone attached. Later versions keep the zones
                // named in the document.
                int kind = getStep();
                switch (kind)
                {
                    case 0:
                    case 1:
                        loadOptions.setApplyLocalTZ(true);
                        break;
                }
                // The detect-encoding flag comes from the freshly created options, not from this
                // converter's loadOptions field.
                CalendarParser parser = CalendarParser.load(ms, loadOptions.getDetectEncoding());
                // The parsed MIME goes through a document-kind converter, so all event mapping
                // happens in buildAppointment. The item's own fields below then override or extend
                // its result.
                Appointment appointment = new AppointmentConverter(parser, loadOptions).toAppointment();
                if (this.calendarItem.getExtendedProperty() != null && this.calendarItem.getExtendedProperty().size() > 0)
                {
                    // Each extended property is turned into a descriptor and a typed value through
                    // the EWS client helpers and then stored on the appointment under that
                    // descriptor.
                    for (Object item : this.calendarItem.getExtendedProperty())
                    {
                        ExtendedPropertyType extendedProperty = (ExtendedPropertyType)item;
                        PropertyDescriptor pd = EwsClientImpl.toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
                        Object value = EwsClientImpl.toPropertyValue(pd, extendedProperty.getItem(), null);
                        appointment.getPropertyValues().addItem(pd, value);
                    }
                }
                if (!StringUtil.isNullOrEmpty(this.calendarItem.getUID()))
                {
                    String uniqueId = null;

                    // A UID of five parts is taken as is; any other UID is decoded from its hex digits.

                    if (isStandardUid(this.calendarItem.getUID()))
                    {
                        uniqueId = this.calendarItem.getUID();
                    }
                    else
                    {
                        // One byte is made per two characters. For example, a 32-character hex UID
                        // gives 16 bytes, and an odd final character is ignored because the length
                        // is halved with integer division.
                        byte[] res = new byte[this.calendarItem.getUID().length() / 2];
                        for (int i = 0; i < this.calendarItem.getUID().length() / 2; i++)
                        {
                            res[i] = ByteConverter.parse(StringUtil.substring(this.calendarItem.getUID(), i * 2, 2), 512);
                        }
                        uniqueId = MapiPropertyWriter2.toUidString(res);
                    }
                    appointment.setUniqueId(uniqueId);
                }

                // The flag is applied only when the item marks it as specified, so otherwise the
                // value derived from the document stays.
                if (this.calendarItem.isAllDayEventSpecified())
                {
                    // setFlags replaces the whole flags value, so any other flag bits the document
                    // set are cleared here.
                    appointment.setFlags((this.calendarItem.isIsAllDayEvent()) ? 1 : 0);
                }

                // Set last, so the EWS identity replaces whatever identifiers the MIME parse
                // produced.
                appointment.getIdentifiers().setEwsId(EwsClientImpl.toEwsId(this.calendarItem.getItemId()));
                return appointment;
            }
            finally
            {
                // Runs whether parsing succeeds or throws, so the stream is always released before
                // the result or exception leaves.
                if (ms != null) ms.dispose();
            }
        }
        else
        {
            throw new ExchangeException("Object(s) retrieving failed.");
        }
    }

    /**
     * Java's String.split takes a regular expression and drops trailing empty pieces, so a UID
     * ending in the separator counts fewer parts than it shows.
     */
    private boolean isStandardUid(String uid)
    {
        String [] infos = uid.split(StringDecoder.decode(new byte[] {}));
        return (infos.length == 5) ? true : false;
    }

    private Appointment appointmentFromDocument()
    {
        // Uses vCalendar, which the components constructor leaves null; buildAppointment then
        // depends on the components given to that constructor.
        return buildAppointment(this.vCalendar);
    }

    private Appointment buildAppointment(CalendarParser document)
    {
        // Prepare all variables that required
        AppointmentLoadOptions loadOptions = (this.loadOptions == null) ? new AppointmentLoadOptions() : this.loadOptions;
        // Storing the resolved options back means later reads in this method, and later calls,
        // always see a non-null instance.
        this.loadOptions = loadOptions;

        // Components passed to the constructor win over the document; a null result is replaced by
        // an empty list so the loops below can run without null checks.
        EventList timeZoneComponents = (this.timeZoneComponents == null) ? document.getComponents(StringDecoder.decode(new byte[] {})) : this.timeZoneComponents;
        timeZoneComponents = (timeZoneComponents == null) ? new EventList() : timeZoneComponents;

        EventList eventComponents = (this.eventComponents == null) ? document.getComponents(StringDecoder.decode(new byte[] {})) : this.eventComponents;
        eventComponents = (eventComponents == null) ? new EventList() : eventComponents;

        // An event list of size zero cannot yield an appointment, so this throws before any index
        // is used.
        if (eventComponents.size() == 0)
        {
            throw new AsposeInvalidOperationException("Source does not contains VEvent component.");
        }

        // The override comes from the components constructor's sequence argument; other sources
        // use the event index in the load options.
        int eventIndex = (this.eventIndexOverride != null) ? this.eventIndexOverride.intValue() : this.loadOptions.getEventIndex();

        // For example, with two events an index of 2 throws, while 0 and 1 select the first and
        // second event.
        if (eventIndex >= eventComponents.size())
        {
            throw new AsposeInvalidOperationException("Source does not contains VEvent with index: {0}.", TypeConverter.box(eventIndex));
        }

        // With a document and eventIndex 0 the method comes from the document's calendar
        // properties; otherwise the eventIndex field is used as is. For example, the components
        // constructor with eventIndex 3 gives method 3.
        int methodIndex = (document != null && this.eventIndex == 0) ? ValueKind.toIndex(document.getCalendar()) : this.eventIndex;

        // The document's own time zone components, keyed by id, are the last resort when a zone
        // parameter names a zone the system lookup does not know.
        Dictionary<String,TimeZoneInfo> timeZones = new Dictionary<String,TimeZoneInfo>();
        for (Object item : timeZoneComponents)
        {
            DiagnosticEntry c = (DiagnosticEntry)item;
            // Components that fromComponent cannot turn into a zone return null and are skipped.
            TimeZoneInfo tzInfo = TimeZoneInfo.fromComponent(c);
            if (tzInfo != null)
            {
                timeZones.addItem(tzInfo.getId(), tzInfo);
            }
        }

        ContentIdHeader e = (ContentIdHeader)eventComponents.get_Item(eventIndex);

        // perform mapping
        String uid = (e.getUid() != null) ? e.getUid().getValue() : StringUtil.EMPTY;

        StringOptionDefault location = e.getLocation();

        TextSetting summary = e.getSummary();

        TextField description = null;
        if (e.getDescription() != null)
        {
            // get original description
            String value = StringUtil.replace(e.getDescription().getValue(), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

            // The original parameters are kept, so only the text of the description changes.
            description = new TextField(e.getDescription().getParameters(), value);
        }

        MailDateField dpStart = e.getStart();
        // The end is fetched by name and cast, so a property of another type under that name
        // throws ClassCastException.
        DateTimeField dpEnd = (DateTimeField)e.getProperty(StringDecoder.decode(new byte[] {}));

        // A missing start or end becomes a default DateTime, which later zone steps treat like any
        // other value.
        DateTime utcStart = (dpStart != null) ? dpStart.getDate().getDateTime() : (new DateTime()).Clone();
        DateTime utcEnd = (dpEnd != null) ? dpEnd.getDate().getDateTime() : (new DateTime()).Clone();

        // Values written in UTC form get kind 1 (UTC), which stops the zone conversions below from
        // touching them.
        if (dpStart != null && dpStart.isUtc())
        {
            DateTime.specifyKind(utcStart.Clone(), 1).CloneTo(utcStart);
        }
        if (dpEnd != null && dpEnd.isUtc())
        {
            DateTime.specifyKind(utcEnd.Clone(), 1).CloneTo(utcEnd);
        }

        // A non-UTC start with a zone parameter is marked local (kind 2) and converted to UTC
        // through the zone found by id, then by name, then among the document's own components.
        // For example, 09:00 in a +02:00 zone becomes 07:00 UTC.
        if (dpStart != null)
        {
            if (dpStart.getTimeZoneParameter() != null)
            {
                if (utcStart.getKind() != 1)
                {
                    DateTime.specifyKind(utcStart.Clone(), 2).CloneTo(utcStart);
                    String zoneId = dpStart.getTimeZoneParameter().getZoneId();
                    TimeZoneInfo zone = EncodingLookup.findById(zoneId);
                    zone = (zone != null) ? zone : EncodingLookup.findByName(zoneId);
                    zone = (zone != null) ? zone : timeZones.get_Item(zoneId);
                    zone.toUtc(utcStart.Clone()).CloneTo(utcStart);
                }
            }
        }
        // Same resolution and conversion as for the start, applied to the end.
        if (dpEnd != null)
        {
            if (dpEnd.getTimeZoneParameter() != null)
            {
                if (utcEnd.getKind() != 1)
                {
                    DateTime.specifyKind(utcEnd.Clone(), 2).CloneTo(utcEnd);
                    String zoneId = dpEnd.getTimeZoneParameter().getZoneId();
                    TimeZoneInfo zone = EncodingLookup.findById(zoneId);
                    zone = (zone != null) ? zone : EncodingLookup.findByName(zoneId);
                    zone = (zone != null) ? zone : timeZones.get_Item(zoneId);
                    zone.toUtc(utcEnd.Clone()).CloneTo(utcEnd);
                }
            }
        }

        // patch for UTC format
        if (timeZones.size() == 0)
        {
            // With no time zone components in the document, a start that is no longer unspecified
            // marks both start and end as UTC. The end is marked by the start's kind alone, even
            // if the end's kind differs.
            if (utcStart.getKind() != 0)
            {
                DateTime.specifyKind(utcStart.Clone(), 1).CloneTo(utcStart);
                DateTime.specifyKind(utcEnd.Clone(), 1).CloneTo(utcEnd);
            }
        }

        // define if all day is set
        boolean allDay = false;
        // The all-day property's normalized value is looked up in propertyNames; index 0 means all
        // day, index 1 not all day, and any other index leaves the default false.
        Header allDayHeader = e.getProperty(StringDecoder.decode(new byte[] {}));
        if (allDayHeader != null && !StringUtil.isNullOrEmpty(allDayHeader.getValue()))
        {
            int id = propertyNames.indexOf(StringUtil.normalize(allDayHeader.getValue()));
            switch (id)
            {
                case 0:

                    allDay = true;
                    break;

                case 1:

                    allDay = false;
                    break;

            }

        }
        else if (dpStart != null && dpEnd != null)
        {
            HeaderField startTimeZone = dpStart.getParameter(StringDecoder.decode(new byte[] {}));
            HeaderField endTimeZone = dpEnd.getParameter(StringDecoder.decode(new byte[] {}));
            if (startTimeZone != null && StringUtil.equalsWithComparison(startTimeZone.getValue(), StringDecoder.decode(new byte[] {}), EncodingUtils.getSupportedVersion()))
            {
                if (endTimeZone != null && StringUtil.equalsWithComparison(endTimeZone.getValue(), StringDecoder.decode(new byte[] {}), EncodingUtils.getSupportedVersion()))
                {
                    allDay = true;
                }
            }

        }
        

        // sourceZone ends up as the zone for the start: the resolved parameter zone, the system
        // local zone for a non-UTC start without one, or null for a UTC start without one.
        TimeZoneInfo sourceZone = null;

        // Determine start time zone data
        HeaderField hffzStart = (dpStart != null) ? dpStart.getParameter(StringDecoder.decode(new byte[] {})) : null;
        if (hffzStart != null)
        {
            TimeZoneInfo tz = EncodingLookup.findById(hffzStart.getValue());
            if (tz == null)
            {
                tz = EncodingLookup.findByName(hffzStart.getValue());
            }

            if (tz == null)
            {
                tz = timeZones.get_Item(hffzStart.getValue());
            }

            sourceZone = tz;
            // An unspecified start with a zone parameter is marked local so later conversions
            // treat it as wall-clock time in that zone.
            if (utcStart.getKind() == 0)
            {
                DateTime.specifyKind(utcStart.Clone(), 2).CloneTo(utcStart);
            }
        }
        else if (utcStart.getKind() != 1)
        {
            sourceZone = EncodingLookup.getLocal();
        }

        // destinationZone follows the same three cases as sourceZone, driven by the end value.
        TimeZoneInfo destinationZone = null;

        // Determine end time zone data
        HeaderField hffzEnd = (dpEnd != null) ? dpEnd.getParameter(StringDecoder.decode(new byte[] {})) : null;
        if (hffzEnd != null)
        {
            TimeZoneInfo tz = EncodingLookup.findById(hffzEnd.getValue());
            if (tz == null)
            {
                tz = EncodingLookup.findByName(hffzEnd.getValue());
            }

            if (tz == null)
            {
                tz = timeZones.get_Item(hffzEnd.getValue());
            }

            destinationZone = tz;
            if (utcEnd.getKind() == 0)
            {
                DateTime.specifyKind(utcEnd.Clone(), 2).CloneTo(utcEnd);
            }

        }
        else if (utcEnd.getKind() != 1)
        {
            destinationZone = EncodingLookup.getLocal();
        }

        // ApplyLocalTZ first brings non-UTC times to UTC through their own zone (or the local
        // one), then converts both to local wall-clock time. For example, 09:00 in a +02:00 zone
        // with a +05:00 local zone goes 07:00 UTC, then 12:00.
        if (this.loadOptions.getApplyLocalTZ())
        {
            if (utcStart.getKind() != 1)
            {
                DateTime.specifyKind(utcStart.Clone(), 2).CloneTo(utcStart);
                (sourceZone != null ? sourceZone : EncodingLookup.getLocal()).toUtc(utcStart.Clone()).CloneTo(utcStart);
            }
            if (utcEnd.getKind() != 1)
            {
                DateTime.specifyKind(utcEnd.Clone(), 2).CloneTo(utcEnd);
                (destinationZone != null ? destinationZone : EncodingLookup.getLocal()).toUtc(utcEnd.Clone()).CloneTo(utcEnd);
            }

            // After this, both zones are the local zone, so the appointment records the local zone
            // for start and end, whatever the document named.
            sourceZone = destinationZone = EncodingLookup.getLocal();

            sourceZone.fromUtc(utcStart.Clone()).CloneTo(utcStart);
            destinationZone.fromUtc(utcEnd.Clone()).CloneTo(utcEnd);
        }

        MailAddress organizer = null;

        if (e.getOrganizer() != null)
        {
            // The organizer's display name, if any, comes from a parameter, and the address is its
            // value with a prefix removed.
            HeaderField nameField = e.getOrganizer().getParameter(StringDecoder.decode(new byte[] {}));
            String address = StringUtil.replace(e.getOrganizer().getValue(), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[0]));

            // A valid address gets the display name only when it differs from the address. An
            // invalid one keeps just the display name with an empty address, and with no name the
            // organizer stays null.
            if (MapiPropertyWriter2.isValidAddress(address))
            {
                organizer = (nameField != null && !StringUtil.areEqual(nameField.getValue(), address)) ? new MailAddress(address, nameField.getValue()) : new MailAddress(address);
            }
            else
            {
                if (nameField != null && !StringUtil.isNullOrEmpty(nameField.getValue()))
                {
                    organizer = new MailAddress(StringUtil.EMPTY, nameField.getValue(), true);
                }
            }


        }
        // Each attendee property becomes one MailAddress; its display name parameter and role
        // parameter are read separately from the value.
        Iterable attendeeList = e.getProperties(StringDecoder.decode(new byte[] {}));
        MailAddressCollection attendees = new MailAddressCollection();
        MailAddressCollection optionals = new MailAddressCollection();

        if (attendeeList != null)
        {
            for (Object item : attendeeList)
            {
                TextAttachmentProperty attendeeProperty = (TextAttachmentProperty)item;
                HeaderField displayName = attendeeProperty.getParameter(StringDecoder.decode(new byte[] {}));
                String address = StringUtil.replace(attendeeProperty.getValue(), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[0]));

                MailAddress receiver = null;
                HeaderField propertyRole = attendeeProperty.getParameter(StringDecoder.decode(new byte[] {}));
                // With IgnoreSmtpAddressCheck the no-check factories are used, so addresses that
                // would fail validation still load.
                if (loadOptions.getIgnoreSmtpAddressCheck())
                    receiver = (displayName != null && !StringUtil.areEqual(displayName.getValue(), address)) ? MailAddress.createWithoutCheck(address, displayName.getValue()) : MailAddress.parseWithoutCheck(address);
                else
                    receiver = (displayName != null && !StringUtil.areEqual(displayName.getValue(), address)) ? new MailAddress(address, displayName.getValue()) : new MailAddress(address);
                
                // All parameters are copied onto the address. buildDocument writes them back as
                // they are and adds no defaults for addresses loaded from a document.
                for (Object parameter : attendeeProperty.getParameters().getItems())
                {
                    HeaderField p = (HeaderField)parameter;
                    receiver.getParameters().addParameter(p);
                }
                
                // Only a role equal to the checked value goes to the optional list; a missing or
                // different role counts as required.
                if (propertyRole != null && StringDecoder.decode(new byte[] {}).equals(propertyRole.getValue()))
                    optionals.addMailAddress(receiver);
                else
                    attendees.addMailAddress(receiver);
            }
        }
        // When no recurrence property of that type is present, the appointment is built without a
        // recurrence pattern.
        MapiRecurrenceProperty recurrenceProperty = TypeConverter.asType(e.getProperty(StringDecoder.decode(new byte[] {})), MapiRecurrenceProperty.class);
        RecurrencePattern recurrence = null;
        Appointment appointment = null;
        
        if (recurrenceProperty == null)
            appointment = new Appointment(location, summary, description, utcStart.Clone(), utcEnd.Clone(), organizer, attendees, uid);
        else
        {
            recurrence = MapiRecurrenceProperty.toRecurrencePattern(recurrenceProperty);
            appointment = new Appointment(location, summary, description, utcStart.Clone(), utcEnd.Clone(), organizer, attendees, uid, recurrence);
        }

        // buildDocument reads this flag to decide whether attendees without parameters get default
        // role and type parameters.
        appointment.loadedFromDocument = true;  // appointment was loaded from Document

        //Collect exceptions
        List<ContentIdHeader> exceptions = new List<ContentIdHeader>();
        // Every event in the list is scanned, including the selected one, so a selected event that
        // itself carries a recurrence id and the same UID lands in its own exception list.
        for (Object item : eventComponents)
        {
            ContentIdHeader ce = (ContentIdHeader)item;

            // note, that Exception Event may be not synchronized with Parent Event.
            // We are matching by RecurrenceId and UID
            if (ce.getRecurrenceId() != null && !StringUtil.isNullOrEmpty(ce.getRecurrenceId().getValue()))
            {
                if (ce.getUid() != null)
                {
                    if (StringUtil.areEqual(ce.getUid().getValue(), uid)) //UID
                    {
                        exceptions.addItem(ce);
                    }
                }
            }
        }

        // The list is stored even when empty; buildDocument writes every entry back into the
        // component list of the output document.
        appointment.exceptionEvents = exceptions;

        // One excluded-dates property may hold several dates, and each is added as a separate
        // exception date.
        Iterable exdateList = e.getProperties(Header.EXCLUDED_DATES);
        if (exdateList != null)
        {
            for (Object item : exdateList)
            {
                TextHeader t = (TextHeader)item;
                for (Object dateItem : t.getItems())
                {
                    RecurrenceEndDate date = (RecurrenceEndDate)dateItem;

                    appointment.exceptionDates.addItem(date.getDateTime().Clone());
                }
            }
        }

        // Category values are copied in the order the property lists them.
        StringListValue categoryProperty = TypeConverter.asType(e.getProperty(Header.CATEGORIES), StringListValue.class);
        if (categoryProperty != null)
        {
            for (Object item : categoryProperty.getList().getItems())
            {
                String c = (String)item;
                appointment.categories.addItem(c);
            }
        }

        DateTextField dpCreated = (DateTextField)e.getProperty(Header.TIMESTAMP);
        ((dpCreated != null) ? dpCreated.getDate().getDateTime() : DateTime.MinValue).CloneTo(appointment.stampTime);

        Header sequenceNumber = e.getProperty(Header.SEQUENCE);
        // The one-element array carries the current sequence number in and the parsed number out
        // of tryParse. For example, "3" yields sequenceNumber 3 and sequenceId "3".
        int[] sequence = new int[] { appointment.sequenceNumber };
        boolean success = sequenceNumber != null && IntConverter.tryParse(sequenceNumber.getValue(), sequence);
        appointment.sequenceNumber = sequence[0];

        // sequenceId keeps the original text only when parsing succeeded, so a non-numeric value
        // leaves it untouched.
        if (success)
        {
            appointment.sequenceId = sequenceNumber.getValue();
        }


        Header extraHeader = e.getProperty(Header.EXTRA_TEXT);
        if (extraHeader != null && !StringUtil.isNullOrEmpty(extraHeader.getValue()))
        {
            appointment.extraText = extraHeader.getValue();
        }

        Header businessStatus = e.getProperty(Header.BUSY_STATUS);
        int busyStatus = -1;
        // Normalized busy values at propertyNames indexes 2 to 5 map to 0 to 3; for example index
        // 4 gives 2. An absent or empty value leaves -1 (unset), and any other present value
        // throws.
        if (businessStatus != null && !StringUtil.isNullOrEmpty(businessStatus.getValue()))
        {
            int id = propertyNames.indexOf(StringUtil.normalizeValue(businessStatus.getValue()));
            switch (id)
            {
                case 2:
                    busyStatus = 0;
                    break;

                case 3:
                    busyStatus = 1;
                    break;

                case 4:
                    busyStatus = 2;
                    break;

                case 5:
                    busyStatus = 3;
                    break;

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", businessStatus.getValue());
            }

        }
        appointment.setMicrosoftBusyStatus(busyStatus);

        Header intendedStatusHeader = e.getProperty(Header.INTENDED_STATUS);
        int intendedStatus = -1;
        // Uses the same index table and mapping as busy status: indexes 2 to 5 give 0 to 3, an
        // absent value gives -1, and any other present value throws.
        if (intendedStatusHeader != null && !StringUtil.isNullOrEmpty(intendedStatusHeader.getValue()))
        {
            int id = propertyNames.indexOf(StringUtil.normalizeValue(intendedStatusHeader.getValue()));
            switch (id)
            {
                case 2:
                    intendedStatus = 0;
                    break;

                case 3:
                    intendedStatus = 1;
                    break;

                case 4:
                    intendedStatus = 2;
                    break;

                case 5:
                    intendedStatus = 3;
                    break;

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", intendedStatusHeader.getValue());
            }

        }
        appointment.setMicrosoftIntendedStatus(intendedStatus);

        Header transparencyHeader = e.getProperty(Header.TRANSPARENCY);
        int transparency = -1;
        // Only two values are accepted: index 6 maps to 2 and index 7 to 0, so transparency 1
        // never results from a document. Any other present value throws.
        if (transparencyHeader != null && !StringUtil.isNullOrEmpty(transparencyHeader.getValue()))
        {
            int id = propertyNames.indexOf(StringUtil.normalizeValue(transparencyHeader.getValue()));
            switch (id)
            {
                case 6:
                    transparency = 2;
                    break;

                case 7:
                    transparency = 0;
                    break;

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", transparencyHeader.getValue());
            }

        }
        appointment.setTransparency(transparency);

        Header statusHeader = e.getProperty(Header.STATUS);
        int status = -1;
        // Status shares index 3 with the busy status table but maps it to 1, while indexes 8 and 9
        // map to 0 and 2. Any other present value throws.
        if (statusHeader != null && !StringUtil.isNullOrEmpty(statusHeader.getValue()))
        {
            int id = propertyNames.indexOf(StringUtil.normalizeValue(statusHeader.getValue()));
            switch (id)
            {
                case 3:
                    status = 1;
                    break;

                case 8:
                    status = 0;
                    break;

                case 9:
                    status = 2;
                    break;

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", statusHeader.getValue());
            }
        }
        appointment.setStatus(status);

        if (allDay)
        {
            // Replaces the flags value with 1 rather than adding the bit.
            appointment.setFlags(1);
        }

        // The optional list is assigned only when non-empty, so an event without optional
        // attendees keeps whatever the constructor set.
        if (optionals.size() != 0)
        {
            appointment.optionalAttendees = optionals;
        }

        // Zones are recorded only where one was resolved; a UTC time without a zone parameter
        // leaves that side unset.
        if (sourceZone != null)
        {
            appointment.setStartTimeZoneInfo(sourceZone);
        }
        if (destinationZone != null)
        {
            appointment.setEndTimeZoneInfo(destinationZone);
        }

        // Stored as an index so buildDocument can turn it back into a method value through
        // ValueKind.fromIndex.
        appointment.method = methodIndex; // set appointment method index
        
        // Each alarm of the selected event becomes one reminder, in the order the event lists
        // them.
        for (Object item : e.getAlarms())
        {
            PropertyRecords entry = (PropertyRecords)item;

            appointment.getReminders().addItem(new AppointmentReminder(entry));
        }        
        
        // Attachments that toAttachment cannot convert come back null and are skipped.
        Iterable<BinaryAttachmentProperty> aps = e.getProperties(StringDecoder.decode(new byte[] {}));
        for (Object item : aps)
        {
            BinaryAttachmentProperty attachmentProperty = (BinaryAttachmentProperty)item;
            Attachment attItem = attachmentProperty.toAttachment();
            if (attItem != null)
            {
                appointment.getAttachments().addItem(attItem);
            }
        }
        return appointment;
    }

    public CalendarItemType toCalendarItem()
    {
        // Kind 1 returns the held item unchanged; kind 3 goes through an Appointment first, so
        // documents and appointments share convertAppointment.
        switch (this.sourceKind)
        {
            case 0:
                return calendarItemFromAppointment();
            case 1:
                return this.calendarItem;
            case 2:
                return calendarItemFromMapi();
            case 3:
                return calendarItemFromDocument();
        }

        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(this.sourceKind));
    }

    private CalendarItemType calendarItemFromAppointment()
    {
        return convertAppointment(this.appointment);
    }

    private CalendarItemType convertAppointment(Appointment appointment)
    {
        // An organizer is required; without one this throws before anything is built.
        if (appointment.getOrganizer() == null)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // A missing start or end zone falls back to the system local zone, so every time below is
        // read as wall-clock time in some zone.
        TimeZoneInfo sourceZone = appointment.getStartTimeZoneInfo();
        if (sourceZone == null)
        {
            sourceZone = EncodingLookup.getLocal();
        }

        TimeZoneInfo destinationZone = appointment.getEndTimeZoneInfo();
        if (destinationZone == null)
        {
            destinationZone = EncodingLookup.getLocal();
        }

        // The time is rebuilt with kind UTC when it was UTC and local otherwise, so an unspecified
        // time is treated as wall-clock time in its zone by toUtc.
        DateTime utcStart = new DateTime(appointment.getStartDateTime().getTicks(), (appointment.getStartDateTime().getKind() == 1) ? 1L : 2L); // In case start date is indicated to be UTC
        DateTime utcEnd = new DateTime(appointment.getEndDateTime().getTicks(), (appointment.getEndDateTime().getKind() == 1) ? 1L : 2L); // In case end date is indicated to be UTC

        DateTime startDate = sourceZone.toUtc(utcStart.Clone()).Clone();
        DateTime endDate = destinationZone.toUtc(utcEnd.Clone()).Clone();

        // The offset is the original start minus its UTC value. For example, 09:00 in a +02:00
        // zone gives 07:00 UTC and an offset of two hours, which becomes the MeetingTimeZone base
        // offset.
        TimeSpan offset = DateTime.op_Subtraction(appointment.getStartDateTime(), startDate).Clone();

        List<ExtendedPropertyType> extendedProperties = new List<ExtendedPropertyType>();

        CalendarItemType calendarItem = new CalendarItemType();
        calendarItem.setItemClass(StringDecoder.decode(new byte[] {}));
        calendarItem.setSubject(appointment.getSummary());
        calendarItem.setBody(new BodyType());
        calendarItem.getBody().setValue(appointment.getDescription());
        calendarItem.getBody().setBodyType1((appointment.isDescriptionHtml()) ? BodyTypeType.HTML : BodyTypeType.TEXT);
        calendarItem.getBody().setBodyType1(BodyTypeType.HTML);
        calendarItem.setStart(DateTimeConverter.toXmlCalendar(startDate.Clone()));
        calendarItem.setEnd(DateTimeConverter.toXmlCalendar(endDate.Clone()));

        // A generated UID is written back to the source appointment, so repeated conversions of
        // the same object reuse it.
        String uid = (StringUtil.isNullOrEmpty(appointment.getUniqueId())) ? GuidGenerator.newGuid().toString() : appointment.getUniqueId();
        appointment.setUniqueId(uid);

        calendarItem.setUID(uid);

        // Steps 0 and 1 get a single MeetingTimeZone from the start zone only. Other steps get
        // separate definitions built from each zone and the appointment's own, not UTC, times,
        // whose kind decides how buildTimeZoneDefinition compares rule bounds.
        int kind = getStep();
        switch (kind)
        {
            case 0:
            case 1:

                calendarItem.setMeetingTimeZone(new TimeZoneType());
                calendarItem.getMeetingTimeZone().setBaseOffset(DateTimeConverter.toDuration(offset, true));
                calendarItem.getMeetingTimeZone().setTimeZoneName(sourceZone.getId());

                break;

            default:

                calendarItem.setStartTimeZone(buildTimeZoneDefinition(sourceZone, appointment.getStartDateTime().Clone()));
                calendarItem.setEndTimeZone(buildTimeZoneDefinition(destinationZone, appointment.getEndDateTime().Clone()));
                break;

        }
        calendarItem.setLocation(appointment.getLocation());

        // Only bit 1 of the flags decides the all-day value; other bits are ignored.
        if ((appointment.getFlags() & 1) == 1)
        {
            calendarItem.setIsAllDayEvent(true);
        }
        else
        {
            calendarItem.setIsAllDayEvent(false);
        }

        calendarItem.setRequiredAttendees(new AttendeeType[appointment.getAttendees().size()]);
        int idx = 0;

        for (Object item : appointment.getAttendees())
        {
            MailAddress m = (MailAddress)item;
            AttendeeType attendee = new AttendeeType();
            attendee.setMailbox(new EmailAddressType());

            // An attendee that carries an EWS id is sent as a private distribution list referenced
            // by that id; otherwise its SMTP address is sent.
            if (StringUtil.isNullOrEmpty(m.getId().getEWSId()))
            {
                attendee.getMailbox().setEmailAddress(m.getAddress());
            }
            else
            {
                attendee.getMailbox().setMailboxType(MailboxTypeType.PRIVATE_DL);
                ItemIdType itemId = new ItemIdType();
                itemId.setId(m.getId().getEWSId());

                attendee.getMailbox().setItemId(itemId);
            }
            calendarItem.getRequiredAttendees().getAttendee().add(attendee);
        }

        if (appointment.getRecurrence() != null)
        {
            RecurrencePattern pattern = appointment.getRecurrence();

            // The appointment's start becomes the start date of the recurrence range.
            RecurrenceType recurrenceType = buildRecurrence(pattern, appointment.getStartDateTime().Clone());

            calendarItem.setRecurrence(recurrenceType);
        }

        // Only keys that are PropertyDescriptor instances are exported; other key types in the
        // property values are skipped.
        for (Object key : appointment.getPropertyValues().getKeys())
        {
            if (TypeConverter.isType(key, PropertyDescriptor.class))
            {
                PropertyDescriptor pd = (PropertyDescriptor)key;
                extendedProperties.addItem(EwsClientImpl.toExtendedProperty(pd, appointment.getPropertyValues().get_Item(pd)));
            }
        }

        // The extended property array is set only when at least one property was exported.
        if (extendedProperties.size() > 0)
        {
            calendarItem.setExtendedProperty(extendedProperties.toArray(new ExtendedPropertyType[0]));
        }
        return calendarItem;
    }

    /**
     * Finds the zone rule whose range holds dt, with the half-open test from <= dt < to, comparing
     * UTC bounds for a UTC dt and local bounds otherwise. It keeps the rule's transition reports
     * whose year range contains dt's year, makes one period per report (or one fixed period when
     * there are none), and adds either recurring transitions or a single absolute transition. A
     * final transition list points at the one group.
     */
    static TimeZoneDefinitionType buildTimeZoneDefinition(TimeZoneInfo tzInfo, DateTime dt)
    {
        ScheduleEntry rule = null;
        boolean isUtc = dt.getKind() == 1;

        for (int i = 0; i < tzInfo.getRules().size(); i++)
        {
            ScheduleEntry r = tzInfo.getRules().get_Item(i);
            DateTime rangeFrom = (isUtc) ? r.getStart().getUtcValue() : r.getStart().getLocalValue().Clone();
            DateTime rangeTo = (isUtc) ? r.getEnd().getUtcValue() : r.getEnd().getLocalValue().Clone();

            if (DateTime.op_GreaterThanOrEqual(dt, rangeFrom) && DateTime.op_LessThan(dt, rangeTo))
            {
                rule = r;
                break;
            }
        }
        // A missing rule or a rule key absent from the rule table yields an empty list, which
        // leads to the fixed-period branch below.
        Iterable<ReportInfo> infos = (rule != null && EncodingLookup.getRuleTable().containsKey(rule.getKey())) ? EncodingLookup.getRuleTable().get_Item(rule.getKey()) : new List<ReportInfo>();
        List<ReportInfo> reports = new List<ReportInfo>();

        for (Object item : infos)
        {
            ReportInfo info = (ReportInfo)item;
            // A report applies when dt's year is at least getAttempts and below getCount, so the
            // upper bound is exclusive.
            if (dt.getYear() >= info.getAttempts() && dt.getYear() < info.getCount())
            {
                reports.addItem(info);
            }
        }
        TimeZoneDefinitionType timeZone = new TimeZoneDefinitionType();
        timeZone.setId(tzInfo.getId());
        timeZone.setName(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { tzInfo.getId() }));

        Dictionary<ReportInfo,String> ids = new Dictionary<ReportInfo,String>();

        if (reports.size() > 0)
        {
            timeZone.setPeriods(new PeriodType[reports.size()]);

            for (int i = 0; i < reports.size(); i++)
            {
                ReportInfo report = reports.get_Item(i);
                PeriodType period = timeZone.getPeriods().add(new PeriodType());
                // The period name depends on whether the report's elapsed shift is positive, and
                // its id combines the zone id with that name.
                period.setName(TimeSpan.op_GreaterThan(report.getElapsed(), TimeSpan.Zero) ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}));
                period.setId(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { tzInfo.getId(), period.getName() }));
                // The bias is the rule's base offset plus the report's elapsed shift. For example,
                // a base of one hour plus an elapsed hour gives two hours.
                period.setBias(DateTimeConverter.toDuration(TimeSpan.op_Addition(rule.getBaseOffset(), report.getElapsed()).Clone(), true));

                // Maps each report to its period id so the transitions below can target the
                // matching period.
                ids.addItem(report, period.getId());
            }
        }
        else
        {
            // create fixed period
            timeZone.setPeriods(new PeriodType[1]);
            // With no reports only the rule's base offset is written, as one period that never
            // changes.
            PeriodType period = timeZone.getPeriods().add(new PeriodType());
            period.setName(StringDecoder.decode(new byte[] {}));
            period.setId(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { tzInfo.getId(), period.getName() }));
            period.setBias(DateTimeConverter.toDuration(rule.getBaseOffset().Clone(), true));

        }
        String groupId = StringDecoder.decode(new byte[] {}); // Always one group
        String transitionsId = StringDecoder.decode(new byte[] {});


        // if timezone switch
        if (reports.size() > 0)
        {
            timeZone.setTransitionsGroups(new ArrayOfTransitionsType[1]);

            ArrayOfTransitionsType group = timeZone.getTransitionsGroups().add(new ArrayOfTransitionsType());
            group.setId(groupId);


            for (int i = 0; i < reports.size(); i++)
            {
                ReportInfo report = reports.get_Item(i);
                RecurringDayTransitionType transition = new RecurringDayTransitionType();
                group.getTransition().add(ObjectFactory.getInstance().createRecurringDayTransition(transition));

                transition.setTo(new TransitionTargetType());
                transition.getTo().setKind(TransitionTargetKindType.PERIOD);
                transition.getTo().setValue(ids.get_Item(report));

                transition.setTimeOffset(DateTimeConverter.toDuration(report.getOffset().Clone(), false));
                transition.setMonth(report.getMonth());

                int dayOfWeek = 0;
                DateTime transitionDate = DateTime.getNow().Clone();
                int occurrence = 0;

                // Unit 1 writes the rule's weekday with occurrence -1. Other units compute a
                // concrete transition date in dt's year first and derive the occurrence from it.
                switch (report.getPattern().getUnit())
                {
                    case 1:

                        transition.setDayOfWeek(toDayOfWeek(report.getPattern().getMajor()));
                        transition.setOccurrence(-1);
                        break;

                    default:

                        if (report.getPattern().getUnit() == 0)
                            transitionDate = new DateTime(dt.getYear(), report.getMonth(), report.getPattern().getMinor());
                        else
                        {
                            // A positive minor value is a day of the month to start from.
                            // Otherwise the start is counted from the first of the next month; for
                            // example minor -7 starts seven days before it.
                            if (report.getPattern().getMinor() > 0)
                                transitionDate = new DateTime(dt.getYear(), report.getMonth(), report.getPattern().getMinor());
                            else // use Last Week of Month
                                (new DateTime(dt.getYear(), report.getMonth(), 1)).addMonths(1).addDays(report.getPattern().getMinor()).CloneTo(transitionDate);

                            // step day by day until the rule's day of week is reached
                            while (transitionDate.getDayOfWeek() != report.getPattern().getMajor())
                                transitionDate.addDays((report.getPattern().getUnit() == 2.0) ? 1.0 : -1.0).CloneTo(transitionDate);
                        }

                        // Common Part to Define Occurrence Value
                        CalendarCalculator calendar = CalendarCalculatorFactory.getCurrent().getCalendar();
                        dayOfWeek = transitionDate.getDayOfWeek();
                        // The occurrence is the week-of-year difference between the transition
                        // date and the first of its month, with weeks starting on the transition's
                        // weekday. For example, week 12 minus week 10 gives 2.
                        occurrence = calendar.getWeekOfYear(transitionDate.Clone(), 0, dayOfWeek) - calendar.getWeekOfYear((new DateTime(dt.getYear(), report.getMonth(), 1)).Clone(), 0, dayOfWeek);

                        // A difference of 0 is raised to 1, so a transition in the first week
                        // counts as the first occurrence.
                        if (occurrence == 0)
                        {
                            occurrence++;
                        }
                        // EWS Transition binding

                        transition.setDayOfWeek(toDayOfWeek(dayOfWeek));
                        // Values of 5 or more are written as -1, meaning the last such weekday of
                        // the month.
                        transition.setOccurrence((occurrence < 5) ? occurrence : -1);
                        break;

                }
            }
        }
        else
        {
            timeZone.setTransitionsGroups(new ArrayOfTransitionsGroupsType());

            // no timezone switch these days
            ArrayOfTransitionsType group = new ArrayOfTransitionsType();

            timeZone.getTransitionsGroups().getTransitionsGroup().add(group);

            group.setId(groupId);
            AbsoluteDateTransitionType absTransition = new AbsoluteDateTransitionType();
            group.getTransition().add(ObjectFactory.getInstance().createAbsoluteDateTransition(absTransition));

            absTransition.setTo(new TransitionTargetType());
            absTransition.getTo().setKind(TransitionTargetKindType.PERIOD);
            absTransition.getTo().setValue(timeZone.getPeriods().getPeriod().get(0).getId());
            // The absolute transition uses the rule's UTC start, or the current time when the rule
            // has no start.
            absTransition.setDateTime(DateTimeConverter.toXmlCalendar((rule.getStart() == null) ? DateTime.getNow() : rule.getStart().getUtcValue().Clone()));
        }

        timeZone.setTransitions(new ArrayOfTransitionsType());
        timeZone.getTransitions().setId(transitionsId);

        TransitionType transition = new TransitionType();
        timeZone.getTransitions().getTransition().add(ObjectFactory.getInstance().createTransition(transition));

        transition.setTo(new TransitionTargetType());
        transition.getTo().setKind(TransitionTargetKindType.GROUP);
        // The top-level transition always targets the single group id, which both branches above
        // assigned to their group.
        transition.getTo().setValue(groupId);

        return timeZone;
    }

    /**
     * Sets the member that matches the pattern's runtime class; a pattern of any other class
     * leaves the recurrence without a pattern.
     */
    private static void setRecurrenceType(RecurrenceType type, RecurrencePatternBaseType pattern)
    {
        if (pattern instanceof AbsoluteMonthlyRecurrencePatternType)
        {
            type.setAbsoluteMonthlyRecurrence((AbsoluteMonthlyRecurrencePatternType)pattern);
        }
        else if (pattern instanceof AbsoluteYearlyRecurrencePatternType)
        {
            type.setAbsoluteYearlyRecurrence((AbsoluteYearlyRecurrencePatternType)pattern);
        }
        else if (pattern instanceof DailyRecurrencePatternType)
        {
            type.setDailyRecurrence((DailyRecurrencePatternType)pattern);
        }
        else if (pattern instanceof RelativeMonthlyRecurrencePatternType)
        {
            type.setRelativeMonthlyRecurrence((RelativeMonthlyRecurrencePatternType)pattern);
        }
        else if (pattern instanceof RelativeYearlyRecurrencePatternType)
        {
            type.setRelativeYearlyRecurrence((RelativeYearlyRecurrencePatternType)pattern);
        }
        else if (pattern instanceof WeeklyRecurrencePatternType)
        {
            type.setWeeklyRecurrence((WeeklyRecurrencePatternType)pattern);
        }
    }

    static RecurrenceType buildRecurrence(RecurrencePattern pattern, DateTime appointmentDate)
    {
        RecurrenceType r = new RecurrenceType();

        setRecurrenceType(r, toPatternType(pattern));

        // A MinValue appointment date is replaced by today, so every range below has a real start
        // date.
        appointmentDate = (DateTime.op_Equality(appointmentDate, DateTime.MinValue)) ? DateTime.getToday() : appointmentDate;

        // An explicit end date wins, then an occurrence count, and only with neither does the
        // range have no end.
        if (DateTime.op_Inequality(pattern.getEndDateTime(), DateTime.MinValue))
        {
            EndDateRecurrenceRangeType type = new EndDateRecurrenceRangeType();
            type.setEndDate(DateTimeConverter.toXmlDate(pattern.getEndDateTime().Clone()));
            type.setStartDate(DateTimeConverter.toXmlDate(appointmentDate.Clone()));

            r.setEndDateRecurrence(type);
        }
        else
        {
            if (pattern.getOccurs() != 0)
            {
                NumberedRecurrenceRangeType type = new NumberedRecurrenceRangeType();

                type.setStartDate(DateTimeConverter.toXmlDate(appointmentDate.Clone()));
                type.setNumberOfOccurrences(pattern.getOccurs());

                r.setNumberedRecurrence(type);
            }
            else
            {
                if (DateTime.op_Equality(pattern.getEndDateTime(), DateTime.MinValue))
                {
                    NoEndRecurrenceRangeType type = new NoEndRecurrenceRangeType();

                    type.setStartDate(DateTimeConverter.toXmlDate(appointmentDate.Clone()));

                    r.setNoEndRecurrence(type);
                }
            }
        }

        return r;
    }

    private CalendarItemType calendarItemFromDocument()
    {
        // The intermediate Appointment receives a generated UID when it has none, and that UID is
        // what the EWS item carries.
        Appointment appointment = appointmentFromDocument();
        return convertAppointment(appointment);
    }

    private CalendarItemType calendarItemFromMapi()
    {
        // determine time zone information
        TimeZoneInfo start = EncodingLookup.getLocal();
        if (this.mapiCalendar.getStartDateTimeZone() != null)
        {
            String key = this.mapiCalendar.getStartDateTimeZone().getKeyName();
            start = EncodingLookup.findById(key);
            start = start != null ? start : EncodingLookup.findByName(key);
            start = start != null ? start : EncodingLookup.getLocal();
        }

        TimeZoneInfo end = EncodingLookup.getLocal(); // default to system
        if (this.mapiCalendar.getEndDateTimeZone() != null)
        {
            String key = this.mapiCalendar.getEndDateTimeZone().getKeyName();
            end = EncodingLookup.findById(key);
            end = end != null ? end : EncodingLookup.findByName(key);
            end = end != null ? end : EncodingLookup.getLocal();
        }

        // As in convertAppointment, a UTC value keeps kind UTC and any other value is treated as
        // local wall-clock time in its zone.
        DateTime utcStart = new DateTime(this.mapiCalendar.getStartDateTime().getTicks(), (this.mapiCalendar.getStartDateTime().getKind() == 1) ? 1L : 2L); // In case start date is indicated to be UTC
        DateTime utcEnd = new DateTime(this.mapiCalendar.getEndDateTime().getTicks(), (this.mapiCalendar.getEndDateTime().getKind() == 1) ? 1L : 2L); // In case end date is indicated to be UTC

        DateTime startDate = start.toUtc(utcStart.Clone()).Clone();
        DateTime endDate = end.toUtc(utcEnd.Clone()).Clone();

        TimeSpan offset = DateTime.op_Subtraction(this.mapiCalendar.getStartDateTime(), startDate).Clone();

        List<ExtendedPropertyType> extendedProperties = new List<ExtendedPropertyType>();

        CalendarItemType calendarItem = new CalendarItemType();
        calendarItem.setItemClass(StringDecoder.decode(new byte[] {}));
        calendarItem.setSubject(this.mapiCalendar.getSubject());
        calendarItem.setBody(new BodyType());
        // Body type 1 selects the HTML body and HTML type; any other value sends the plain body as
        // text.
        calendarItem.getBody().setValue((this.mapiCalendar.getBodyType() == 1) ? this.mapiCalendar.getBodyHtml() : this.mapiCalendar.getBody()); // assign as HTML if available
        calendarItem.getBody().setBodyType1((this.mapiCalendar.getBodyType() == 1) ? BodyTypeType.HTML : BodyTypeType.TEXT);
        calendarItem.setStart(DateTimeConverter.toXmlCalendar(startDate.Clone()));
        calendarItem.setEnd(DateTimeConverter.toXmlCalendar(endDate.Clone()));

        MapiProperty objectId = this.mapiCalendar.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag());
        if (objectId != null)
            calendarItem.setItemId(EwsClientImpl.toItemId((String)objectId.getValue()));

        // The global object id is read from the named properties first and from the plain
        // properties second.
        MapiProperty property = this.mapiCalendar.getNamedProperties().get_Item(KnownPropertyList.GLOBAL_OBJECT_ID);
        if (property == null)
        {
            property = this.mapiCalendar.getProperties().get_Item(KnownPropertyList.GLOBAL_OBJECT_ID);
        }

        String uid = null;
        if (property != null)
        {
            uid = MapiPropertyWriter2.toUidString(TypeConverter.castTo(property.getValue(), byte[].class));
        }

        // With no global object id, or one that decodes to an empty uid, the calendar UID property
        // is used, and a new GUID only when that is missing too.
        if (StringUtil.isNullOrEmpty(uid))
        {
            property = this.mapiCalendar.getNamedProperties().get_Item(KnownPropertyList.CALENDAR_UID);
            if (property == null)
            {
                property = this.mapiCalendar.getProperties().get_Item(KnownPropertyList.CALENDAR_UID);
            }
            uid = (property != null) ? property.getString() : GuidGenerator.newGuid().toString();
        }

        int kind = getStep();
        switch (kind)
        {
            case 0:
            case 1:

                calendarItem.setMeetingTimeZone(new TimeZoneType());
                calendarItem.getMeetingTimeZone().setBaseOffset(DateTimeConverter.toDuration(offset, true));
                calendarItem.getMeetingTimeZone().setTimeZoneName(start.getId());

                // Steps 0 and 1 also send the global object id as an extended property built from
                // the chosen uid.
                extendedProperties.addItem(EwsClientImpl.toExtendedProperty(KnownPropertyList.GLOBAL_OBJECT_ID, MapiPropertyWriter2.createBytesForName(uid)));

                break;

            default:

                // Unlike convertAppointment, these definitions are built from the UTC start and
                // end, so buildTimeZoneDefinition compares UTC rule bounds.
                calendarItem.setStartTimeZone(buildTimeZoneDefinition(start, startDate.Clone()));
                calendarItem.setEndTimeZone(buildTimeZoneDefinition(end, endDate.Clone()));
                break;

        }
        calendarItem.setUID(uid);

        calendarItem.setLocation(this.mapiCalendar.getLocation());
        calendarItem.setIsAllDayEvent(this.mapiCalendar.isAllDay());

        calendarItem.setRequiredAttendees(new AttendeeType[this.mapiCalendar.getAttendees().getAppointmentRecipients().size()]);
        int idx = 0;

        for (Object item : this.mapiCalendar.getAttendees().getAppointmentRecipients())
        {
            MapiRecipient m = (MapiRecipient)item;

            AttendeeType attendee = new AttendeeType();
            attendee.setMailbox(new EmailAddressType());

            MapiProperty objectUri = m.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag());
            String ewsId =  (objectUri != null) ? (String)objectUri.getValue() : null;

            if (StringUtil.isNullOrEmpty(ewsId))
            {
                attendee.getMailbox().setEmailAddress(m.getEmailAddress());
            }
            else
            {
                attendee.getMailbox().setMailboxType(MailboxTypeType.PRIVATE_DL);
                ItemIdType itemId = new ItemIdType();
                itemId.setId(ewsId);

                attendee.getMailbox().setItemId(itemId);
            }
            calendarItem.getRequiredAttendees().getAttendee().add(attendee);
        }
        
        if (this.mapiCalendar.getRecurrence() != null)
        {
            // The recurrence is read back from the first event of the rendered calendar; only a
            // rule property of the recurrence type produces a recurrence on the item.
            EventList sections = this.mapiCalendar.buildCalendar().getComponents(ContainerElement.EVENT);
            sections = (sections == null) ? new EventList() : sections;
            ContentIdHeader section1 = (ContentIdHeader)sections.get_Item(0);
            MapiRecurrenceProperty property2 = TypeConverter.asType(section1.getProperty(Header.RECURRENCE_RULE), MapiRecurrenceProperty.class);
            if (property2 != null)
            {
                // not always we have recurrence property set.
                RecurrencePattern pattern = MapiRecurrenceProperty.toRecurrencePattern(property2);
                RecurrenceType recurrenceType = buildRecurrence(pattern, this.mapiCalendar.getStartDateTime().Clone());
                calendarItem.setRecurrence(recurrenceType);
            }
            
        }           
        copyProperties(this.mapiCalendar, calendarItem);

        return calendarItem;
    }

    public CalendarParser toDocument()
    {
        // Kind 1 parses the item's MIME content, kind 2 renders the MAPI object, and kind 3
        // returns the held document itself.
        switch (this.sourceKind)
        {
            case 0:
                return documentFromAppointment();
            case 1:
                return documentFromMime();
            case 2:
                return documentFromMapi();
            case 3:
                return this.vCalendar;
        }

        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(this.sourceKind));
    }

    private CalendarParser documentFromMapi()
    {
        return this.mapiCalendar.buildCalendar();
    }

    private CalendarParser documentFromAppointment()
    {
        return buildDocument(this.appointment);
    }

    /**
     * Collects the event's properties into one header list, then wraps it in a calendar with
     * method and version properties. The component list holds the time zone components first, then
     * any exception events, with the main event and its alarms last.
     */
    private CalendarParser buildDocument(Appointment appointment)
    {
        HeaderList messageHeaders = new HeaderList();

        // A categories property is written only when at least one category exists.
        if (appointment.categories.size() > 0)
        {
            StringList categories = new StringList();

            for (Object item : appointment.categories)
            {
                String category = (String)item;
                categories.add(category);
            }

            messageHeaders.addProperty(new StringListValue(categories));
        }

        if (appointment.getOrganizer() != null)
        {
            OrganizerProperty organizer = new OrganizerProperty();
            // The display name falls back to the address when the organizer has none, so the name
            // parameter is always present.
            String displayName = appointment.getOrganizer().getAddress();
            if (!StringUtil.isNullOrEmpty(appointment.getOrganizer().getDisplayName()))
            {
                displayName = appointment.getOrganizer().getDisplayName();
            }
            organizer.getParameters().addParameter(new TextItem(displayName));
            organizer.setValue(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {
                    appointment.getOrganizer().getAddress(),
                }));
            messageHeaders.addProperty(organizer);
        }

        if (appointment.getAttendees() != null)
        {
            for (Object item : appointment.getAttendees())
            {
                MailAddress attendee = (MailAddress)item;

                Context context = new Context();

                // Attendees created in code without parameters get default role, type and flag
                // parameters. Ones loaded from a document keep exactly the parameters read from
                // it.
                if (!appointment.loadedFromDocument && attendee.getParameters().getCount() == 0)
                {
                    context.addParameter(PlainValueType.REQUIRED);
                    context.addParameter(TypedValueType.DEFAULT);
                    context.addParameter(FlagValue.DEFAULT);
                }

                for (Object parameter : attendee.getParameters().getItems())
                {
                    HeaderField p = (HeaderField)parameter;
                    context.addParameter(p);
                }

                // Replaces any display name parameter already copied, using the address when the
                // display name is empty.
                context.replaceField((attendee.getDisplayName().length() > 0) ? new TextItem(attendee.getDisplayName()) : new TextItem(attendee.getAddress())); // if DN is not specified

                messageHeaders.addProperty(new TextAttachmentProperty(context, StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {
                                attendee.getAddress(),
                            })));
            }
        }

        if (appointment.getOptionalAttendees() != null)
        {
            for (Object item : appointment.getOptionalAttendees())
            {
                MailAddress optionalAttendee = (MailAddress)item;

                Context context = new Context();

                // Optional attendees always get the optional role and the default flag, whatever
                // parameters their addresses carry.
                context.addParameter(PlainValueType.OPTIONAL);
                context.addParameter(FlagValue.DEFAULT);

                context.addParameter((StringUtil.isNullOrEmpty(optionalAttendee.getDisplayName())) ? new TextItem(optionalAttendee.getAddress()) : new TextItem(optionalAttendee.getDisplayName()));

                messageHeaders.addProperty(new TextAttachmentProperty(context, StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {
                                optionalAttendee.getAddress(),
                            })));
            }
        }


        TextField descriptionField = new TextField(appointment.getDescription());
        messageHeaders.addProperty(descriptionField);

        // SUBJECT
        TextSetting summaryField = new TextSetting(appointment.getSummary());
        messageHeaders.addProperty(summaryField);

        // All-day events get the all-day flag and dates without a zone parameter. Other events get
        // date-times with a zone parameter only when the time is not UTC and a zone is known.
        if ((appointment.getFlags() & 1) == 1)
        {
            messageHeaders.addProperty(new AllDayFlag(StringDecoder.decode(new byte[] {})));
            // DTSTART
            MailDateField dtStart = new MailDateField();
            dtStart.setDate(new RecurrenceEndDate(appointment.getStartDateTime().Clone()));
            messageHeaders.addProperty(dtStart);

            // DTEND
            DateTimeField dtEnd = new DateTimeField();
            dtEnd.setDate(new RecurrenceEndDate(appointment.getEndDateTime().Clone()));
            messageHeaders.addProperty(dtEnd);
        }
        else
        {
            // DTSTART
            MailDateField dtStart = new MailDateField(appointment.getStartDateTime().Clone());
            if (appointment.getStartDateTime().getKind() != 1 && appointment.getStartTimeZoneInfo() != null)
            {
                dtStart.getParameters().addParameter(new EncodingBytes(appointment.getStartTimeZoneInfo().getId()));
            }
            messageHeaders.addProperty(dtStart);
            // DTEND
            DateTimeField dtEnd = new DateTimeField(appointment.getEndDateTime().Clone());
            if (appointment.getEndDateTime().getKind() != 1 && appointment.getEndTimeZoneInfo() != null)
            {
                dtEnd.getParameters().addParameter(new EncodingBytes(appointment.getEndTimeZoneInfo().getId()));
            }

            messageHeaders.addProperty(dtEnd);
        }

        // Ensure to always have UniqueId
        if (appointment.getUniqueId() == null)
        {
            appointment.setUniqueId(GuidGenerator.newGuid().toString());
        }

        // UID
        MimeTextNode uid = new MimeTextNode(appointment.getUniqueId());

        messageHeaders.addProperty(uid);
        messageHeaders.addProperty(StringValue.DEFAULT);

        // -1 means unset and writes nothing; 0 to 3 map to the matching values, and anything else
        // throws.
        if (appointment.getMicrosoftBusyStatus() != -1)
        {
            BusyStatus busyStatus = null;

            switch (appointment.getMicrosoftBusyStatus())
            {
                case 0:

                    busyStatus = BusyStatus.VALUE_0;
                    break;

                case 3:

                    busyStatus = BusyStatus.VALUE_3;
                    break;

                case 1:

                    busyStatus = BusyStatus.VALUE_1;
                    break;

                case 2:

                    busyStatus = BusyStatus.VALUE_2;
                    break;

                default:

                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(appointment.getMicrosoftBusyStatus()));
            }

            messageHeaders.addProperty(busyStatus);
        }

        // Same convention as busy status: -1 writes nothing, 0 to 3 map to values, others throw.
        if (appointment.getMicrosoftIntendedStatus() != -1)
        {
            IntendedStatus intendedStatus = null;

            switch (appointment.getMicrosoftIntendedStatus())
            {
                case 0:

                    intendedStatus = IntendedStatus.VALUE_0;
                    break;

                case 3:

                    intendedStatus = IntendedStatus.VALUE_3;
                    break;

                case 1:

                    intendedStatus = IntendedStatus.VALUE_1;
                    break;

                case 2:

                    intendedStatus = IntendedStatus.VALUE_2;
                    break;

                default:

                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(appointment.getMicrosoftIntendedStatus()));
            }

            messageHeaders.addProperty(intendedStatus);
        }

        messageHeaders.addProperty(new ValueKind2(5));

        // A MinValue stamp, as buildAppointment stores when the document had none, is replaced by
        // the current UTC time.
        DateTime dtStamp = (DateTime.op_Equality(appointment.stampTime, DateTime.MinValue)) ? DateTime.getNow().toUniversalTime() : appointment.stampTime.Clone();
        DateTextField dtStampField = new DateTextField(dtStamp.Clone());

        messageHeaders.addProperty(dtStampField);

        // Only 0 and 2 are accepted, matching what buildAppointment produces; a transparency of 1
        // throws.
        if (appointment.getTransparency() != -1)
        {
            TextValue2 transparency = null;

            switch (appointment.getTransparency())
            {
                case 0:

                    transparency = TextValue2.VALUE_0;
                    break;

                case 2:

                    transparency = TextValue2.VALUE_2;
                    break;

                default:

                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(appointment.getTransparency()));
            }

            messageHeaders.addProperty(transparency);
        }

        if (appointment.getStatus() != -1)
        {
            StatusValue statusValue = null;

            // Status accepts 0 to 2; any other value except -1 throws.
            switch (appointment.getStatus())
            {
                case 0:

                    statusValue = StatusValue.VALUE_0;
                    break;

                case 1:

                    statusValue = StatusValue.VALUE_1;
                    break;

                case 2:

                    statusValue = StatusValue.VALUE_2;
                    break;

                default:

                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(appointment.getStatus()));
            }
            messageHeaders.addProperty(statusValue);
        }

        //  ensure sequence properties being used
        NumericHeaderField sequence = new NumericHeaderField(this.sequence);
        messageHeaders.addProperty(sequence);

        StringOptionDefault locationField = new StringOptionDefault(appointment.getLocation());
        messageHeaders.addProperty(locationField);

        MapiRecurrenceProperty property = toInternalPattern(appointment.getRecurrence());
        // A recurrence property is written only when toInternalPattern returns one.
        if (property != null)
        {
            messageHeaders.addProperty(property);
        }

        // The extra text gets a fixed parameter and is written only when non-empty.
        if (!StringUtil.isNullOrEmpty(appointment.extraText))
        {
            Context extraContext = new Context();
            TextToken extraToken = new TextToken(StringDecoder.decode(new byte[] {}));
            extraContext.addParameter(extraToken);

            ExtraField extraProperty = new ExtraField(extraContext, appointment.extraText);

            messageHeaders.addProperty(extraProperty);
        }
        for (Object item : appointment.getAttachments())
        {
            Attachment attachment = (Attachment)item;
            BinaryAttachmentProperty attachmentProperty = attachment.toAttachmentProperty();
            if (attachmentProperty != null)
            {
                messageHeaders.addProperty(attachmentProperty);
            }
        }

        // Add exception dates
        for (Object item : appointment.exceptionDates)
        {
            DateTime ds = (DateTime)item;

            ItemList dates = new ItemList();
            dates.addEntry(new RecurrenceEndDate(ds.Clone()));
            messageHeaders.addProperty(new TextHeader(dates));
        }

        HeaderList calendarProperties = new HeaderList();

        // The method comes from the eventIndex field; an index fromIndex does not know falls back
        // to the default method.
        ValueKind method = ValueKind.fromIndex(this.eventIndex);
        method = method != null ? method : ValueKind.DEFAULT;

        calendarProperties.addProperty(method);

        String version = StringDecoder.decode(new byte[] {});
        calendarProperties.addProperty(new TextProperty2(version));
        calendarProperties.addProperty(ContentHeader.DEFAULT);

        EventList timeZoneList = new EventList();

        // add current timezone component if required
        if (appointment.getStartTimeZoneInfo() != null && DateTime.op_Inequality(appointment.getStartDateTime(), DateTime.MinValue))
        {
            timeZoneList.addComponent(buildTimeZoneComponent(appointment.getStartTimeZoneInfo(), appointment.getStartDateTime().Clone()));
        }

        // add destination timezone component if required
        if (appointment.getStartTimeZoneInfo() != null && appointment.getEndTimeZoneInfo() != null && !StringUtil.areEqual(appointment.getStartTimeZoneInfo().getId(), appointment.getEndTimeZoneInfo().getId()) && DateTime.op_Inequality(appointment.getEndDateTime(), DateTime.MinValue))
        {
            timeZoneList.addComponent(buildTimeZoneComponent(appointment.getEndTimeZoneInfo(), appointment.getEndDateTime().Clone()));
        }

        // add exceptions if any
        if (appointment.exceptionEvents != null)
        {
            for (Object item : appointment.exceptionEvents)
            {
                ContentIdHeader exceptions = (ContentIdHeader)item;
                timeZoneList.addComponent(exceptions);
            }
        }

        EventList alarmList = new EventList();
        for (Object item : appointment.getReminders())
        {
            AppointmentReminder reminder = (AppointmentReminder)item;
            alarmList.addComponent(reminder.toAlarm());
        }

        // The main event goes last, after every time zone and exception component.
        timeZoneList.addComponent(new ContentIdHeader(messageHeaders, alarmList));

        CalendarParser contextDocumentObject = new CalendarParser(calendarProperties, timeZoneList);

        Debug.writeMessage(contextDocumentObject.toString());

        return contextDocumentObject;
    }

    /**
     * Describes the zone as a component, first trying predefined components keyed by the standard
     * offset's whole hours, and building one with standard and daylight parts when none matches.
     * An unspecified dt is treated as local time in the zone before it is converted to UTC.
     */
    static DiagnosticEntry buildTimeZoneComponent(TimeZoneInfo tzInfo, DateTime dt)
    {
        if (dt.getKind() == 0)
        {
            DateTime.specifyKind(dt.Clone(), 2).CloneTo(dt);
        }
        DateTime isoDate = tzInfo.toUtc(dt.Clone()).Clone();

        TimeZoneInfo.TransitionResult tr = tzInfo.getTransition(isoDate.Clone()).copy();

        TimeSpan sign = tr.standardOffset.toTimeSpan().Clone();
        String begin = StringDecoder.decode(new byte[] {});
        // Negative offsets format their absolute hours with one prefix and others with another;
        // for example -05:00 contributes 5.
        if (TimeSpan.op_LessThan(sign, TimeSpan.Zero))
        {
            begin = StringUtil.format(begin, new Object[] { StringUtil.concat(new String[] {
                                            StringDecoder.decode(new byte[] {}),
                                            IntConverter.format(sign.negate().getHours(), StringDecoder.decode(new byte[] {})),
                                        }) });
        }
        else
        {
            begin = StringUtil.format(begin, new Object[] { StringUtil.concat(new String[] {
                                            StringDecoder.decode(new byte[] {}),
                                            IntConverter.format(sign.getHours(), StringDecoder.decode(new byte[] {})),
                                        }) });
        }
        EventList candidates = EntryFactory.findComponents(begin);
        String timeZoneName = null;
        for (int i = 0; i < candidates.size(); i++)
        {
            DiagnosticEntry tz = (DiagnosticEntry)candidates.get_Item(i);
            timeZoneName = tz.getIdProperty().getValue();
            TimeZoneInfo wTimeZone = EncodingLookup.findById(timeZoneName);

            wTimeZone = (wTimeZone == null) ? EncodingLookup.findByName(timeZoneName) : wTimeZone;
            // A candidate is kept only when its id resolves, by id or by name, to a zone with the
            // same id as tzInfo.
            if (wTimeZone != null && StringUtil.areEqual(wTimeZone.getId(), tzInfo.getId()))
            {
                if (!StringUtil.areEqual(tz.getIdProperty().getValue(), tzInfo.getId()))
                {
                    // The returned candidate has its id rewritten to tzInfo's id, so the id the
                    // caller sees matches the zone asked for.
                    tz.getIdProperty().setValue(tzInfo.getId());
                }
                return tz;
            }
        }

        HeaderList defaultProperties = new HeaderList();
        HeaderList daylightProperties = new HeaderList();

        TimeSpan standardOffset = tr.standardOffset.toTimeSpan().Clone();
        // The daylight offset is the standard offset plus the daylight delta; for example -05:00
        // plus one hour gives -04:00.
        TimeSpan daylightOffset = TimeSpan.op_Addition(tr.standardOffset.toTimeSpan(), tr.daylightDelta).Clone();

        TimeZoneInfo.TransitionRange range = (tzInfo.getTransitionRange(tr.copy(), isoDate.Clone())).copy();

        // A MinValue range boundary is replaced by a fixed base date, so both parts always carry a
        // start date.
        DateTime periodBegin = (DateTime.op_Equality(range.start, DateTime.MinValue)) ? new DateTime(1601, 1, 1, 0, 0, 0) : range.start.Clone();
        MailDateField startDate = new MailDateField(periodBegin.toString(StringDecoder.decode(new byte[] {})));
        daylightProperties.addProperty(startDate);

        DateTime periodEnd = (DateTime.op_Equality(range.end, DateTime.MinValue)) ? new DateTime(1601, 1, 1, 0, 0, 0) : range.end.Clone();
        MailDateField endDate = new MailDateField(periodEnd.toString(StringDecoder.decode(new byte[] {})));
        defaultProperties.addProperty(endDate);

        // The standard part runs from the daylight offset to the standard offset and the daylight
        // part the other way round.
        defaultProperties.addProperty(new DateProperty(formatOffset(daylightOffset.Clone())));
        defaultProperties.addProperty(new TimeProperty(formatOffset(standardOffset.Clone())));

        daylightProperties.addProperty(new DateProperty(formatOffset(standardOffset.Clone())));
        daylightProperties.addProperty(new TimeProperty(formatOffset(daylightOffset.Clone())));

        GroupNode defaultEntry = new GroupNode(defaultProperties);
        AccessRuleCollection daylightEntry = new AccessRuleCollection(daylightProperties);

        HeaderList componentProperties = new HeaderList();
        componentProperties.addProperty(new PrefixNode(tzInfo.getId()));
        EventList components = new EventList();

        components.addComponent(defaultEntry);
        components.addComponent(daylightEntry);

        DiagnosticEntry document = new DiagnosticEntry(componentProperties, components);

        return document;
    }

    /**
     * Builds a sign prefix followed by hours and minutes. A negative span is negated first, so
     * -04:30 gives hours 4 and minutes 30 after the negative prefix.
     */
    private static String formatOffset(TimeSpan offset)
    {
        String offsetString = null;

        TimeSpan span = offset;
        if (TimeSpan.op_LessThan(span, TimeSpan.Zero))
        {
            span = span.negate();
            offsetString = StringUtil.concat(new String[] {
                        StringDecoder.decode(new byte[] {}),
                        IntConverter.format(span.getHours(), StringDecoder.decode(new byte[] {})),
                        IntConverter.format(span.getMinutes(), StringDecoder.decode(new byte[] {})),
                    });
        }
        else
        {
            offsetString = StringUtil.concat(new String[] {
                        StringDecoder.decode(new byte[] {}),
                        IntConverter.format(span.getHours(), StringDecoder.decode(new byte[] {})),
                        IntConverter.format(span.getMinutes(), StringDecoder.decode(new byte[] {})),
                    });
        }
        return offsetString;
    }

    private CalendarParser documentFromMime()
    {
        if (this.calendarItem.getMimeContent() != null && !StringUtil.isNullOrEmpty(this.calendarItem.getMimeContent().getValue()))
        {
            byte[] buffer = Base64Converter.fromBase64String(this.calendarItem.getMimeContent().getValue());
            MemoryStream ms = new MemoryStream(buffer);
            try
            {
                // Encoding detection is always off here, whatever the load options say.
                CalendarParser message = CalendarParser.load(ms, false);
                return message;
            }
            finally
            {
                if (ms != null) ms.dispose();
            }
        }
        else
        {
            throw new ExchangeException("Object(s) retrieving failed.");
        }
    }

    public MapiCalendar toMapiCalendar()
    {
        // Kind 2 returns the held MapiCalendar; the others go through a calendar document into a
        // MAPI message.
        switch (this.sourceKind)
        {
            case 0:
                return mapiCalendarFromAppointment();
            case 1:
                return mapiCalendarFromMime();
            case 2:
                return this.mapiCalendar;
            case 3:
                return mapiCalendarFromDocument();
        }

        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.box(this.sourceKind));
    }

    private MapiCalendar mapiCalendarFromAppointment()
    {
        // The document built from the appointment is converted and the EWS id is then written as
        // OBJECT_URI, which the document itself does not hold.
        MapiMessage message = MapiMessage.fromCalendarItem(documentFromAppointment(), 1, StringUtil.EMPTY);
        message.setProperty(KnownPropertyList.OBJECT_URI, this.appointment.getIdentifiers().getEWSId());
        return new MapiCalendar(message);
    }

    private MapiCalendar mapiCalendarFromDocument()
    {
        // Reads vCalendar, which the components constructor leaves null.
        MapiMessage message = MapiMessage.fromCalendarItem(this.vCalendar, 1, StringUtil.EMPTY);
        return new MapiCalendar(message);
    }

    private MapiCalendar mapiCalendarFromMime()
    {
        if (this.calendarItem.getMimeContent() != null && !StringUtil.isNullOrEmpty(this.calendarItem.getMimeContent().getValue()))
        {
            byte[] buffer = Base64Converter.fromBase64String(this.calendarItem.getMimeContent().getValue());
            MemoryStream ms = new MemoryStream(buffer);
            try
            {
                // The EWS item constructor does not set loadOptions, so this uses the field's
                // default options.
                CalendarParser document = CalendarParser.load(ms, this.loadOptions.getDetectEncoding());
                MapiMessage message = MapiMessage.fromCalendarItem(document, 1, StringUtil.EMPTY);
                // The item's extended properties are copied onto the message before it is wrapped,
                // so the MapiCalendar sees them.
                readExtendedProperties(this.calendarItem, message);

                MapiCalendar calendar = new MapiCalendar(message);

                // A non-empty UID on the item replaces the one parsed from the MIME content.
                if (!StringUtil.isNullOrEmpty(this.calendarItem.getUID()))
                {
                    calendar.setUid(this.calendarItem.getUID());
                }
                
                String objectid = EwsClientImpl.toEwsId(this.calendarItem.getItemId());
                calendar.setProperty(KnownPropertyList.OBJECT_URI, objectid);
                return calendar;
            }
            finally
            {
                if (ms != null) ms.dispose();
            }
        }
        else
        {
            throw new ExchangeException("Object(s) retrieving failed.");
        }
    }

    /**
     * Used as the method index when writing a document, and when reading one unless it is 0 and a
     * document is present.
     */
    private int eventIndex = 0;

    /**
     * Written as the event's sequence number by buildDocument; only the first constructor sets it.
     */
    private int sequence;

    /**
     * 0 appointment, 1 EWS item, 2 MAPI calendar, 3 document or components; every to* method
     * dispatches on it.
     */
    private int sourceKind;

    private Appointment appointment;

    /**
     * Set by the components constructor; when non-null it selects the event instead of the index
     * in the load options.
     */
    private Integer eventIndexOverride = null;

    private MapiCalendar mapiCalendar;

    private CalendarItemType calendarItem;

    private CalendarParser vCalendar;

    private EventList timeZoneComponents;

    private EventList eventComponents;

    /**
     * The document constructors overwrite this default, possibly with null, and buildAppointment
     * replaces null with fresh options.
     */
    private AppointmentLoadOptions loadOptions = new AppointmentLoadOptions();

    /**
     * Index table shared by buildAppointment: indexes 0 and 1 decide all-day, 2 to 5 busy and
     * intended status, 6 and 7 transparency, and 3, 8 and 9 event status.
     */
    private static final NameIndexMap propertyNames = new NameIndexMap(
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}));
}
