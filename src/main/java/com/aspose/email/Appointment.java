/*
 * Holds the settings of a calendar event (text fields, dates, people, recurrence, time zones,
 * reminders, attachments) and turns them into, or reads them from, an iCalendar document.
 * requestApointment, updateAppointment and cancelAppointment each set the state field, build a
 * CalendarParser through AppointmentConverter, and wrap its text in an AlternateView tagged with
 * this appointment. The save and writeTo overloads pick one of those three from IcsSaveOptions and
 * write the view to a stream or file. Loading runs the other way: load and loadFrom parse a stream
 * with CalendarParser, and AppointmentConverter.toAppointment builds the instance. The start and
 * end zone names are keys into the timeZones dictionary, which registerTimeZone prunes to the
 * zones those two names use.
 */
package com.aspose.email;

import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.core.ValueProvider;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class Appointment {

    /**
     * Wrapper object for the location; setLocation changes its value rather than replacing it, so
     * a wrapper passed to a wrapper constructor is changed as well.
     */
    private StringOptionDefault location = new StringOptionDefault();

    /**
     * Summary wrapper. As with location, setSummary writes into this object, and cancelAppointment
     * also rewrites it.
     */
    private TextSetting summary = new TextSetting();

    /**
     * Stores the description with each platform newline replaced by a fixed marker; setDescription
     * converts on the way in and getDescription converts back.
     */
    private TextField description = new TextField();

    private boolean descriptionHtml;

    final List<String> categories = new List<>();

    final List<DateTime> exceptionDates = new List<>();

    /**
     * Constructors and setDateTime setters copy values into this existing object with CloneTo
     * rather than replacing it, but getStartDateTime returns the object itself.
     */
    private DateTime startDate = new DateTime();

    /**
     * Same copy-in rule as startDate applies to the end date.
     */
    private DateTime endDate = new DateTime();

    DateTime stampTime = new DateTime();

    /**
     * Stays null unless a constructor or setAttendees supplies a collection, so getAttendees can
     * return null.
     */
    private MailAddressCollection attendees;

    /**
     * Starts empty and has no setter; callers fill it through getOptionalAttendees.
     */
    MailAddressCollection optionalAttendees = new MailAddressCollection();

    /**
     * May be null; getAppointmentText then leaves out the organizer line.
     */
    private MailAddress organizer;

    /**
     * Text form of the sequence. setSequenceId keeps sequenceNumber in step with it, and
     * cancelAppointment checks it for null to decide how to renumber.
     */
    String sequenceId;

    /**
     * Null unless one of the recurrence constructors or setRecurrence supplies a pattern.
     */
    private RecurrencePattern recurrence;

    /**
     * Set to 0 by requestApointment, 1 by updateAppointment and 2 by cancelAppointment.
     */
    private int state;

    /**
     * Index into ValueKind. The default constructor sets it to 2, and requestApointment maps it
     * with ValueKind.fromIndex, using REQUEST for the content type when that yields null.
     */
    int method;

    private final AppointmentReminderCollection reminders = new AppointmentReminderCollection();

    private final AttachmentCollection attachments = new AttachmentCollection();

    private int flags;

    /**
     * Keyed by zone name. After any start or end zone change it holds only the zones named by
     * startTimeZone and endTimeZone; resetTimeZone leaves just the local zone.
     */
    private final Dictionary<String, TimeZoneInfo> timeZones = new Dictionary<>();

    /**
     * Name used as a key into timeZones. It is null until set, and getStartTimeZoneInfo returns
     * null in that case.
     */
    private String startTimeZone;

    private String endTimeZone;

    /**
     * Starts at -1; this class only stores and returns it, as with microsoftIntendedStatus.
     */
    private int microsoftBusyStatus = -1;

    private int microsoftIntendedStatus = -1;

    private int transparency = 2;

    private int status = 1;

    String extraText;

    /**
     * Numeric copy of sequenceId. writeTo passes it to requestApointment when the save method is
     * 0.
     */
    int sequenceNumber;

    // The exception events (VEVENT with a RECURRENCE-ID) read with the appointment
    List<ContentIdHeader> exceptionEvents;

    // Tells whether the appointment was read from an iCalendar document
    boolean loadedFromDocument;

    boolean processed = false;

    /**
     * Returned by reference from getPropertyValues, so callers change this same dictionary.
     */
    Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<>();

    IGenericList<ContentIdHeader> childComponents;

    /**
     * Holds the unique id read and written by getUniqueId and setUniqueId.
     */
    private final ObjectIdentifier identifiers = new ObjectIdentifier();

    /**
     * Supplies empty summary and description and a null unique id, and hands cloned dates to the
     * main String constructor.
     */
    Appointment(String location, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees) {
        this(location, StringFormatter.EMPTY, StringFormatter.EMPTY, startDate.Clone(), endDate.Clone(), organizer, attendees);
    }

    /**
     * Converts the java.util.Date values with DateTime.fromJava, then delegates to the DateTime
     * form.
     */
    public Appointment(String location, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees) {
        this(location, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
    }

    /**
     * Dates are cloned here and then copied again into the fields by CloneTo in the target
     * constructor, so the caller's DateTime objects are never kept.
     */
    Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees) {
        this(location, summary, description, startDate.Clone(), endDate.Clone(), organizer, attendees, (String) null);
    }

    public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
    }

    /**
     * Calls this() first so method starts at 2. It then wraps the strings in fresh settings
     * objects, copies both dates into its own fields, leaves recurrence null and stores the unique
     * id through identifiers.
     */
    Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uniqueId) {
        this();
        this.location = new StringOptionDefault(location);
        this.summary = new TextSetting(summary);
        this.description = new TextField(description);
        startDate.CloneTo(this.startDate);
        endDate.CloneTo(this.endDate);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrence = null;
        setUniqueId(uniqueId);
    }

    public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees, String uniqueId) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, uniqueId);
    }

    /**
     * Wrapper-taking form. A null wrapper is swapped for an empty one so the getters never meet a
     * null wrapper; a non-null wrapper is kept by reference, not copied.
     */
    Appointment(StringOptionDefault location, TextSetting summary, TextField description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uniqueId) {
        this();
        if (location == null) {
            location = new StringOptionDefault();
        }
        this.location = location;
        if (summary == null) {
            summary = new TextSetting();
        }
        this.summary = summary;
        if (description == null) {
            description = new TextField();
        }
        this.description = description;
        startDate.CloneTo(this.startDate);
        endDate.CloneTo(this.endDate);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrence = null;
        setUniqueId(uniqueId);
    }

    /**
     * Recurrence form with a null unique id. It clones the dates and delegates to the
     * nine-argument String constructor.
     */
    Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, RecurrencePattern recurrencePattern) {
        this(location, summary, description, startDate.Clone(), endDate.Clone(), organizer, attendees, (String) null, recurrencePattern);
    }

    public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees, RecurrencePattern recurrencePattern) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, recurrencePattern);
    }

    /**
     * Same as the main String constructor, except the given recurrence pattern is kept instead of
     * null.
     */
    Appointment(String location, String summary, String description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uniqueId, RecurrencePattern recurrencePattern) {
        this();
        this.location = new StringOptionDefault(location);
        this.summary = new TextSetting(summary);
        this.description = new TextField(description);
        startDate.CloneTo(this.startDate);
        endDate.CloneTo(this.endDate);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrence = recurrencePattern;
        setUniqueId(uniqueId);
    }

    public Appointment(String location, String summary, String description, Date startDate, Date endDate, MailAddress organizer, MailAddressCollection attendees, String uniqueId, RecurrencePattern recurrencePattern) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees, uniqueId, recurrencePattern);
    }

    /**
     * Wrapper-taking form that also keeps a recurrence pattern. Null wrappers become empty ones,
     * as in the other wrapper constructor.
     */
    Appointment(StringOptionDefault location, TextSetting summary, TextField description, DateTime startDate, DateTime endDate, MailAddress organizer, MailAddressCollection attendees, String uniqueId, RecurrencePattern recurrencePattern) {
        this();
        if (location == null) {
            location = new StringOptionDefault();
        }
        this.location = location;
        if (summary == null) {
            summary = new TextSetting();
        }
        this.summary = summary;
        if (description == null) {
            description = new TextField();
        }
        this.description = description;
        startDate.CloneTo(this.startDate);
        endDate.CloneTo(this.endDate);
        this.organizer = organizer;
        this.attendees = attendees;
        this.recurrence = recurrencePattern;
        setUniqueId(uniqueId);
    }

    /**
     * Sets only method. Every other field takes its initializer, so attendees, organizer,
     * recurrence and the time-zone names stay null.
     */
    Appointment() {
        this.method = 2;
    }

    Dictionary<PropertyDescriptor, Object> getPropertyValues() {
        return this.propertyValues;
    }

    public String getLocation() {
        return this.location.getValue();
    }

    public void setLocation(String str) {
        this.location.setValue(str);
    }

    public int getMicrosoftBusyStatus() {
        return this.microsoftBusyStatus;
    }

    public void setMicrosoftBusyStatus(int i) {
        this.microsoftBusyStatus = i;
    }

    public int getMicrosoftIntendedStatus() {
        return this.microsoftIntendedStatus;
    }

    public void setMicrosoftIntendedStatus(int i) {
        this.microsoftIntendedStatus = i;
    }

    public int getTransparency() {
        return this.transparency;
    }

    public void setTransparency(int i) {
        this.transparency = i;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public String getSummary() {
        return this.summary.getValue();
    }

    public void setSummary(String str) {
        this.summary.setValue(str);
    }

    /**
     * Turns the stored marker back into ValueProvider.getNewLine(), so text given to
     * setDescription comes back with the same newlines; a null value stays null.
     */
    public String getDescription() {
        String value = this.description.getValue();
        if (value != null) {
            return StringFormatter.replace(value, StringDecoder.decode(new byte[0]), ValueProvider.getNewLine());
        }
        return null;
    }

    /**
     * Replaces each platform newline with the fixed marker before storing; for example, two lines
     * joined by getNewLine() are stored with one marker between them.
     */
    public void setDescription(String str) {
        this.description.setValue(str != null ? StringFormatter.replace(str, ValueProvider.getNewLine(), StringDecoder.decode(new byte[0])) : null);
    }

    public boolean isDescriptionHtml() {
        return this.descriptionHtml;
    }

    public void setDescriptionHtml(boolean z) {
        this.descriptionHtml = z;
    }

    /**
     * Returns the field itself, not a copy, so changing the result changes the appointment;
     * getStartDate converts it with DateTime.toJava.
     */
    DateTime getStartDateTime() {
        return this.startDate;
    }

    public Date getStartDate() {
        return DateTime.toJava(getStartDateTime());
    }

    /**
     * Copies the value into the existing startDate with CloneTo, so the caller's object is not
     * kept.
     */
    void setStartDateTime(DateTime dateTime) {
        dateTime.CloneTo(this.startDate);
    }

    public void setStartDate(Date date) {
        setStartDateTime(DateTime.fromJava(date));
    }

    DateTime getEndDateTime() {
        return this.endDate;
    }

    public Date getEndDate() {
        return DateTime.toJava(getEndDateTime());
    }

    void setEndDateTime(DateTime dateTime) {
        dateTime.CloneTo(this.endDate);
    }

    public void setEndDate(Date date) {
        setEndDateTime(DateTime.fromJava(date));
    }

    public MailAddressCollection getAttendees() {
        return this.attendees;
    }

    public void setAttendees(MailAddressCollection mailAddressCollection) {
        this.attendees = mailAddressCollection;
    }

    public MailAddressCollection getOptionalAttendees() {
        return this.optionalAttendees;
    }

    public MailAddress getOrganizer() {
        return this.organizer;
    }

    public void setOrganizer(MailAddress mailAddress) {
        this.organizer = mailAddress;
    }

    public RecurrencePattern getRecurrence() {
        return this.recurrence;
    }

    public void setRecurrence(RecurrencePattern recurrencePattern) {
        this.recurrence = recurrencePattern;
    }

    public String getSequenceId() {
        return this.sequenceId;
    }

    /**
     * Parses the text with IntConverter.parse and stores both forms.
     */
    void setSequenceId(String str) {
        this.sequenceNumber = IntConverter.parse(str);
        this.sequenceId = str;
    }

    public int getFlags() {
        return this.flags;
    }

    public void setFlags(int i) {
        this.flags = i;
    }

    public int getMethod() {
        return this.method;
    }

    public void setMethod(int i) {
        this.method = i;
    }

    public AppointmentReminderCollection getReminders() {
        return this.reminders;
    }

    public AttachmentCollection getAttachments() {
        return this.attachments;
    }

    public String getStartTimeZone() {
        return this.startTimeZone;
    }

    /**
     * Does nothing when the name already matches. Otherwise it resolves the string through
     * findTimeZone and throws when no zone is found. It stores the zone's own name, which can
     * differ from the argument (for example when the zone was found by id), and then registers the
     * zone.
     */
    public void setStartTimeZone(String str) {
        if (StringFormatter.equals(this.startTimeZone, str)) {
            return;
        }
        TimeZoneInfo timeZone = findTimeZone(str);
        if (timeZone == null) {
            throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[0]));
        }
        this.startTimeZone = timeZone.getName();
        registerTimeZone(timeZone);
    }

    public String getEndTimeZone() {
        return this.endTimeZone;
    }

    /**
     * Same steps as setStartTimeZone, applied to the end zone.
     */
    public void setEndTimeZone(String str) {
        if (StringFormatter.equals(this.endTimeZone, str)) {
            return;
        }
        TimeZoneInfo timeZone = findTimeZone(str);
        if (timeZone == null) {
            throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[0]));
        }
        this.endTimeZone = timeZone.getName();
        registerTimeZone(timeZone);
    }

    /**
     * Returns null when no start zone name is set or the name is not held in timeZones.
     */
    TimeZoneInfo getStartTimeZoneInfo() {
        if (this.startTimeZone == null || !this.timeZones.containsKey(this.startTimeZone)) {
            return null;
        }
        return this.timeZones.get_Item(this.startTimeZone);
    }

    /**
     * Takes the zone directly, so no lookup happens and nothing is thrown for an unknown zone. The
     * argument must be non-null because getName is called on it.
     */
    void setStartTimeZoneInfo(TimeZoneInfo timeZone) {
        if (StringFormatter.equals(this.startTimeZone, timeZone.getName())) {
            return;
        }
        this.startTimeZone = timeZone.getName();
        registerTimeZone(timeZone);
    }

    TimeZoneInfo getEndTimeZoneInfo() {
        if (this.endTimeZone == null || !this.timeZones.containsKey(this.endTimeZone)) {
            return null;
        }
        return this.timeZones.get_Item(this.endTimeZone);
    }

    /**
     * End-zone counterpart of setStartTimeZoneInfo; it has the same non-null precondition.
     */
    void setEndTimeZoneInfo(TimeZoneInfo timeZone) {
        if (StringFormatter.equals(this.endTimeZone, timeZone.getName())) {
            return;
        }
        this.endTimeZone = timeZone.getName();
        registerTimeZone(timeZone);
    }

    int getState() {
        return this.state;
    }

    void setState(int i) {
        this.state = i;
    }

    /**
     * Empties the dictionary and points both names at the local zone from EncodingLookup.getLocal.
     * It does not call registerTimeZone, and exactly one zone is left.
     */
    public void resetTimeZone() {
        this.timeZones.clear();
        TimeZoneInfo defaultZone = EncodingLookup.getLocal();
        this.timeZones.addItem(defaultZone.getName(), defaultZone);
        this.startTimeZone = defaultZone.getName();
        this.endTimeZone = defaultZone.getName();
    }

    /**
     * Sets the end zone first, then the start zone. Example with start A, end B: setting C gives
     * end C, held {A, C}; then start C, held {C}. If the lookup fails, the exception comes from
     * the end setter before anything changes.
     */
    public void setTimeZone(String str) {
        setEndTimeZone(str);
        setStartTimeZone(str);
    }

    public AlternateView requestApointment() {
        return requestApointment(0);
    }

    /**
     * Sets state 0 before converting. The int is handed to AppointmentConverter as its third
     * argument; the no-argument form passes 0 and writeTo passes sequenceNumber. The method and
     * content type come from this.method.
     */
    public AlternateView requestApointment(int i) {
        setState(0);
        ValueKind kind = ValueKind.fromIndex(this.method);
        return createView(new AppointmentConverter(this, ValueKind.toIndex(kind), i).toDocument(), kind == null ? ValueKind.REQUEST.getValue() : kind.getValue());
    }

    public AlternateView cancelAppointment() {
        return cancelAppointment(2);
    }

    /**
     * Builds the document with the CANCEL kind and swaps its METHOD header for CANCEL. It then
     * edits the child component fetched by a fixed key, when one exists, and wraps the result. The
     * no-argument form passes 2.
     */
    public AlternateView cancelAppointment(int i) {
        setState(2);
        ValueKind cancelKind = ValueKind.CANCEL;
        CalendarParser calendarParser = new AppointmentConverter(this, ValueKind.toIndex(ValueKind.CANCEL), i).toDocument();
        HeaderList properties = calendarParser.getProperties();
        properties.removeHeader(Header.METHOD);
        properties.addHeader(ValueKind.CANCEL);
        ContentIdHeader contentIdHeader = (ContentIdHeader) calendarParser.getChildValue(StringDecoder.decode(new byte[0]));
        if (contentIdHeader != null) {
            HeaderList headers = contentIdHeader.getProperties();
            // STATUS is removed and re-added as StatusValue.VALUE_2, so exactly one status header
            // remains.
            headers.removeHeader(Header.STATUS);
            headers.addHeader(StatusValue.VALUE_2);
            TextSetting summarySetting = (TextSetting) headers.findHeader(Header.SUMMARY);
            String str = summarySetting.getValue();
            // The new summary depends on whether the component's summary is null. It is written
            // both to the header and to this appointment through setSummary, so cancelling changes
            // getSummary().
            String newSummary = str == null ? StringDecoder.decode(new byte[0])
                    : StringFormatter.concat(new String[]{});
            setSummary(newSummary);
            summarySetting.setValue(newSummary);
            // SEQUENCE is always removed. When sequenceId is set, the removed header's value plus
            // one is added back (for example 3 becomes 4); otherwise 1 is added.
            NumericHeaderField sequenceField = (NumericHeaderField) headers.removeHeader(Header.SEQUENCE);
            if (getSequenceId() != null) {
                int sequence = IntConverter.parse(sequenceField.getValue());
                headers.addHeader(new NumericHeaderField(sequence + 1));
            } else {
                headers.addHeader(new NumericHeaderField(1));
            }
            // When a unique id is set, it replaces the component's UID header.
            if (getUniqueId() != null) {
                headers.removeHeader(Header.UID);
                headers.addHeader(new MimeTextNode(getUniqueId()));
            }
            // On each ATTENDEE property, the participation-status parameter is swapped for
            // FlagValue.ALTERNATE.
            for (TextAttachmentProperty attendee : (Iterable<TextAttachmentProperty>) contentIdHeader.getProperties(Header.ATTENDEE)) {
                attendee.getParameters().remove(HeaderField.PARTICIPATION_STATUS);
                attendee.getParameters().addParameter(FlagValue.ALTERNATE);
            }
            contentIdHeader.getHeaders().clear();
        }
        return createView(calendarParser, cancelKind.getValue());
    }

    public AlternateView updateAppointment() {
        return updateAppointment(1);
    }

    /**
     * requestApointment sets state 0 and builds the document from this.method. State becomes 1
     * only afterwards, so the returned view is a request-style document. The no-argument form
     * passes 1.
     */
    public AlternateView updateAppointment(int i) {
        AlternateView requestApointment = requestApointment(i);
        setState(1);
        return requestApointment;
    }

    /**
     * Passes false to AppointmentFormattingOptions for HTML output, while getAppointmentText()
     * passes true.
     */
    public String getAppointmentHtml() {
        return getAppointmentText(new AppointmentFormattingOptions(false));
    }

    public String getAppointmentText() {
        return getAppointmentText(new AppointmentFormattingOptions(true));
    }

    /**
     * Throws on null options. z is true for HTML output and makes formatSection HTML-encode the
     * free-text sections. Each section is placed into its pattern from the options. A null or
     * empty value still adds a line, holding an empty string.
     */
    public String getAppointmentText(AppointmentFormattingOptions appointmentFormattingOptions) {
        if (appointmentFormattingOptions == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[0]), StringDecoder.decode(new byte[0]));
        }
        StringAccumulator stringAccumulator = new StringAccumulator();
        boolean z = !appointmentFormattingOptions.isTextFormat();
        // HTML output begins with fixed lines, including the summary formatted with a fixed
        // pattern, before the sections the options control.
        if (!appointmentFormattingOptions.isTextFormat()) {
            stringAccumulator.appendLine(StringDecoder.decode(new byte[0]));
            stringAccumulator.appendLine(StringDecoder.decode(new byte[0]));
            stringAccumulator.appendLine(formatSection(this.summary.getValue(), StringDecoder.decode(new byte[0]), true));
            stringAccumulator.appendLine(StringDecoder.decode(new byte[0]));
            stringAccumulator.appendLine(StringDecoder.decode(new byte[0]));
            stringAccumulator.appendLine(StringDecoder.decode(new byte[0]));
        }
        stringAccumulator.appendLine(formatSection(getSummary(), appointmentFormattingOptions.getTitleFormat(), z));
        if (getOrganizer() != null) {
            String str = StringFormatter.EMPTY;
            if (!StringFormatter.isNullOrEmpty(getOrganizer().getDisplayName())) {
                str = getOrganizer().getDisplayName();
            }
            if (!StringFormatter.isNullOrEmpty(getOrganizer().getAddress())) {
                // With both a display name and an address, the two are joined with fixed text
                // around them. With only one, that one is used alone.
                str = str.length() > 0 ? StringFormatter.concat(new String[]{StringDecoder.decode(new byte[0]), str, StringDecoder.decode(new byte[0]), getOrganizer().getAddress(), StringDecoder.decode(new byte[0])}) : getOrganizer().getAddress();
            }
            stringAccumulator.appendLine(formatSection(str, appointmentFormattingOptions.getOrganizerFormat(), z));
        }
        // Built as long date, a fixed separator, then long time. It is passed with false, so it is
        // never HTML-encoded; the end date below works the same way.
        stringAccumulator.appendLine(formatSection(StringFormatter.concat(StringFormatter.concat(getStartDateTime().toLongDateString(), StringDecoder.decode(new byte[0])), getStartDateTime().toLongTimeString()), appointmentFormattingOptions.getStartDateFormat(), false));
        stringAccumulator.appendLine(formatSection(StringFormatter.concat(StringFormatter.concat(getEndDateTime().toLongDateString(), StringDecoder.decode(new byte[0])), getEndDateTime().toLongTimeString()), appointmentFormattingOptions.getEndDateFormat(), false));
        // Added only when the start zone name resolves in timeZones. The end zone is not shown.
        if (getStartTimeZoneInfo() != null) {
            stringAccumulator.appendLine(formatSection(getStartTimeZoneInfo().getDisplayName(), appointmentFormattingOptions.getTimezoneFormat(), false));
        }
        // Location is skipped when null, but the description line is always appended.
        if (getLocation() != null) {
            stringAccumulator.appendLine(formatSection(getLocation(), appointmentFormattingOptions.getLocationFormat(), z));
        }
        stringAccumulator.appendLine(formatSection(getDescription(), appointmentFormattingOptions.getDescriptionFormat(), z));
        // HTML output ends with two fixed pieces. With no CSS styles, the text is returned as
        // built.
        if (!appointmentFormattingOptions.isTextFormat()) {
            stringAccumulator.append(StringDecoder.decode(new byte[0]));
            stringAccumulator.append(StringDecoder.decode(new byte[0]));
            if (StringFormatter.isNullOrEmpty(appointmentFormattingOptions.getCssStyles())) {
                return stringAccumulator.toString();
            }
            String stringAccumulator2 = stringAccumulator.toString();
            // The styles go before the first marker found, or after the second one.
            int markerIndex = StringFormatter.indexOf(stringAccumulator2, StringDecoder.decode(new byte[0]), EncodingUtils.getSupportedVersion());
            // A marker at index 0 fails the > 0 test and is treated like a missing one.
            if (markerIndex > 0) {
                return StringFormatter.insert(stringAccumulator2, markerIndex, appointmentFormattingOptions.getCssStyles());
            }
            int markerIndex2 = StringFormatter.indexOf(stringAccumulator2, StringDecoder.decode(new byte[0]), EncodingUtils.getSupportedVersion());
            if (markerIndex2 > 0) {
                // Inserts the formatted styles at markerIndex2 + 6; for example, a marker at 50
                // puts them at 56.
                return StringFormatter.insert(stringAccumulator2, markerIndex2 + 6, StringFormatter.format(StringDecoder.decode(new byte[0]), new Object[]{appointmentFormattingOptions.getCssStyles()}));
            }
            return stringAccumulator2;
        }
        return stringAccumulator.toString();
    }

    public void save(String str) {
        save(str, 0);
    }

    /**
     * Only format 0 is supported, and it saves with IcsSaveOptions.getDefault(). Any other value
     * throws NotSupportedException naming that value.
     */
    public void save(String str, int i) {
        switch (i) {
            case 0:
                save(str, IcsSaveOptions.getDefault());
                return;
            default:
                throw new NotSupportedException(StringFormatter.format(StringDecoder.decode(new byte[0]), new Object[]{Integer.valueOf(i)}));
        }
    }

    /**
     * Checks the path and options before opening the file, so a bad argument never creates or
     * opens one. The stream is disposed in finally even when writeTo throws.
     */
    public void save(String str, AppointmentSaveOptions appointmentSaveOptions) {
        if (StringFormatter.isNullOrEmpty(str)) {
            throw new ArgumentException(StringDecoder.decode(new byte[0]), StringDecoder.decode(new byte[0]));
        }
        if (appointmentSaveOptions == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[0]));
        }
        FileStream fileStream = new FileStream(str, 2, 2);
        try {
            writeTo(fileStream, appointmentSaveOptions);
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    void writeTo(Stream stream) {
        writeTo(stream, 0);
    }

    /**
     * Runs writeTo through StreamCallbackHelper.run, which hands the callback a Stream to write
     * to. The other OutputStream overloads work the same way.
     */
    public void save(OutputStream outputStream) {
        StreamCallbackHelper.run(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                Appointment.this.writeTo(stream);
            }
        });
    }

    /**
     * Only 0 is accepted, and it maps to IcsSaveOptions.getDefault(); other values throw
     * NotSupportedException.
     */
    void writeTo(Stream stream, int i) {
        switch (i) {
            case 0:
                writeTo(stream, IcsSaveOptions.getDefault());
                return;
            default:
                throw new NotSupportedException(StringFormatter.format(StringDecoder.decode(new byte[0]), new Object[]{Integer.valueOf(i)}));
        }
    }

    public void save(OutputStream outputStream, int i) {
        StreamCallbackHelper.run(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                Appointment.this.writeTo(stream, i);
            }
        });
    }

    /**
     * Requires a non-null stream and options and a writable stream. Only save format 0 with an
     * IcsSaveOptions instance is written. Its method picks request (0, using sequenceNumber),
     * update (1) or cancel (2), so saving also changes state, and cancelling rewrites the summary.
     */
    void writeTo(Stream stream, AppointmentSaveOptions appointmentSaveOptions) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[0]));
        }
        if (appointmentSaveOptions == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[0]));
        }
        if (!stream.canWrite()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[0]));
        }
        switch (appointmentSaveOptions.getSaveFormat()) {
            case 0:
                IcsSaveOptions icsSaveOptions = TypeConverter.tryCast(appointmentSaveOptions, IcsSaveOptions.class);
                if (icsSaveOptions == null) {
                    throw new NotSupportedException(StringDecoder.decode(new byte[0]));
                }
                AlternateView view;
                switch (icsSaveOptions.getMethod()) {
                    case 0:
                        view = requestApointment(this.sequenceNumber);
                        break;
                    case 1:
                        view = updateAppointment();
                        break;
                    case 2:
                        view = cancelAppointment();
                        break;
                    default:
                        throw new NotSupportedException(StringDecoder.decode(new byte[0]));
                }
                view.writeTo(stream);
                return;
            default:
                throw new NotSupportedException(StringFormatter.format(StringDecoder.decode(new byte[0]), new Object[]{Integer.valueOf(appointmentSaveOptions.getSaveFormat())}));
        }
    }

    public void save(OutputStream outputStream, AppointmentSaveOptions appointmentSaveOptions) {
        StreamCallbackHelper.run(new StreamCallback(outputStream) {
            @Override
            public void invoke(Stream stream) {
                Appointment.this.writeTo(stream, appointmentSaveOptions);
            }
        });
    }

    public static Appointment load(String str) {
        return load(str, new AppointmentLoadOptions());
    }

    /**
     * Rejects an empty path and a missing file (the exception carries the path) before opening.
     * The stream is disposed in finally even when parsing throws.
     */
    public static Appointment load(String str, AppointmentLoadOptions appointmentLoadOptions) {
        if (StringFormatter.isNullOrEmpty(str)) {
            throw new ArgumentException(StringDecoder.decode(new byte[0]));
        }
        if (!FileHelper.exists(str)) {
            throw new FileNotFoundException(StringDecoder.decode(new byte[0]), str);
        }
        FileStream fileStream = new FileStream(str, 3, 1);
        try {
            return loadFrom(fileStream, appointmentLoadOptions);
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    static Appointment loadFrom(Stream stream) {
        return loadFrom(stream, new AppointmentLoadOptions());
    }

    /**
     * Wraps the InputStream with Stream.fromJava and uses default load options.
     */
    public static Appointment load(InputStream inputStream) {
        return loadFrom(Stream.fromJava(inputStream));
    }

    /**
     * Default options except for the apply-local-time-zone setting taken from z.
     */
    static Appointment loadFrom(Stream stream, boolean z) {
        AppointmentLoadOptions appointmentLoadOptions = new AppointmentLoadOptions();
        appointmentLoadOptions.setApplyLocalTZ(z);
        return loadFrom(stream, appointmentLoadOptions);
    }

    public static Appointment load(InputStream inputStream, boolean z) {
        return loadFrom(Stream.fromJava(inputStream), z);
    }

    /**
     * A null stream or one that cannot be read throws. Null options are replaced by defaults,
     * whereas writeTo throws on null options. The encoding-detection setting goes to
     * CalendarParser.load, and the converter builds the result.
     */
    static Appointment loadFrom(Stream stream, AppointmentLoadOptions appointmentLoadOptions) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[0]));
        }
        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[0]));
        }
        if (appointmentLoadOptions == null) {
            appointmentLoadOptions = new AppointmentLoadOptions();
        }
        AppointmentLoadOptions appointmentLoadOptions2 = appointmentLoadOptions;
        return new AppointmentConverter(CalendarParser.load(stream, appointmentLoadOptions2.getDetectEncoding()), appointmentLoadOptions2).toAppointment();
    }

    public static Appointment load(InputStream inputStream, AppointmentLoadOptions appointmentLoadOptions) {
        return loadFrom(Stream.fromJava(inputStream), appointmentLoadOptions);
    }

    static String formatMessage(String str, String str2) {
        return StringFormatter.format(StringDecoder.decode(new byte[0]), new Object[]{});
    }

    // Looks among the zones already held first, then in the registry.
    private TimeZoneInfo findTimeZone(String str) {
        if (this.timeZones.containsKey(str)) {
            return this.timeZones.get_Item(str);
        }
        // Tries the id before the name, and returns null when neither lookup finds a zone.
        TimeZoneInfo timeZone = EncodingLookup.findById(str);
        if (timeZone == null) {
            timeZone = EncodingLookup.findByName(str);
        }
        return timeZone;
    }

    // Adds the zone and drops every held zone that is neither the start nor the end zone.
    private void registerTimeZone(TimeZoneInfo timeZone) {
        if (!this.timeZones.containsKey(timeZone.getName())) {
            this.timeZones.addItem(timeZone.getName(), timeZone);
        }
        // Keys to drop are collected first and removed in a second pass, so the dictionary is not
        // changed while its keys are walked. Example: held {A, B} and start moved from A to C
        // gives {A, B, C}, then {B, C}.
        List<String> list = new List<>();
        for (String str : this.timeZones.getKeys()) {
            if (!StringFormatter.equals(this.startTimeZone, str) && !StringFormatter.equals(this.endTimeZone, str)) {
                list.addItem(str);
            }
        }
        for (String str : list) {
            this.timeZones.removeItemByKey(str);
        }
    }

    private AlternateView createView(CalendarParser calendarParser, String str) {
        // Serialises the parser with toString as UTF-8, using a content type built by
        // formatMessage. Tagging the view with this appointment lets the view refer back to it.
        AlternateView createAlternateViewFromParts = AlternateView.createAlternateViewFromParts(calendarParser.toString(), TextEncoding.getUtf8(), formatMessage(str, StringDecoder.decode(new byte[0])));
        createAlternateViewFromParts.setTransferEncoding(1);
        createAlternateViewFromParts.tag = this;
        return createAlternateViewFromParts;
    }

    /**
     * Null or empty input gives an empty string without using the pattern. When z is true, the
     * text is HTML-encoded, a fixed sequence is replaced, and the result fills argument 0 of the
     * pattern.
     */
    private static String formatSection(String str, String str2, boolean z) {
        if (StringFormatter.isNullOrEmpty(str)) {
            return StringFormatter.EMPTY;
        }
        if (z) {
            str = StringFormatter.replace(HtmlEncoder.encode(str), StringDecoder.decode(new byte[0]), StringDecoder.decode(new byte[0]));
        }
        return StringFormatter.format(str2, new Object[]{str});
    }

    /**
     * Read from and written to identifiers, so the value set by a constructor's setUniqueId is
     * what cancelAppointment writes as UID.
     */
    public String getUniqueId() {
        return getIdentifiers().getIdentifier(ExchangeItemKind.UNIQUE_ID);
    }

    public void setUniqueId(String str) {
        getIdentifiers().setIdentifier(ExchangeItemKind.UNIQUE_ID, str);
    }

    ObjectIdentifier getIdentifiers() {
        return this.identifiers;
    }
}
