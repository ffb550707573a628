/*
 * Models a MAPI calendar item and moves it between three forms: a MapiMessage's named properties,
 * a MapiMessage built for MSG output, and calendar text. The constructors either take explicit
 * fields or read named properties of an existing message into private fields. toMapiMessage writes
 * those fields back as named properties, and buildCalendar builds calendar text from the same
 * fields via buildMainComponent and addRecurrenceExceptions. The save methods choose the format (0
 * text, 1 MSG) and a text encoding. A handler on the recurrence's changed event rejects patterns
 * whose interval is shorter than the appointment.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.MailboxUrl;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/***
 * Represent MAPI message specific for Calendar.
 */
public final class MapiCalendar extends MapiMessageItemBase
{
    /** 
     Initializes a new instance of the MapiCalendar class.
    */
    public MapiCalendar()
    {
        // Sets one fixed long-valued property on every item made by this constructor; the
        // constructor taking organizer and attendees does not chain here.
        this.setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
        // Gives the item the default message class, whose lower-cased index in messageClassMap
        // later picks the method kind written by buildCalendar.
        this.setsIMapiMessageItemMembers(defaultMessageClass, StringFormatter.EMPTY, StringFormatter.EMPTY);
    }

    /** 
     Instantiates calendar instance using minimally required attributes.
    
     @param location Location of the appointment.
     @param summary Brief summary of the appointment.
     @param description More detailed description of the appointment.
     @param startDate Start date of the appointment.
     @param endDate End date of the appointment.
    */
    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate) {
        // Chains to the no-argument constructor first, so the default message class and initial
        // property exist before the fields are filled.
        this();
        this.location = location;
        this.setSubject(summary);
        this.setBody(description);
        // CloneTo writes into the field's existing DateTime instance, which is why the date fields
        // are created non-null at declaration.
        startDate.CloneTo(startDateTime);

        endDate.CloneTo(endDateTime);
    }

    /***
     Instantiates calendar instance using minimally required attributes.
     
     @param location Location of the appointment.
     @param summary Brief summary of the appointment.
     @param description More detailed description of the appointment.
     @param startDate Start date of the appointment.
     @param endDate End date of the appointment.
    */
    public MapiCalendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate) {
        // Converts the java.util.Date values to the library DateTime type and delegates; the
        // summary becomes the subject and the description the body.
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate));
    }

    /***
     Instantiates calendar instance using minimally required attributes.
     
     @param location Location of the appointment.
     @param startDate Start date of the appointment.
     @param endDate End date of the appointment.
     @param organizer Organizer of the appointment.
     @param attendees List of appointment attendees\participants.
    */
    MapiCalendar(String location, DateTime startDate, DateTime endDate, String organizer, MapiRecipientCollection attendees) {
        // Does not call the no-argument constructor, so the item gets the meeting message class
        // and not the default property; subject and body stay unset unless set later.
        this.setsIMapiMessageItemMembers(meetingMessageClass, StringFormatter.EMPTY, StringFormatter.EMPTY);
        this.organizer = organizer;

        this.location = location;
        startDate.CloneTo(startDateTime);

        endDate.CloneTo(endDateTime);
        // Wraps the given recipients in a new attendee holder; toMapiMessage later copies these
        // recipients into the message's recipient list.
        this.attendees = new MapiCalendarAttendees();
        this.attendees.setAppointmentRecipients(attendees);
    }

    /***
     Instantiates calendar instance using minimally required attributes.
     
     @param location Location of the appointment.
     @param summary Brief summary of the appointment.
     @param description More detailed description of the appointment.
     @param startDate Start date of the appointment.
     @param endDate End date of the appointment.
     @param organizer Organizer of the appointment.
     @param attendees List of appointment attendees\participants.
    */
    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate, String organizer, MapiRecipientCollection attendees) {
        // Clones start and end before delegating, then sets the subject and body that the meeting
        // constructor does not take.
        this(location, startDate.Clone(), endDate.Clone(), organizer, attendees);

        this.setSubject(summary);
        this.setBody(description);
    }

    /***
     Instantiates calendar instance using minimally required attributes.
     
     @param location Location of the appointment.
     @param summary Brief summary of the appointment.
     @param description More detailed description of the appointment.
     @param startDate Start date of the appointment.
     @param endDate End date of the appointment.
     @param organizer Organizer of the appointment.
     @param attendees List of appointment attendees\participants.
    */
    public MapiCalendar(String location, String summary, String description, java.util.Date startDate, java.util.Date endDate, String organizer, MapiRecipientCollection attendees) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
    }

    MapiCalendar(MapiMessage msg) {
        // The base item receives the message's whole property collection, and toMapiMessage later
        // starts from getProperties(), so properties not mapped to fields are carried along.
        super(msg.getProperties());
        if (msg == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        // The message is accepted only when its class equals one value or starts with one of two
        // prefixes; any other class throws ArgumentException.
        if (!StringFormatter.areEqual(msg.getMessageClass(), StringDecoder.decodeString(new byte[]{}), (short) 5)
                && !StringFormatter.startsWith(msg.getMessageClass(), StringDecoder.decodeString(new byte[]{}), (short) 5)
                && !StringFormatter.startsWith(msg.getMessageClass(), StringDecoder.decodeString(new byte[]{}), (short) 5)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}));
        }

        this.setNamedPropertyMapping(msg.getNamedPropertyMapping());

        // The sender address is kept as the organizer and the sender name separately;
        // buildMainComponent prefers the name for the display part.
        this.organizer = msg.getSenderEmailAddress();
        this.senderName = msg.getSenderName();

        // Busy status
        int[] val = new int[] { 0 };
        // val acts as a reusable out parameter; each field is assigned only when the lookup
        // returns true, so a value left by an earlier lookup never reaches a later field.
        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x8205), val)) {
            busyStatus = val[0];
        }

        // Location
        this.location = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8208));

        // Sequence
        int[] valSequence = new int[] { this.sequence };
        // The holder is seeded with the current sequence and the result is not checked, so the
        // field keeps its prior value if the call leaves the slot unchanged.
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x8201), valSequence);
        this.sequence = valSequence[0];

        // Revision Number
        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x8207), val)) {
            revisionNumber = val[0];
        }

        // Start Date
        DateTime[] startValue = new DateTime[] { this.startDateTime };
        // fillDateTimeProperty works on the one-element holder; the result is copied back into the
        // existing start field with CloneTo.
        msg.fillDateTimeProperty(msg.getNamedPropertyTag(0x820D), startValue);
        startValue[0].CloneTo(this.startDateTime);

        // End Date
        DateTime[] endValue = new DateTime[] { endDateTime };
        msg.fillDateTimeProperty(msg.getNamedPropertyTag(0x820E), endValue);
        endValue[0].CloneTo(endDateTime);

        // Keywords
        this.keyWords = msg.getPropertyString(msg.getNamedPropertyTagByName(StringDecoder.decodeString(new byte[]{})));

        // Is All Day Event
        Boolean valIsAllDay = msg.getPropertyBoolean(msg.getNamedPropertyTag(0x8215));
        // A missing boolean property comes back as null and counts as false; the reminder flag and
        // the recurring flag follow the same rule.
        if (valIsAllDay == null) {
            valIsAllDay = false;
        }
        this.allDay = valIsAllDay;

        // Reminder set
        Boolean valReminderSet = msg.getPropertyBoolean(msg.getNamedPropertyTag(0x8503));
        if (valReminderSet == null) {
            valReminderSet = false;
        }
        this.reminderSet = valReminderSet;

        // Reminder Minutes Before Start
        int[] valReminderDelta = new int[] { reminderDelta };
        msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x8501), valReminderDelta);
        reminderDelta = valReminderDelta[0];
        // One specific stored value is replaced with 15 minutes; every other value is kept as
        // read.
        if (reminderDelta == 1525252321) {
            reminderDelta = 15;
        }

        // Reminder File Parameter
        this.reminderFileParameter = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x851F));

        // Appointment flags
        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x8217), val)) {
            appointmentFlags = val[0];
        }

        // Recurrence
        Boolean recurr = msg.getPropertyBoolean(msg.getNamedPropertyTag(0x8223));
        if (recurr == null) {
            recurr = false;
        }
        // A recurrence object is built only when the recurring flag is true; otherwise recurrence
        // stays null until getRecurrence or setRecurrence creates one.
        if (recurr) {
            this.recurrence = new MapiCalendarEventRecurrence(msg);
        }

        // Attendees buffer
        this.attendees = new MapiCalendarAttendees(msg);

        // UID
        this.uidBytes = msg.tryGetPropertyData(msg.getNamedPropertyTag(0x3));

        // Stamp date time
        DateTime[] stampValue = new DateTime[] { stampDateTime };
        msg.fillDateTimeProperty(msg.getNamedPropertyTag(0x001A), stampValue);
        stampValue[0].CloneTo(stampDateTime);

        // Start Timezone
        byte[] bTZ = msg.tryGetPropertyData(msg.getNamedPropertyTag(0x825E));
        // Time zones are parsed only when the binary property exists; without one, start and end
        // are written in buildMainComponent with no local-time conversion.
        if (bTZ != null) {
            this.startTimeZone = MapiCalendarTimeZone.fromBytes(bTZ);
        }

        // End Timezone
        byte[] eTZ = msg.tryGetPropertyData(msg.getNamedPropertyTag(0x825F));
        if (eTZ != null) {
            this.endTimeZone = MapiCalendarTimeZone.fromBytes(eTZ);
        }

        // Client Intent
        if (msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x0015), val)) {
            this.clientIntent = val[0];
        }

        // Collect attached collection
        for (MapiAttachment attachment : msg.getAttachments()) {
            // Adds the result of copy() for each attachment rather than the source object;
            // toMapiMessage does the same in the other direction.
            attachments.addMapiAttachment(attachment.copy());
        }
    }

    /**
     * Subscribes onRecurrenceChanged to the recurrence's changed event, so changes it reports are
     * checked against the appointment's duration.
     */
    private void attachRecurrenceHandler() {
        if (this.recurrence != null) {
            this.recurrence.changed.add(new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e) {
                    onRecurrenceChanged(sender, e);
                }
            });
        }
    }

    /**
     * Throws when the appointment lasts longer than the pattern interval. Example: start 10:00 and
     * end 11:30 give 90 minutes; with a 60-minute interval 90 > 60 and the change is rejected,
     * while a 120-minute interval passes. A null recurrence or pattern skips the check, and sender
     * and args are ignored.
     */
    private void onRecurrenceChanged(Object sender, EventArgs args) {
        if (this.recurrence != null && this.recurrence.getRecurrencePattern() != null && this.computeDurationMinutes() > this.recurrence.getRecurrencePattern().getIntervalMinutes()) {
            throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
        }
    }

    /**
     * Called before the recurrence is replaced and when the item is disposed.
     */
    private void detachRecurrenceHandler() {
        if (this.recurrence != null) {
            this.recurrence.changed.remove(new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e) {
                    onRecurrenceChanged(sender, e);
                }
            });
        }
    }

    /**
     Converts the calendar item to a MapiMessage.
    */
    MapiMessage toMapiMessage() {
        // Starts the message from this item's own property collection, then sets the fields held
        // in members on top of it.
        MapiMessage message = MapiMessage.createFromCollection(getProperties(), false);
        message.setNamedPropertyMapping(namedPropertyMappingStorage);
        message.setSubject(getSubject());
        message.setMileage(getMileage());
        message.setBilling(getBilling());
        // unicodeOffset and stringType switch together: Unicode stores use MAPI string type 31 and
        // others type 30, and adding the offset to a string tag of type 30 gives its type-31 form.
        int unicodeOffset = message.isStoreUnicodeOk() ? 1 : 0;
        int stringType = message.isStoreUnicodeOk() ? 31 : 30;
        // The message class is encoded with the message's own string encoding so the bytes match
        // the chosen string type.
        message.setProperty(MapiProperty.createMapiPropertyFromBytes(1703966L + unicodeOffset, message.getStringEncoding().getBytes(getMessageClass())));
        for (MapiAttachment attachment : attachments) {
            message.getAttachments().addMapiAttachment(attachment.copy());
        }
        // Flags start at 1; when any attachment was copied the 0x10 bit is added, giving 0x11
        // (17).
        long messageFlags = 1L;
        if (message.getAttachments().size() != 0) {
            message.setProperty(MapiProperty.createMapiPropertyFromLong(236650507L, 1L));
            messageFlags |= 0x10L;
        }
        message.setMessageFlags(messageFlags);
        if (!StringFormatter.isNullOrEmpty(senderName)) {
            message.setSenderName(senderName);
        }
        // Always writes one empty string property; the two below are written empty only when no
        // organizer is set.
        message.setProperty(MapiProperty.createMapiPropertyFromBytes(235143198L + unicodeOffset, new byte[0]));
        if (StringFormatter.isNullOrEmpty(organizer)) {
            message.setProperty(MapiProperty.createMapiPropertyFromBytes(203358238L + unicodeOffset, new byte[0]));
            message.setProperty(MapiProperty.createMapiPropertyFromBytes(203030558L + unicodeOffset, new byte[0]));
        }
        // Cleared first so the recipient list holds only the attendees' recipients added below.
        message.getRecipients().clear();
        if (attendees != null && attendees.getAppointmentRecipients() != null) {
            for (MapiRecipient recipient : attendees.getAppointmentRecipients()) {
                message.getRecipients().addMapiRecipient(recipient);
            }
            // The response-requested flag is written as 1 or 0, and only when attendees exist.
            message.setProperty(MapiProperty.createMapiPropertyFromLong(6488075L, attendees.getResponseRequested() ? 1L : 0L));
        }
        // setLidProperty takes the property type, the value bytes, a named id and a property set.
        // The ids are the decimal forms of those the reading constructor uses, e.g. 33285 is
        // 0x8205 (busy status) and 33288 is 0x8208 (location). Integers go out as eight-byte
        // values from getBytesInt64.
        message.setLidProperty(3, BitConverter.getBytesInt64(busyStatus), 33285L, KnownPropertySets.APPOINTMENT);
        // Location is skipped when null or empty, so no empty location property is written.
        if (!StringFormatter.isNullOrEmpty(location)) {
            message.setLidProperty(stringType, message.getStringEncoding().getBytes(location), 33288L, KnownPropertySets.APPOINTMENT);
        }
        message.setLidProperty(3, BitConverter.getBytesInt64(sequence), 33281L, KnownPropertySets.APPOINTMENT);
        message.setLidProperty(3, BitConverter.getBytesInt64(revisionNumber), 33287L, KnownPropertySets.APPOINTMENT);
        // DateTime.MinValue marks an unset date; start, end and stamp are written only when they
        // differ from it.
        if (DateTime.op_Inequality(this.startDateTime, DateTime.MinValue)) {
            message.setLidProperty(64,
                    MapiProperty.createDateTimeProperty(6291520L, DateTime.specifyKind(this.startDateTime.Clone(), this.startDateTime.getKind()).Clone()).getData(),
                    33293L, KnownPropertySets.APPOINTMENT);
        }
        if (DateTime.op_Inequality(endDateTime, DateTime.MinValue)) {
            message.setLidProperty(64,
                    MapiProperty.createDateTimeProperty(6357056L, DateTime.specifyKind(endDateTime.Clone(), endDateTime.getKind()).Clone()).getData(),
                    33294L, KnownPropertySets.APPOINTMENT);
        }
        // Booleans are written as 1 or 0 with type 11.
        message.setLidProperty(11, isAllDay() ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 33301L, KnownPropertySets.APPOINTMENT);
        message.setLidProperty(11, reminderSet ? BitConverter.getBytesInt64(1L) : BitConverter.getBytesInt64(0L), 34051L, KnownPropertySets.COMMON);
        message.setLidProperty(3, BitConverter.getBytesInt64(reminderDelta), 34049L, KnownPropertySets.COMMON);
        // A reminder file adds two flags set to 1 plus the path, and the path is always encoded as
        // Unicode with type 31 whatever stringType is.
        if (!StringFormatter.isNullOrEmpty(reminderFileParameter)) {
            message.setLidProperty(11, BitConverter.getBytesInt64(1L), 34078L, KnownPropertySets.COMMON);
            message.setLidProperty(11, BitConverter.getBytesInt64(1L), 34076L, KnownPropertySets.COMMON);
            message.setLidProperty(31, TextEncoding.getUnicode().getBytes(reminderFileParameter), 34079L, KnownPropertySets.COMMON);
        }
        // All-day items store 0 here instead of appointmentFlags, e.g. flags of 1 are written as 0
        // when allDay is true.
        message.setLidProperty(3, BitConverter.getBytesInt64(isAllDay() ? 0L : appointmentFlags), 33303L, KnownPropertySets.APPOINTMENT);
        byte[] uidData = this.uidBytes;
        // Without stored uid bytes, random bytes are made on each call, so two conversions of the
        // same item get different uids; the same bytes go to named ids 35 and 3.
        if (uidData == null) {
            uidData = MapiPropertyWriter2.newRandomBytes();
        }
        message.setLidProperty(258, uidData, 35L, KnownPropertySets.MEETING);
        message.setLidProperty(258, uidData, 3L, KnownPropertySets.MEETING);
        if (DateTime.op_Inequality(stampDateTime, DateTime.MinValue)) {
            message.setLidProperty(64, MapiProperty.createDateTimeProperty(805765184L, stampDateTime.Clone()).getData(), 26L, KnownPropertySets.MEETING);
        }
        message.setLidProperty(3, BitConverter.getBytesInt64(clientIntent), 21L, KnownPropertySets.CALENDAR_ASSISTANT);
        // Recurrence data is written only when a pattern exists, starting with the recurring flag
        // (33315, the 0x8223 read by the constructor) set to 1.
        if (recurrence != null && recurrence.getRecurrencePattern() != null) {
            message.setLidProperty(11, BitConverter.getBytesInt64(1L), 33315L, KnownPropertySets.COMMON);
            RecurrenceRecord patternRule = recurrence.getRecurrencePattern().toRecurrenceRecord();
            // The pattern is formatted into a rule string and parsed back; its friendly text is
            // stored only when parsing gives a non-empty text, encoded to match stringType.
            RecurrenceRule rule = RecurrenceRule.parse(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{patternRule}));
            if (rule != null && !StringFormatter.isNullOrEmpty(rule.getFriendlyText())) {
                message.setLidProperty(stringType,
                        (stringType == 31 ? TextEncoding.getUnicode() : TextEncoding.getDefault())
                        .getBytes(rule.getFriendlyText()), 33330L, KnownPropertySets.APPOINTMENT);
            }
            MapiCalendarRecurrencePattern recurrencePattern = recurrence.getRecurrencePattern();
            // Pattern bounds default to the appointment's start and end, and each is replaced by
            // the pattern's own date when that date is not MinValue.
            DateTime patternStart = getStartDateTime().Clone();
            DateTime patternEnd = getEndDateTime().Clone();
            if (DateTime.op_Inequality(recurrencePattern.getPatternStartDate(), DateTime.MinValue)) {
                recurrencePattern.getPatternStartDate().CloneTo(patternStart);
            }
            if (DateTime.op_Inequality(recurrencePattern.getPatternEndDate(), DateTime.MinValue)) {
                recurrencePattern.getPatternEndDate().CloneTo(patternEnd);
            }
            // The encoder gets the negated bias of the first time-zone rule, e.g. a rule bias of
            // 300 gives -300; with no time-zone definition it gets 0.
            int bias = recurrence.getAppointmentTimeZoneDefinitionRecur() != null
                    ? -recurrence.getAppointmentTimeZoneDefinitionRecur().getTimeZoneRules().get_Item(0).getBias() : 0;
            byte[] patternData = MapiCalendarRecurrencePatternFactory.encodePattern(recurrencePattern, patternStart.Clone(), patternEnd.Clone(), bias, allDay);
            // encodePattern can return null, in which case no pattern data is written.
            if (patternData != null) {
                message.setLidProperty(258, patternData, 33302L, KnownPropertySets.APPOINTMENT);
            }
            // The first rule's raw data is stored on its own, apart from the whole structure
            // written next.
            if (recurrence.getTimeZoneStruct() != null && recurrence.getTimeZoneStruct().getTimeZoneRules().size() > 0) {
                message.setLidProperty(258, recurrence.getTimeZoneStruct().getTimeZoneRules().get_Item(0).getRuleData(), 33331L, KnownPropertySets.APPOINTMENT);
            }
            if (recurrence.getTimeZoneStruct() != null) {
                message.setLidProperty(258, recurrence.getTimeZoneStruct().toBytes(), 33376L, KnownPropertySets.APPOINTMENT);
            }
        }
        // Start and end time-zone data are written whenever set, whether or not the item recurs.
        if (getStartDateTimeZone() != null) {
            message.setLidProperty(258, getStartDateTimeZone().toBytes(), 33374L, KnownPropertySets.APPOINTMENT);
        }
        if (getEndDateTimeZone() != null) {
            message.setLidProperty(258, getEndDateTimeZone().toBytes(), 33375L, KnownPropertySets.APPOINTMENT);
        }
        return message;
    }

    /** 
     Gets or sets the reminder delta.
    */
    public int getReminderDelta() {
        return reminderDelta;
    }

    public void setReminderDelta(int value) {
        reminderDelta = IntConverter.convert(value);
    }

    /** 
     Gets or sets the reminder set.
    */
    public boolean getReminderSet() {
        return reminderSet;
    }

    public void setReminderSet(boolean value) {
        reminderSet = value;
    }

    /** 
     Gets or sets the reminder file parameter.
    */
    public String getReminderFileParameter() {
        return reminderFileParameter;
    }

    public void setReminderFileParameter(String value) {
        reminderFileParameter = value;
    }

    /** 
     Gets or sets the appointment counter proposal.
    */
    public boolean getAppointmentCounterProposal() {
        return appointmentCounterProposal;
    }

    public void setAppointmentCounterProposal(boolean value) {
        appointmentCounterProposal = value;
    }

    /** 
     Gets or sets the client intent.
    */
    public int getClientIntent() {
        return clientIntent;
    }

    public void setClientIntent(int value) {
        clientIntent = value;
    }

    /** 
     Gets or sets start date time zone.
    */
    public MapiCalendarTimeZone getStartDateTimeZone() {
        return startTimeZone;
    }

    public void setStartDateTimeZone(MapiCalendarTimeZone value) {
        startTimeZone = value;
    }

    /** 
     Gets or sets end date time zone.
    */
    public MapiCalendarTimeZone getEndDateTimeZone() {
        return endTimeZone;
    }

    public void setEndDateTimeZone(MapiCalendarTimeZone value) {
        endTimeZone = value;
    }

    /** 
     Gets or sets the attendees.
    */
    public MapiCalendarAttendees getAttendees() {
        return attendees;
    }

    public void setAttendees(MapiCalendarAttendees value) {
        attendees = value;
    }

    /** 
     Gets or sets the recurrence. MapiCalendarEventRecurrence class describes a recurring appointment in MapiCalendar instance.
    */
    public MapiCalendarEventRecurrence getRecurrence() {
        // Creates an empty recurrence on first access and subscribes the duration check, so
        // calling this getter on a non-recurring item gives it a recurrence, and buildCalendar
        // then calls its writeTo.
        if (this.recurrence == null) {
            this.recurrence = new MapiCalendarEventRecurrence();
            this.attachRecurrenceHandler();
        }

        return this.recurrence;
    }

    public void setRecurrence(MapiCalendarEventRecurrence value) {
        // Unsubscribes from the old recurrence, subscribes to the new one and runs the duration
        // check once; if the check throws, the new value has already been stored.
        this.detachRecurrenceHandler();
        this.recurrence = value;
        this.attachRecurrenceHandler();
        this.onRecurrenceChanged((Object)null, (EventArgs)null);
    }

    /** 
     Gets or sets the flag describing wheter the meeting item is an all day event.
    */
    public boolean isAllDay() {
        return this.allDay;
    }

    public void setAllDay(boolean value) {
        this.allDay = value;
    }

    /** 
     Gets or sets the keywords for the calendar item.
    */
    public String getKeyWords() {
        return this.keyWords;
    }

    public void setKeyWords(String value) {
        this.keyWords = value;
    }

    DateTime getStartDateTime() {
        return startDateTime;
    }

    /** 
     Gets or sets the start date and time of the appointment to create.
    */
    public Date getStartDate() {
        return DateTime.toJava(getStartDateTime());
    }

    void assignStartDateTime(DateTime value) {
        // Copies the value into the existing start field, so the field keeps the instance created
        // at declaration.
        value.CloneTo(startDateTime);
    }

    public void setStartDate(Date value) {
        assignStartDateTime(DateTime.fromJava(value));
    }

    DateTime getEndDateTime() {
        return endDateTime;
    }

    /** 
     Gets or sets the end date and time of the appointment to create.
    */
    public Date getEndDate() {
        return DateTime.toJava(getEndDateTime());
    }

    void assignEndDateTime(DateTime value) {
        value.CloneTo(endDateTime);
    }

    public void setEndDate(Date value) {
        assignEndDateTime(DateTime.fromJava(value));
    }

    /** 
     Gets or sets the sequence of the MapiCalendar item.
    */
    public int getSequence() {
        return this.sequence;
    }

    public void setSequence(int value) {
        this.sequence = value;
    }

    /** 
     Gets or sets the busy status.
    */
    public int getBusyStatus() {
        return this.busyStatus;
    }

    public void setBusyStatus(int value) {
        this.busyStatus = value;
    }

    /** 
     Gets or sets the location of the appointment to be created.
    */
    public String getLocation() {
        return this.location;
    }

    public void setLocation(String value) {
        this.location = value;
    }

    /** 
     Gets the attachments.
    */
    @Deprecated
    public MapiAttachmentCollection getAttachments_MapiCalendar_New() {
        return this.attachments;
    }

    /** 
     Gets or sets the Universal ID of this instance of the calendar item.
    */
    public String getUid() {
        // Returns uidBytes as a hexadecimal string; buildMainComponent and addRecurrenceExceptions
        // treat an empty result as no uid.
        return com.aspose.email.internal.core.IntParser.toHexString(uidBytes);
    }

    public void setUid(String value) {
        // Keeps the field and the GLOBAL_OBJECT_ID property in step, since getUid reads the field
        // and toMapiMessage starts from the property collection.
        uidBytes = MapiPropertyWriter2.createBytesForName(value);
        setProperty(KnownPropertyList.GLOBAL_OBJECT_ID, uidBytes);
    }

    int getMeetingTypeValue() {
        // Exposes appointmentFlags, whose bit 0x1 decides whether buildMainComponent writes
        // organizer and attendees.
        return this.appointmentFlags;
    }

    private int computeDurationMinutes() {
        // Subtracts start from end and converts the total minutes to int; an end before the start
        // gives a negative count, which never exceeds a positive interval.
        return TypeConverter.toInt32(Double.valueOf(DateTime.op_Subtraction(endDateTime, startDateTime).getTotalMinutes()), 14);
    }

    /** 
     Saves the calendar item to a file.
     
     @param filePath A string that contains the name of the file where the message is to be saved.
    */
    public void save(String filePath) {
        // Format 0 writes calendar text.
        save(filePath, 0);
    }

    /** 
     Saves the calendar item to a file in the given format.
     
     @param filePath A string that contains the name of the file where the message is to be saved.
     @param saveFormat Output format: 0 for calendar text, 1 for MSG.
    */
    public void save(String filePath, int saveFormat) {
        // Rejects a null or empty path before any file is opened.
        if (StringFormatter.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        FileStream str = new FileStream(filePath, 2, 2);
        try {
            writeToStreamFormat(str, saveFormat);
        } finally {
            if (str != null) {
                // Disposed in finally, so the file is closed even when writing throws.
                str.dispose();
            }
        }
    }

    void writeToStream(Stream str) {
        // Stream saves without a format write calendar text.
        writeToStreamFormat(str, 0);
    }

    /** 
     Saves the calendar item to a stream.
     
     @param stream The stream to write the message to.
    */
    public void save(OutputStream stream) {
        // The helper bridges the Java OutputStream to the library Stream handed to invoke.
        StreamCallbackHelper.run(new StreamCallback(stream) {
            @Override
            public void invoke(Stream stream) {
                MapiCalendar.this.writeToStream(stream);
            }
        });
    }

    void writeToStreamFormat(Stream stream, int saveType) {
        // UTF-8 is used when the store supports Unicode, otherwise the code page's encoding when
        // the code page is positive, otherwise the default; a code page of 0 on a non-Unicode
        // store keeps the default.
        TextEncoding textEncoding = TextEncoding.getDefault();

        if (this.isStoreUnicodeOk()) {
            textEncoding = TextEncoding.getUtf8();
        } else {
            if (this.getCodePage() > 0) {
                textEncoding = EncodingUtils.getEncodingByCodePage(this.getCodePage());
            }
        }

        this.writeToStreamEncoded(stream, saveType, textEncoding);
    }

    /** 
     Saves the calendar item to a stream in the given format.
     
     @param stream The stream to write the message to.
     @param saveFormat Output format: 0 for calendar text, 1 for MSG.
    */
    public void save(OutputStream stream, int saveFormat) {
        StreamCallbackHelper.run(new StreamCallback(stream) {
            @Override
            public void invoke(Stream output) {
                MapiCalendar.this.writeToStreamFormat(output, saveFormat);
            }
        });
    }

    void writeToStreamEncoded(Stream stream, int saveType, TextEncoding encoding) {
        // A null stream raises ArgumentNullException and a non-writable one NotSupportedException
        // before any content is built.
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (!stream.canWrite()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[]{}));
        }

        switch (saveType) {
            case 0: {
                Stream dataStream = stream;
                // The whole calendar is built and encoded in memory, then written in one call.
                byte[] temp = encoding.getBytes(buildCalendar().toString());

                dataStream.write(temp, 0, temp.length);
                // Rewinds to position 0 after writing, so a caller can read the text back from the
                // start; the MSG branch does not rewind.
                stream.seek(0L, 0);

                break;
            }

            case 1:
                this.toMapiMessage().writeMsgToStream(stream);

                break;

            default:
                // Any format other than 0 or 1 throws NotSupportedException that includes the
                // given value.
                throw new NotSupportedException(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[] {saveType}));
        }
    }

    CalendarParser buildCalendar() {
        // Builds the container in order: a header, a method kind from the message class, a fixed
        // text property, then the main component, the recurrence rule and any exception
        // components.
        CalendarParser calendar = new CalendarParser();
        final HeaderList calendarFieldsCollection = calendar.getProperties();
        calendarFieldsCollection.add(ContentHeader.DEFAULT);
        String dateTimeCharset = null;

        // The class is lower-cased before lookup. Indexes 0 and 3 add a kind only; 1, 2 and 4 also
        // set dateTimeCharset, which changes how buildMainComponent writes the body; 4 picks one
        // of two kinds by appointmentCounterProposal. Any other index, including the sixth name in
        // messageClassMap, takes the default kind.
        switch (messageClassMap.getIndex(StringFormatter.toLowerInvariant(getMessageClass()))) {
            case 0: {
                calendarFieldsCollection.add(new ValueKind(StringDecoder.decodeString(new byte[]{})));
                break;
            }

            case 1: {
                calendarFieldsCollection.add(new ValueKind(StringDecoder.decodeString(new byte[]{})));
                dateTimeCharset = StringDecoder.decodeString(new byte[]{});
                break;
            }

            case 2: {
                calendarFieldsCollection.add(new ValueKind(StringDecoder.decodeString(new byte[]{})));
                dateTimeCharset = StringDecoder.decodeString(new byte[]{});
                break;
            }

            case 3: {
                calendarFieldsCollection.add(new ValueKind(StringDecoder.decodeString(new byte[]{})));
                break;
            }

            case 4: {
                if (this.appointmentCounterProposal) {
                    calendarFieldsCollection.add(new ValueKind(StringDecoder.decodeString(new byte[]{})));
                } else {
                    calendarFieldsCollection.add(new ValueKind(StringDecoder.decodeString(new byte[]{})));
                }

                dateTimeCharset = StringDecoder.decodeString(new byte[]{});
                break;
            }

            default:
                calendarFieldsCollection.add(new ValueKind(StringDecoder.decodeString(new byte[]{})));
                break;
        }

        calendarFieldsCollection.add(new TextProperty2(StringDecoder.decodeString(new byte[]{})));

        //Build calendar
        ContentIdHeader vcse = buildMainComponent(calendar, dateTimeCharset);

        // Exceptions are added only after the recurrence has written itself, because
        // addRecurrenceExceptions parses the calendar text built so far to find occurrences.
        if (this.recurrence != null) {
            this.recurrence.writeTo(calendar);
            //add exceptions
            if (this.recurrence.getRecurrencePattern() != null && this.recurrence.getRecurrencePattern().getExceptions().size() != 0) {
                addRecurrenceExceptions(calendar, vcse);
            }
        }

        return calendar;
    }

    private void addRecurrenceExceptions(CalendarParser calendar, ContentIdHeader vcse) {
        // Parses the calendar as it stands, main component and rule included, so occurrence dates
        // come from the same rule that was written.
        CalendarRecurrence calendarRecurrence = new CalendarRecurrence(calendar.toString());
        for (MapiCalendarExceptionInfo ei : this.getRecurrence().getRecurrencePattern().getExceptions()) {
            final ContentIdHeader exceptionDetails = new ContentIdHeader();
            final HeaderList calendarExceptionFCollection = exceptionDetails.getProperties();

            // Bit 0x200 of the override flags decides whether the exception's own body is written;
            // bit 0x20 below does the same for busy status.
            if ((ei.getOverrideFlags() & 0x200) == 0x200) {
                calendarExceptionFCollection.add(new TextField(ei.getBody()));
            }

            // Takes the last occurrence collected from the exception start. If it falls before
            // that start, its time of day moves onto the exception's date: an occurrence on day 4
            // at 09:00 with an exception starting on day 6 at 11:00 becomes day 6 at 09:00. When
            // nothing is collected no date field is added.
            DateCollection dates = calendarRecurrence.collectOccurrencesFrom(ei.getStartDateTimeValue().Clone());
            if (dates.size() > 0) {
                DateTime resultDate = dates.get_Item(dates.size() - 1).Clone();

                if (DateTime.op_LessThan(resultDate, ei.getStartDateTimeValue())) {
                    // Keep the occurrence's time of day on the exception's start date
                    resultDate = new DateTime(ei.getStartDateTimeValue().getYear(), ei.getStartDateTimeValue().getMonth(), ei.getStartDateTimeValue().getDay(),
                            resultDate.getHour(), resultDate.getMinute(), resultDate.getSecond(), resultDate.getMillisecond(), resultDate.getKind());
                }

                calendarExceptionFCollection.add(new ParsedHeaderField(new DateValue(resultDate.Clone(), false)));
            }

            // Exceptions reuse the series sequence number.
            calendarExceptionFCollection.add(new NumericHeaderField(this.sequence));
            // All-day exception times are converted to local time with the item's time zones,
            // while timed exceptions are written as stored.
            if (this.allDay) {
                DateTime startDateTime = this.startTimeZone != null ? this.startTimeZone.toLocalTime(ei.getStartDateTimeValue().Clone()) : ei.getStartDateTimeValue().Clone();
                calendarExceptionFCollection.add(new MailDateField(new RecurrenceEndDate(startDateTime.Clone())));
                DateTime endDateTimeValue = this.endTimeZone != null ? this.endTimeZone.toLocalTime(ei.getEndDateTimeValue().Clone()) : ei.getEndDateTimeValue().Clone();
                calendarExceptionFCollection.add(new DateTimeField(new RecurrenceEndDate(endDateTimeValue.Clone())));
            } else {
                MailDateField mailDateTimeStart = new MailDateField();
                mailDateTimeStart.setDateTime(ei.getStartDateTimeValue().Clone(), false);
                calendarExceptionFCollection.add(mailDateTimeStart);
                DateTimeField mailDateTimeEnd = new DateTimeField();
                mailDateTimeEnd.setDateTime(ei.getEndDateTimeValue().Clone(), false);
                calendarExceptionFCollection.add(mailDateTimeEnd);
            }

            if (!StringFormatter.isNullOrEmpty(ei.getLocation())) {
                calendarExceptionFCollection.add(new StringOptionDefault(ei.getLocation()));
            }

            if (!StringFormatter.isNullOrEmpty(ei.getSubject())) {
                calendarExceptionFCollection.add(new TextSetting(ei.getSubject()));
            }

            if ((ei.getOverrideFlags() & 0x20) == 0x20) {
                // Status 0 maps to one value and 1 to 3 share another; any other status adds no
                // field.
                switch (ei.getBusyStatus()) {
                    case 0:
                        calendarExceptionFCollection.add(new TextValue2(StringDecoder.decodeString(new byte[]{})));
                        break;

                    case 1:
                    case 2:
                    case 3:
                        calendarExceptionFCollection.add(new TextValue2(StringDecoder.decodeString(new byte[]{})));
                        break;
                }
            }

            // Without a stored uid, the exception takes the uid generated for the main component,
            // so each exception carries the series uid.
            String uid = this.getUid();
            if (StringFormatter.isNullOrEmpty(uid)) {
                uid = vcse.getUidProperty().getValue();
            }

            calendarExceptionFCollection.add(new MimeTextNode(uid));

            if (ei.getReminderSet()) {
                // Splits the reminder delta in minutes into days, hours and minutes; 1500 gives 1
                // day, 1 hour and 0 minutes. Unlike the main alarm, these parts are not negated.
                int days = ei.getReminderDelta() / 1440;
                int hours = (ei.getReminderDelta() / 60) % 24;
                int minutes = ei.getReminderDelta() % 60;

                exceptionDetails.getAlarms().add(new PropertyRecords(new IsoDuration(days, hours, minutes, 0)));
            }

            calendar.getComponents().add(exceptionDetails);
        }
    }

    private ContentIdHeader buildMainComponent(CalendarParser calendar, String dateTimeCharset) {
        ContentIdHeader vcse = new ContentIdHeader();

        // Organizer and attendees from the attendee holder are written only when bit 0x1 of
        // appointmentFlags is set.
        if (((this.appointmentFlags) & 0x1) == 0x1 && this.attendees != null) {
            //Write organizer and attendees;
            this.attendees.applyTo(vcse);
        }

        //Write attachments
        HeaderList vcseFCol = vcse.getProperties();
        // Each attachment becomes one binary property carrying its long file name as a parameter.
        for (MapiAttachment attach : this.attachments) {
            Context ctl = new Context();
            ctl.add(HeaderValue.QUINARY);
            ctl.add(NamedToken.KIND_1);
            ctl.add(FormatRegistry.getInstance().create(StringDecoder.decodeString(new byte[]{}), attach.getLongFileName()));
            vcseFCol.add(new BinaryAttachmentProperty(ctl, attach.getBinaryData()));
        }

        // A non-empty dateTimeCharset, set by three of the message-class cases, replaces the
        // charset parameter on existing text-attachment properties and writes the body as an
        // EntryItem; otherwise the body is a TextField.
        if (!StringFormatter.isNullOrEmpty(dateTimeCharset)) {
            final HeaderList body = vcse.getProperties(Header.TEXT_ATTACHMENT);
            // Replace the charset parameter on the existing properties of this kind
            if (body != null && body.size() > 0) {
                for (TextAttachmentProperty tp : (Iterable<TextAttachmentProperty>) body) {
                    if (tp != null) {
                        tp.getParameters().remove(HeaderField.CHARSET);
                        tp.getParameters().add(new TypedValueType((dateTimeCharset)));
                    }
                }
            }
            vcseFCol.add(new EntryItem(this.getBody()));
        } else {
            vcseFCol.add(new TextField(this.getBody()));
        }

        if (!StringFormatter.isNullOrEmpty(this.organizer)) {
            HeaderField2 organizer;
            // The value is either a display name followed by an address in angle brackets, or a bare address
            String res = !StringFormatter.isNullOrEmpty(this.senderName) ? this.senderName : this.organizer;
            // The display part is the text before '<', e.g. 'Name <addr>' gives 'Name ' with its
            // trailing space; without '<' the whole string is used. The address side takes the
            // organizer from '<' onward.
            int idx = StringFormatter.indexOf(res, '<');
            String orgname = idx >= 0 && idx < res.length() ? StringFormatter.substring(res, 0,
                    idx) : res;
            idx = StringFormatter.indexOf(this.organizer, '<');
            String orgmail = idx >= 0 && idx < this.organizer.length() ? StringFormatter.trim
                    (StringFormatter.substring(this.organizer, idx), new char[] {}) : this.organizer;
            organizer = new HeaderField2();
            organizer.getParameters().add(new TextItem(orgname));

            res = StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[] {orgmail});
            organizer.setValue(res);
            vcseFCol.add(organizer);
        }

        if (!StringFormatter.isNullOrEmpty(this.keyWords)) {
            vcseFCol.add(new StringListValue(this.keyWords));
        }

        //Start and end date time
        if (this.allDay) {
            // All-day bounds are converted to local time when a time zone is set and wrapped as
            // date values.
            DateTime startDateTime = this.startTimeZone != null ? this.startTimeZone.toLocalTime(this.startDateTime.Clone()) : this.startDateTime.Clone();
            vcseFCol.add(new MailDateField(new RecurrenceEndDate(startDateTime.Clone())));

            DateTime endDateTimeValue = this.endTimeZone != null ? this.endTimeZone.toLocalTime(this.endDateTime.Clone()) : this.endDateTime.Clone();
            vcseFCol.add(new DateTimeField(new RecurrenceEndDate(endDateTimeValue.Clone())));
        } else {
            // Timed bounds are converted to local time too, and the time zone found by the zone's
            // key name is attached; an unknown key name leaves the field without one.
            DateTime vcal_dtstart = this.startTimeZone != null ? this.startTimeZone.toLocalTime(this.startDateTime.Clone()) : this.startDateTime.Clone();
            final MailDateField dtStart = new MailDateField();
            dtStart.setDateTime(vcal_dtstart.Clone(), false);

            if (this.startTimeZone != null) {
                TimeZoneInfo codePage = EncodingLookup.find(this.startTimeZone.getKeyName());

                if (codePage != null) {
                    dtStart.setEncoding(new MailSettings(codePage));
                }
            }

            vcseFCol.add(dtStart);

            DateTime vcal_dtend = this.endTimeZone != null ? this.endTimeZone.toLocalTime(this.endDateTime.Clone()) : this.endDateTime.Clone();
            final DateTimeField dtEnd = new DateTimeField();
            dtEnd.setDateTime(vcal_dtend.Clone(), false);

            if (this.endTimeZone != null) {
                TimeZoneInfo codePage2 = EncodingLookup.find(this.endTimeZone.getKeyName());

                if (codePage2 != null) {
                    dtEnd.setEncoding(new MailSettings(codePage2));
                }
            }

            vcseFCol.add(dtEnd);
        }

        if (this.recurrence != null && this.recurrence.getRecurrencePattern() != null) {
            // Each deleted instance date becomes its own field rather than sharing one list.
            for (DateTime recurrenceDate : this.getRecurrence().getRecurrencePattern().getDeletedInstanceDatesInternal()) {
                ItemList exdate = new ItemList();
                exdate.add(new RecurrenceEndDate(recurrenceDate.Clone()));
                vcseFCol.add(new TextHeader(exdate));
            }
        }

        if (!StringFormatter.isNullOrEmpty(this.location)) {
            vcseFCol.add(new StringOptionDefault(this.location));
        }

        vcseFCol.add(new NumericHeaderField(this.sequence));

        // A null subject is written as an empty summary, so the summary field is always present.
        String summary = this.getSubject();
        if (summary == null) {
            summary = StringFormatter.EMPTY;
        }

        vcseFCol.add(new TextSetting(summary));

        // Statuses 0 to 3 each add a pair of fields; any other value adds neither.
        switch (busyStatus) {
            case 0:
                vcseFCol.add(new TextValue2(StringDecoder.decodeString(new byte[]{})));
                vcseFCol.add(new BoolStringProperty(StringDecoder.decodeString(new byte[]{})));
                break;

            case 1:
                vcseFCol.add(new TextValue2(StringDecoder.decodeString(new byte[]{})));
                vcseFCol.add(new BoolStringProperty(StringDecoder.decodeString(new byte[]{})));
                break;

            case 2:
                vcseFCol.add(new TextValue2(StringDecoder.decodeString(new byte[]{})));
                vcseFCol.add(new BoolStringProperty(StringDecoder.decodeString(new byte[]{})));
                break;

            case 3:
                vcseFCol.add(new TextValue2(StringDecoder.decodeString(new byte[]{})));
                vcseFCol.add(new BoolStringProperty(StringDecoder.decodeString(new byte[]{})));
                break;
        }

        if (this.isAllDay()) {
            vcseFCol.add(new NameProperty(StringDecoder.decodeString(new byte[]{})));
        }

        // Without a stored uid a new GUID is made on each build, so saving twice gives different
        // uids; addRecurrenceExceptions reads this value back from the component.
        String uid_val = this.getUid();
        if (StringFormatter.isNullOrEmpty(uid_val)) {
            uid_val = GuidGenerator.newGuid().toString();
        }

        vcseFCol.add(new MimeTextNode(uid_val));

        // add reminder alarm
        if (this.reminderSet) {
            // Negates the delta so the alarm precedes the start; Java's unary minus binds before
            // %, so a delta of 75 gives days 0, hours -1 and minutes -15.
            int days = -this.reminderDelta / 1440;
            int hours = -(this.reminderDelta / 60) % 24;
            int minutes = -this.reminderDelta % 60;

            PropertyRecords valarm = new PropertyRecords(new IsoDuration(days, hours, minutes, 0));

            // attach the reminder file parameter if provided
            if (!StringFormatter.isNullOrEmpty(this.reminderFileParameter)) {
                valarm.getProperties().add(ValueKind3.FIRST_KIND);
                valarm.getProperties().add(new BinaryAttachmentProperty(new MailboxUrl(this.reminderFileParameter)));
            } else {
                valarm.getProperties().add(ValueKind3.SECOND_KIND);
            }

            vcse.getAlarms().add(valarm);
        }

        // Added to the calendar and also returned so exception components can read its uid.
        calendar.getComponents().add(vcse);
        return vcse;
    }

    /** 
     Disposes calendar object.
    */
    @Override
    public void dispose() {
        // Drops the recurrence subscription before the base item releases its resources.
        this.detachRecurrenceHandler();
        super.dispose();
    }

    /**
     * Appointment flag bits; bit 0x1 gates organizer and attendee output, and MSG output stores 0
     * instead for all-day items.
     */
    private int appointmentFlags;
    private String location;
    /**
     Sequence number of the current appointment within the series.
    */
    private int sequence;
    private int revisionNumber;
    private int busyStatus;
    /**
     * Created non-null because constructors and assign methods copy into it with CloneTo rather
     * than replacing it.
     */
    private DateTime startDateTime = new DateTime();
    private MapiCalendarTimeZone startTimeZone;
    private DateTime endDateTime = new DateTime();
    private MapiCalendarTimeZone endTimeZone;
    private String keyWords;
    private boolean allDay;
    private MapiCalendarEventRecurrence recurrence;
    private MapiCalendarAttendees attendees;
    /**
     * Raw uid bytes; null until read from a message or set through setUid.
     */
    private byte[] uidBytes;
    /**
     * Written to MSG output only when it differs from DateTime.MinValue.
     */
    private DateTime stampDateTime = new DateTime();
    private int clientIntent;
    private boolean appointmentCounterProposal;
    private boolean reminderSet;
    /**
     * Reminder lead time in minutes, split into days, hours and minutes when alarms are written.
     */
    private int reminderDelta;
    private String reminderFileParameter;
    /**
     * May hold 'Name <addr>'; buildMainComponent splits it at '<'.
     */
    private String organizer;
    private String senderName;
    private static final String defaultMessageClass = StringDecoder.decodeString(new byte[]{});
    private static final String meetingMessageClass = StringDecoder.decodeString(new byte[]{});
    /**
     * Lower-cased message class names whose index drives the switch in buildCalendar, which
     * handles indexes 0 to 4.
     */
    private static final NameIndexMap messageClassMap = new NameIndexMap(StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}));
}
