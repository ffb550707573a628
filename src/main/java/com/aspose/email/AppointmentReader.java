/*
 * Builds appointment objects from a stream of named fields. Each read method gives
 * readObjectFields a callback that receives every element name, maps it through the shared
 * tagIndex table to a position and reads the value with the matching typed reader. The callback
 * stores what it reads in captured one-element arrays, which the method copies to its caller's
 * output array afterwards. readAppointment nests the other readers for dates, addresses, strings,
 * dictionaries, reminders and gadgets, and readAppointments reads a list whose items come through
 * readArray. A type element that differs from the expected type name stops parsing with a client
 * exception.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class AppointmentReader extends ContentReader {
    /**
     * Returns through result[0]. The Reminders object is created on the first element seen, so an
     * object with no fields yields null, and only position 0, the use-default flag, changes it.
     */
    public void readReminders(StreamReader reader, Reminders[] result) {
        // Locals captured by an anonymous class must be effectively final, so the value lives in a
        // one-element array that the callback can assign.
        final Reminders[] reminders = {null};
        readObjectFields(reader, new Predicate() {
            public boolean processElement(String elementName) {
                boolean[] boolResult = {false};
                if (reminders[0] == null) {
                    reminders[0] = new Reminders();
                }
                // Names outside the handled positions fall through the switch, and the callback
                // still returns true for them.
                switch (tagIndex.indexOf(elementName)) {
                    case 0: {
                        readBoolean(reader, boolResult);
                        reminders[0].setUseDefault(boolResult[0]);
                        break;
                    }
                }

                return true;
            }

            @Override
            public boolean invoke(Object element) {
                return processElement((String) element);
            }
        });

        result[0] = reminders[0];
    }

    /**
     * Writes summary from position 4 and location from position 3; either output stays null when
     * its element is absent from the object.
     */
    public void readStrings(StreamReader reader, String[] summary, String[] location) {
        final String[] summary1 = {null};
        final String[] location1 = {null};
        readObjectFields(reader, new Predicate() {
            public boolean processElement(String elementName) {
                String[] text = {null};
                readString(reader, text);
                switch (tagIndex.indexOf(elementName)) {
                    case 4: {
                        readString(reader, summary1);
                        break;
                    }
                    case 3: {
                        readString(reader, location1);
                        break;
                    }
                }

                return true;
            }

            @Override
            public boolean invoke(Object element) {
                return processElement((String) element);
            }
        });

        summary[0] = summary1[0];
        location[0] = location1[0];
    }

    /**
     * Creates the Gadget lazily as readReminders does, leaving result[0] null for an object with
     * no fields. Integer positions 8 and 9 set width and height, and the string positions set icon
     * link, display, title, type and link.
     */
    public void readGadget(StreamReader reader, Gadget[] result) {
        final Gadget[] gadget = {null};
        readObjectFields(reader, new Predicate() {
            public boolean processElement(String elementName) {
                int[] intResult = {0};
                String[] stringResult = {null};
                if (gadget[0] == null) {
                    gadget[0] = new Gadget();
                }
                switch (tagIndex.indexOf(elementName)) {
                    case 7: {
                        readString(reader, stringResult);
                        gadget[0].setIconLink(stringResult[0]);
                        break;
                    }
                    case 11: {
                        // Preferences are read into the object that getPreferences returns rather
                        // than assigned through a setter.
                        readObject(reader, gadget[0].getPreferences());
                        break;
                    }
                    case 9: {
                        readInt(reader, intResult);
                        gadget[0].setHeight(intResult[0]);
                        break;
                    }
                    case 10: {
                        readString(reader, stringResult);
                        gadget[0].setDisplay(stringResult[0]);
                        break;
                    }
                    case 3: {
                        readString(reader, stringResult);
                        gadget[0].setTitle(stringResult[0]);
                        break;
                    }
                    case 5: {
                        readString(reader, stringResult);
                        gadget[0].setType(stringResult[0]);
                        break;
                    }
                    case 6: {
                        readString(reader, stringResult);
                        gadget[0].setLink(stringResult[0]);
                        break;
                    }
                    case 8: {
                        readInt(reader, intResult);
                        gadget[0].setWidth(intResult[0]);
                        break;
                    }
                }

                return true;
            }

            @Override
            public boolean invoke(Object element) {
                return processElement((String) element);
            }
        });

        result[0] = gadget[0];
    }

    /**
     * Fills the two caller-owned dictionaries in place: position 12 goes into appProperties and 13
     * into privateProperties. The caller allocates both, as readAppointment does.
     */
    public void readDictionaries(StreamReader reader, Dictionary<String, String> appProperties, Dictionary<String, String> privateProperties) {
        readObjectFields(reader, new Predicate() {
            public boolean processElement(String elementName) {
                switch (tagIndex.indexOf(elementName)) {
                    case 12: {
                        readObject(reader, appProperties);
                        break;
                    }
                    case 13: {
                        readObject(reader, privateProperties);
                        break;
                    }
                }

                return true;
            }

            @Override
            public boolean invoke(Object element) {
                return processElement((String) element);
            }
        });
    }

    /**
     * Only positions 15 (address) and 16 (display name) reach the result. result[0] is always set
     * to a new MailAddress built from them, with null for either element that did not appear.
     */
    public void readMailAddress(StreamReader reader, MailAddress[] result) {
        final String[] address = {null};
        final String[] displayName = {null};
        readObjectFields(reader, new Predicate() {
            public boolean processElement(String elementName) {
                String[] value = {null};
                int[] timezoneShift = {0};
                boolean[] boolResult = {false};
                // Each remaining position is read with the reader its type needs, into a local
                // that is fresh for every element.
                switch (tagIndex.indexOf(elementName)) {
                    case 14: {
                        readString(reader, value);
                        break;
                    }
                    case 15: {
                        readString(reader, address);
                        break;
                    }
                    case 16: {
                        readString(reader, displayName);
                        break;
                    }
                    case 17: {
                        readBoolean(reader, boolResult);
                        break;
                    }
                    case 18: {
                        readBoolean(reader, boolResult);
                        break;
                    }
                    case 19: {
                        readBoolean(reader, boolResult);
                        break;
                    }
                    case 20: {
                        readBoolean(reader, boolResult);
                        break;
                    }
                    case 21: {
                        readString(reader, value);
                        break;
                    }
                    case 22: {
                        readString(reader, value);
                        break;
                    }
                    case 23: {
                        readInt(reader, timezoneShift);
                        break;
                    }
                }

                return true;
            }

            @Override
            public boolean invoke(Object element) {
                return processElement((String) element);
            }
        });

        result[0] = new MailAddress(address[0], displayName[0]);
    }

    /**
     * Each array item is read as a whole address object. Non-null ones are appended in stream
     * order before the list becomes the MailAddress array in result[0].
     */
    public void readMailAddresses(StreamReader reader, MailAddress[][] result) {
        final ArrayList[] addresses = {new ArrayList()};
        readArray(reader, new Action() {
            public void processItem(Integer index) {
                MailAddress[] result = {null};
                readMailAddress(reader, result);
                if (result[0] != null) {
                    addresses[0].addItem(result[0]);
                }
            }

            @Override
            public void invoke(Object item) {
                processItem((Integer) item);
            }
        });

        // TypeConverter turns the untyped list contents into a typed MailAddress array.
        result[0] = TypeConverter.cast(addresses[0].toArray(TypeConverter.newArray(MailAddress.class)), MailAddress[].class);
    }

    /**
     * Reports through three outputs: the parsed date, the time zone id from position 26, and
     * whether the value came from the all-day position 24 or the timed position 25. Every
     * element's value is read as a string before the switch, and errors from DateTime.parse are
     * not caught. If both date positions appear, the later one wins, so the order 25 then 24
     * leaves allDay true.
     */
    public void readDateTime(StreamReader reader, DateTime[] result, String[] timeZoneId, boolean[] allDay) {
        // Defaults used when the object has none of these elements: MinValue, a null zone and
        // false.
        final DateTime[] date = {DateTime.MinValue};
        final String[] timeZoneId1 = {null};
        final boolean[] allDay1 = {false};
        readObjectFields(reader, new Predicate() {
            public boolean processElement(String elementName) {
                String[] value = {null};
                DateTime parsedDate;
                readString(reader, value);
                switch (tagIndex.indexOf(elementName)) {
                    case 24: {
                        allDay1[0] = true;
                        parsedDate = DateTime.parse(value[0]);
                        parsedDate.CloneTo(date[0]);
                        break;
                    }
                    case 25: {
                        allDay1[0] = false;
                        parsedDate = DateTime.parse(value[0]);
                        parsedDate.CloneTo(date[0]);
                        break;
                    }
                    case 26: {
                        // The time zone id is kept as the raw string, with no lookup or
                        // validation.
                        timeZoneId1[0] = value[0];
                        break;
                    }
                }

                return true;
            }

            @Override
            public boolean invoke(Object element) {
                return processElement((String) element);
            }
        });

        // result[0] is the CloneTo target, so callers place a DateTime there first, as
        // readAppointment does with DateTime.MinValue.
        date[0].CloneTo(result[0]);
        timeZoneId[0] = timeZoneId1[0];
        allDay[0] = allDay1[0];
    }

    /**
     * Creates the Appointment on the first element, so an empty object returns null in result[0].
     * Each call of the callback starts with fresh locals, so nothing read for one element carries
     * into the next.
     */
    public void readAppointment(StreamReader reader, Appointment[] result) {
        final Appointment[] appointment = {null};
        readObjectFields(reader, new Predicate() {
            public boolean processElement(String elementName) {
                String[] value = {null};
                Integer[] intValue = {null};
                Boolean[] boolValue = {null};
                boolean[] allDay = {false};
                DateTime[] dtValue = {DateTime.MinValue};
                if (appointment[0] == null) {
                    appointment[0] = new Appointment();
                }

                // The expected type name, checked against the value at position 27.
                String elementType = StringDecoder.decode(new byte[]{});
                switch (tagIndex.indexOf(elementName)) {
                    case 46: {
                        readString(reader, value);
                        appointment[0].setUniqueId(value[0]);
                        break;
                    }
                    case 38: {
                        // readDateTime puts the time zone id into value, which is why the zone
                        // check below reads value.
                        readDateTime(reader, dtValue, value, allDay);
                        appointment[0].setStartDateTime(dtValue[0].Clone());
                        // An absent or empty zone leaves the start time zone as it was instead of
                        // clearing it.
                        if (!StringFormatter.isNullOrEmpty(value[0])) {
                            appointment[0].setStartTimeZone(value[0]);
                        }

                        // ORing in 1 records the all-day state and keeps the other flag bits, so
                        // flags 4 become 5. Only the start element sets this bit, and nothing here
                        // clears it.
                        if (allDay[0]) {
                            appointment[0].setFlags(appointment[0].getFlags() | 1);
                        }

                        break;
                    }
                    case 37: {
                        MailAddress[] organizer = {null};
                        readMailAddress(reader, organizer);
                        break;
                    }
                    case 42: {
                        readString(reader, value);
                        break;
                    }
                    case 44: {
                        readString(reader, value);
                        break;
                    }
                    case 49: {
                        readNullableBoolean(reader, boolValue);
                        break;
                    }
                    case 54: {
                        readNullableBoolean(reader, boolValue);
                        break;
                    }
                    // Position 17 is the one address element stored on the appointment, as its
                    // organizer.
                    case 17: {
                        MailAddress[] organizer = {null};
                        readMailAddress(reader, organizer);
                        appointment[0].setOrganizer(organizer[0]);
                        break;
                    }
                    case 58: {
                        readNullableBoolean(reader, boolValue);
                        break;
                    }
                    case 60: {
                        String[] summary = {null};
                        String[] location = {null};
                        readStrings(reader, summary, location);
                        break;
                    }
                    case 29: {
                        readString(reader, value);
                        break;
                    }
                    case 28: {
                        readString(reader, value);
                        break;
                    }
                    case 51: {
                        readString(reader, value);
                        break;
                    }
                    case 56: {
                        readNullableBoolean(reader, boolValue);
                        break;
                    }
                    case 43: {
                        readDateTime(reader, dtValue, value, allDay);
                        break;
                    }
                    case 57: {
                        readNullableBoolean(reader, boolValue);
                        break;
                    }
                    case 48: {
                        MailAddress[][] addressValue = {null};
                        readMailAddresses(reader, addressValue);
                        // A fresh collection replaces any earlier attendees. If the element
                        // repeats, only the last array's addresses remain, in read order.
                        appointment[0].setAttendees(new MailAddressCollection());
                        for (MailAddress address : addressValue[0]) appointment[0].getAttendees().addItem(address);
                        break;
                    }
                    case 30: {
                        readString(reader, value);
                        break;
                    }
                    case 50: {
                        Dictionary<String, String> appPrivateProps = new Dictionary<String, String>();
                        Dictionary<String, String> privateProps = new Dictionary<String, String>();
                        readDictionaries(reader, appPrivateProps, privateProps);
                        break;
                    }
                    case 53: {
                        readNullableBoolean(reader, boolValue);
                        break;
                    }
                    case 59: {
                        Reminders[] r = {null};
                        readReminders(reader, r);
                        break;
                    }
                    case 52: {
                        Gadget[] g = {null};
                        readGadget(reader, g);
                        break;
                    }
                    case 47: {
                        // A null integer leaves the sequence id untouched; otherwise the number is
                        // stored in its text form.
                        readNullableInt(reader, intValue);
                        if (intValue[0] != null) {
                            appointment[0].setSequenceId(IntConverter.toText(IntConverter.convert(intValue[0])));
                        }

                        break;
                    }
                    case 55: {
                        readNullableBoolean(reader, boolValue);
                        break;
                    }
                    case 33: {
                        readString(reader, value);
                        appointment[0].setSummary(value[0]);
                        break;
                    }
                    case 31: {
                        readString(reader, value);
                        break;
                    }
                    case 34: {
                        readString(reader, value);
                        appointment[0].setDescription(value[0]);
                        break;
                    }
                    case 35: {
                        readString(reader, value);
                        appointment[0].setLocation(value[0]);
                        break;
                    }
                    case 41: {
                        String[][] categories = {null};
                        readStringArray(reader, categories);
                        break;
                    }
                    case 45: {
                        readString(reader, value);
                        break;
                    }
                    case 14: {
                        readString(reader, value);
                        break;
                    }
                    case 32: {
                        readString(reader, value);
                        break;
                    }
                    case 40: {
                        Boolean[] guestsCanInviteOthers = {null};
                        readNullableBoolean(reader, guestsCanInviteOthers);
                        break;
                    }
                    case 39: {
                        readDateTime(reader, dtValue, value, allDay);
                        // Same handling as the start time, except that the all-day output for the
                        // end value is not applied to the flags.
                        appointment[0].setEndDateTime(dtValue[0].Clone());
                        if (!StringFormatter.isNullOrEmpty(value[0])) {
                            appointment[0].setEndTimeZone(value[0]);
                        }

                        break;
                    }
                    case 27: {
                        readString(reader, value);
                        // Compares the type read from the stream with the expected name and, when
                        // they differ, throws with both values in the message.
                        if (!StringFormatter.areEqual(value[0], elementType)) {
                            throw new GoogleClientException(StringFormatter.format("'{0}' object type has been read, but '{1}' is expected",
                                    new Object[]{value[0], elementType}));
                        }

                        break;
                    }
                    case 36: {
                        readString(reader, value);
                        break;
                    }
                }

                return true;
            }

            @Override
            public boolean invoke(Object element) {
                return processElement((String) element);
            }
        });

        result[0] = appointment[0];
    }

    /**
     * Returns the items, the etag from position 63 and the next-page link from position 64 through
     * the three output arrays. Both strings stay null if their elements are missing.
     */
    public void readAppointments(StreamReader reader, Appointment[][] appointments, String[] etag, String[] nextLink) {
        final ArrayList[] result = {new ArrayList()};
        final String[] etag1 = {null};
        final String[] nextLink1 = {null};
        final String[] elementType = {StringDecoder.decode(new byte[]{})};
        // The predicate is handed these same arrays, so what it writes during parsing is what this
        // method copies out next.
        readObjectFields(reader, new AppointmentListPredicate(reader, elementType, etag1, nextLink1, result));

        etag[0] = etag1[0];
        nextLink[0] = nextLink1[0];
        // Items collected by the predicate become an Appointment array in the order they were
        // added.
        appointments[0] = TypeConverter.cast(result[0].toArray(TypeConverter.newArray(Appointment.class)), Appointment[].class);
    }

    /**
     * Handles the elements of an appointment list; the items are collected into {@code items}.
     */
    class AppointmentListPredicate extends Predicate {
        /**
         * The reader and the output arrays are shared with readAppointments, which reads the
         * arrays back once readObjectFields returns.
         */
        final StreamReader reader;
        final String[] elementType;
        /**
         * etag and nextLink are one-element arrays owned by readAppointments, so writes at
         * positions 63 and 64 land directly in its outputs.
         */
        final String[] etag;
        final String[] nextLink;
        final ArrayList[] items;
        /**
         * Reference to the enclosing reader, available to callbacks that are given this predicate.
         */
        final AppointmentReader outer = AppointmentReader.this;

        AppointmentListPredicate(StreamReader reader, String[] elementType, String[] etag, String[] nextLink, ArrayList[] items) {
            this.reader = reader;
            this.elementType = elementType;
            this.etag = etag;
            this.nextLink = nextLink;
            this.items = items;
        }

        public boolean processElement(String elementName) {
            String[] value = {null};
            // Only positions 63, 64 and 65 feed the outputs, and position 27 is checked against
            // the expected type. The other strings are read without being stored.
            switch (tagIndex.indexOf(elementName)) {
                case 26: {
                    readString(reader, value);
                    break;
                }
                case 28: {
                    readString(reader, value);
                    break;
                }
                case 34: {
                    readString(reader, value);
                    break;
                }
                case 33: {
                    readString(reader, value);
                    break;
                }
                case 64: {
                    readString(reader, nextLink);
                    break;
                }
                case 61: {
                    readString(reader, value);
                    break;
                }
                case 65: {
                    // Array items are handled by an AppointmentAddCallback that receives this
                    // predicate, and with it the reader and the items array.
                    readArray(reader, new AppointmentAddCallback(this));
                    break;
                }
                case 63: {
                    readString(reader, etag);
                    break;
                }
                case 62: {
                    KeyValuePair[][] errors = new KeyValuePair[1][];
                    // Position 62 is read by a separate CalendarDataReader into a local array of
                    // key-value pairs, which is dropped after the read.
                    new CalendarDataReader().readReminders(reader, errors);
                    break;
                }
                case 32: {
                    readString(reader, value);
                    break;
                }
                case 27: {
                    readString(reader, value);
                    // Same type check as in readAppointment, except that the expected name is read
                    // from the shared array at each check.
                    if (!StringFormatter.areEqual(value[0], elementType[0])) {
                        throw new GoogleClientException(StringFormatter.format("'{0}' object type has been read, but '{1}' is expected",
                                new Object[]{value[0], elementType[0]}));
                    }

                    break;
                }
            }

            return true;
        }

        @Override
        public boolean invoke(Object element) {
            // Element names arrive as Object and are cast to String before dispatch.
            return processElement((String) element);
        }
    }

    /**
     * Shared by every callback in this class. indexOf maps an element name to its position in this
     * list, and that position is the case label the switches match, so reordering or inserting
     * names changes which branch reads each element. The positions used in this class run from 0
     * to 65.
     */
    static final NameIndexMap tagIndex = new NameIndexMap(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
