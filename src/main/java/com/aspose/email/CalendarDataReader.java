/*
 * Parses calendar objects, calendar lists, default reminders and notification settings from a
 * StreamReader into ExtendedCalendar and Calendar objects, using ContentReader's readObjectFields
 * and readArray. Each field name is looked up in tokenTable to get an index, and a switch on that
 * index picks which reader or setter runs, so the table order must match the case numbers.
 * readCalendarList calls readExtendedCalendar for each array element. That method uses
 * readReminders and readNotificationPairs, which call readReminder and readNotification once per
 * element. Results come back through one-element holder arrays whose slot zero is overwritten, so
 * callers must pass arrays of length at least one.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Action;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

/// <summary>
/// Provides methods for reading calendar data stream.
/// </summary>
class CalendarDataReader extends ContentReader {

	/**
	 * Copies the untyped list into a typed array by casting each element, so the list must hold
	 * only key-value pairs; an empty list yields a zero-length array, not null.
	 */
	private KeyValuePair<Integer, Integer>[] toPairArray(ArrayList list) {
		KeyValuePair<Integer, Integer>[] pairs = new KeyValuePair[list.size()];

		for (int i = 0; i < list.size(); i++) pairs[i] = (KeyValuePair<Integer, Integer>) list.get(i);

		return pairs;
	}

	/// <summary>
	/// Reads reminders.
	/// </summary>
	public void readReminders(final StreamReader reader, KeyValuePair<Integer, Integer>[][] pairs) {
		final ArrayList list = new ArrayList();

		// Each array element is read as one reminder object; the element index passed to run is
		// not used.
		readArray(reader, new Action() {

			public void run(Integer index) {
				int method = 0, value = 0;
				// One-element arrays act as out parameters because readReminder writes its results
				// into slot zero.
				int[] methodHolder = new int[] { method }, valueHolder = new int[] { value };
				readReminder(reader, methodHolder, valueHolder);
				method = methodHolder[0];
				value = valueHolder[0];

				list.addItem(TypeConverter.box(new KeyValuePair<Integer, Integer>(method, value)));
			}

			@Override
			public void invoke(Object param) {
				run((Integer) param);
			}
		});

		// Only slot zero of the caller's holder is replaced; with no elements it receives an empty
		// array.
		pairs[0] = toPairArray(list);
	}

	/// <summary>
	/// Reads notification pairs.
	/// </summary>
	public void readNotificationPairs(final StreamReader reader, KeyValuePair<Integer, Integer>[][] pairs) {
		final ArrayList list = new ArrayList();

		// Same shape as readReminders, but each pair's key is the notification type and its value
		// is the notification method.
		readArray(reader, new Action() {
			public void run(Integer index) {
				int type = 0, method = 0;
				int[] typeHolder = new int[] { type }, methodHolder = new int[] { method };
				readNotification(reader, typeHolder, methodHolder);
				type = typeHolder[0];
				method = methodHolder[0];

				list.addItem(TypeConverter.box(new KeyValuePair<Integer, Integer>(type, method)));
			}

			@Override
			public void invoke(Object param) {
				run((Integer) param);
			}
		});

		pairs[0] = toPairArray(list);
	}

	/// <summary>
	/// Reads reminder.
	/// </summary>
	public void readReminder(final StreamReader reader, final int[] method, final int[] value) {
		// Defaults for absent fields are method 2 and value 0. They reach the caller only after
		// every field is read, so a thrown exception leaves the caller's arrays unchanged.
		final int[] methodHolder = new int[] { 2 };
		final int[] valueHolder = new int[] { 0 };

		readObjectFields(reader, new Predicate() {

			public boolean check(String name) {
				String[] stringHolder0 = new String[] { null };
				Integer[] integerHolder0 = new Integer[] { 0 };

				// Only indices 0 and 1 are handled; any other field name leaves both results as
				// they were.
				switch (tokenTable.indexOf(name)) {
				case 0:
					readString(reader, stringHolder0);

					// A null or empty method name is rejected with an exception and is never
					// passed to Enum.parse.
					if (StringFormatter.isNullOrEmpty(stringHolder0[0]))
						throw new GoogleClientException(StringFormatter.format(
								"Unexpected data has been read: '{0}'", new Object[] { stringHolder0[0] }));

					// Parsing ignores case, so text that differs only in letter case maps to the
					// same ReminderMethods constant.
					methodHolder[0] = (int) Enum.parse(ReminderMethods.class, stringHolder0[0], true);
					break;

				case 1:
					readNullableInt(reader, integerHolder0);

					// A value field that is present but null is an error, while an absent field
					// keeps the default 0.
					if (integerHolder0[0] == null)
						throw new GoogleClientException(StringFormatter.format("Unexpected data has been read: '{0}'",
								new Object[] { TypeConverter.box(integerHolder0[0]) }));

					valueHolder[0] = integerHolder0[0].intValue();
					break;
				}

				return true;
			}

			@Override
			public boolean invoke(Object param) {
				return check((String) param);
			}
		});

		method[0] = methodHolder[0];
		value[0] = valueHolder[0];
	}

	/// <summary>
	/// Reads notification.
	/// </summary>
	public void readNotification(final StreamReader reader, final int[] typeValue, final int[] methodValue) {
		// Both results default to 0 when their field never appears.
		final int[] typeHolder = new int[] { 0 };
		final int[] methodHolder = new int[] { 0 };

		readObjectFields(reader, new Predicate() {

			public boolean check(String name) {
				String[] stringHolder0 = new String[] { null };

				// The string is read before the switch, so every field must hold a non-empty
				// string or an exception is thrown, including fields whose index is neither 2 nor
				// 0.
				readString(reader, stringHolder0);

				if (StringFormatter.isNullOrEmpty(stringHolder0[0]))
					throw new GoogleClientException(StringFormatter.format("Unexpected data has been read: '{0}'",
							new Object[] { stringHolder0[0] }));

				// Index 0 is the same token that readReminder treats as its method, here parsed as
				// a NotificationMethod; index 2 gives the NotificationType.
				switch (tokenTable.indexOf(name)) {
				case 2:
					typeHolder[0] = (int) Enum.parse(NotificationType.class, stringHolder0[0], true);
					break;

				case 0:
					methodHolder[0] = (int) Enum.parse(NotificationMethod.class, stringHolder0[0], true);
					break;
				}

				return true;
			}

			@Override
			public boolean invoke(Object param) {
				return check((String) param);
			}
		});

		methodValue[0] = methodHolder[0];
		typeValue[0] = typeHolder[0];
	}

	/// <summary>
	/// Reads extended calendar.
	/// </summary>
	public void readExtendedCalendar(final StreamReader reader, final ExtendedCalendar[] calendars) {
		final ExtendedCalendar[] result = new ExtendedCalendar[] { null };

		readObjectFields(reader, new Predicate() {

			public boolean check(String name) {
				Boolean[] booleanHolder0 = new Boolean[] { false };
				String[] stringHolder0 = new String[] { null };

				// The object is created only when the first field name arrives, so an object with
				// no fields leaves calendars[0] null; readCalendarList drops such nulls.
				if (result[0] == null) result[0] = new ExtendedCalendar();

				switch (tokenTable.indexOf(name)) {
				case 3:
					readString(reader, stringHolder0);

					// The kind must equal EXTENDED_CALENDAR_KIND exactly; any other text,
					// including null, throws.
					if (!ExtendedCalendar.EXTENDED_CALENDAR_KIND.equals(stringHolder0[0]))
						throw new GoogleClientException(StringFormatter.format("'{0}' object type has been read, but '{1}' is expected",
								new Object[] { stringHolder0[0], ExtendedCalendar.EXTENDED_CALENDAR_KIND }));

					break;

				case 4:
					readString(reader, stringHolder0);
					result[0].setETag(stringHolder0[0]);

					break;

				case 5:
					readString(reader, stringHolder0);
					result[0].setId(stringHolder0[0]);
					break;

				case 6:
					readString(reader, stringHolder0);
					result[0].setSummary(stringHolder0[0]);
					break;

				case 7:
					readString(reader, stringHolder0);
					result[0].setDescription(stringHolder0[0]);
					break;

				case 8:
					readString(reader, stringHolder0);
					result[0].setLocation(stringHolder0[0]);
					break;

				case 9:
					readString(reader, stringHolder0);
					result[0].setTimeZone(stringHolder0[0]);
					break;

				case 10:
					readString(reader, stringHolder0);
					result[0].setSummaryOverride(stringHolder0[0]);
					break;

				case 11:
					readString(reader, stringHolder0);
					result[0].setColorId(stringHolder0[0]);
					break;

				case 12:
					readString(reader, stringHolder0);
					result[0].setBackgroundColor(stringHolder0[0]);
					break;

				case 13:
					readString(reader, stringHolder0);
					result[0].setForegroundColor(stringHolder0[0]);
					break;

				case 14:
					readString(reader, stringHolder0);
					// A null or empty role becomes 0 instead of being parsed; other text is parsed
					// into AccessRole, ignoring case.
					result[0].setAccessRole(StringFormatter.isNullOrEmpty(stringHolder0[0]) ? 0
							: (int) Enum.parse(AccessRole.class, stringHolder0[0], true));
					break;

				case 15:
					readNullableBoolean(reader, booleanHolder0);
					// A null boolean is stored as false, so an explicit null and false give the
					// same result; selected and primary below follow the same rule.
					result[0].setHidden(booleanHolder0[0] == null ? false : booleanHolder0[0]);
					break;

				case 16:
					readNullableBoolean(reader, booleanHolder0);
					result[0].setSelected(booleanHolder0[0] == null ? false : booleanHolder0[0]);
					break;

				case 17:
					readNullableBoolean(reader, booleanHolder0);
					result[0].setPrimary(booleanHolder0[0] == null ? false : booleanHolder0[0]);
					break;

				case 18:
					KeyValuePair<Integer, Integer>[][] pairs = new KeyValuePair[1][];
					readReminders(reader, pairs);
					result[0].setDefaultReminders(pairs[0]);
					break;

				case 19:
					// Notification settings are a nested object, and only its index 20 field is
					// read. If that field is missing, pairs0[0] stays null and null is stored.
					final KeyValuePair<Integer, Integer>[][] pairs0 = new KeyValuePair[1][];

					readObjectFields(reader, new Predicate() {
						public boolean check(String name) {
							switch (tokenTable.indexOf(name)) {
							case 20:
								readNotificationPairs(reader, pairs0);
								break;
							}

							return true;
						}

						@Override
						public boolean invoke(Object param) {
							return check((String) param);
						}
					});

					result[0].setNotificationSettings(pairs0[0]);
					break;

				}

				return true;
			}

			@Override
			public boolean invoke(Object param) {
				return check((String) param);
			}
		});

		calendars[0] = result[0];
	}

	/// <summary>
	/// Reads calendar.
	/// </summary>
	public void readCalendar(final StreamReader reader, final Calendar[] calendars) {
		// Follows the same lazy-creation and kind-check pattern as readExtendedCalendar, limited
		// to indices 3 through 9 and checked against CALENDAR_KIND.
		final Calendar[] result = new Calendar[] { null };

		readObjectFields(reader, new Predicate() {

			public boolean check(String name) {
				String[] stringHolder0 = new String[] { null };

				if (result[0] == null) result[0] = new Calendar();

				switch (tokenTable.indexOf(name)) {
				case 3:
					readString(reader, stringHolder0);

					if (!Calendar.CALENDAR_KIND.equals(stringHolder0[0]))
						throw new GoogleClientException(StringFormatter.format("'{0}' object type has been read, but '{1}' is expected",
								new Object[] { stringHolder0[0], Calendar.CALENDAR_KIND }));

					break;

				case 4:
					readString(reader, stringHolder0);
					result[0].setETag(stringHolder0[0]);
					break;

				case 5:
					readString(reader, stringHolder0);
					result[0].setId(stringHolder0[0]);
					break;

				case 6:
					readString(reader, stringHolder0);
					result[0].setSummary(stringHolder0[0]);
					break;

				case 7:
					readString(reader, stringHolder0);
					result[0].setDescription(stringHolder0[0]);
					break;

				case 8:
					readString(reader, stringHolder0);
					result[0].setLocation(stringHolder0[0]);
					break;

				case 9:
					readString(reader, stringHolder0);
					result[0].setTimeZone(stringHolder0[0]);
					break;
				}

				return true;
			}

			@Override
			public boolean invoke(Object param) {
				return check((String) param);
			}
		});

		calendars[0] = result[0];
	}

	/// <summary>
	/// Reads calendar list.
	/// </summary>
	public void readCalendarList(final StreamReader reader, final ExtendedCalendar[][] calendars, final String[] id, final String[] name) {
		// Collects the calendars from the index 23 array; id and name come from indices 21 and 22
		// and stay null if those fields are absent.
		final ArrayList list = new ArrayList();

		final String[] idHolder = new String[] { null };
		final String[] nameHolder = new String[] { null };

		readObjectFields(reader, new Predicate() {

			public boolean check(String name) {
				String[] stringHolder0 = new String[] { null };

				switch (tokenTable.indexOf(name)) {
				case 3:
					readString(reader, stringHolder0);

					if (!ExtendedCalendar.LIST_KIND.equals(stringHolder0[0]))
						throw new GoogleClientException(StringFormatter.format("'{0}' object type has been read, but '{1}' is expected",
								new Object[] { stringHolder0[0], ExtendedCalendar.LIST_KIND }));

					break;

				case 4:
					// The index 4 value is read only to consume it; nothing keeps it.
					readString(reader, stringHolder0);
					break;

				case 21:
					readString(reader, idHolder);
					break;

				case 22:
					readString(reader, nameHolder);
					break;

				case 23:
					readArray(reader, new Action() {

						public void run(Integer index) {
							ExtendedCalendar[] calendars = new ExtendedCalendar[] { null };
							readExtendedCalendar(reader, calendars);
							// Null results from field-less objects are skipped, so the output can
							// have fewer entries than the input array.
							if (calendars[0] != null) list.addItem(calendars[0]);
						}

						@Override
						public void invoke(Object param) {
							run((Integer) param);
						}
					});

					break;
				}

				return true;
			}

			@Override
			public boolean invoke(Object param) {
				return check((String) param);
			}
		});

		// Without an index 23 field the list stays empty, so calendars[0] becomes an empty array,
		// not null.
		calendars[0] = TypeConverter.cast(list.toArray(TypeConverter.createArray(ExtendedCalendar.class)),
				ExtendedCalendar[].class);
		id[0] = idHolder[0];
		name[0] = nameHolder[0];
	}

	// Maps field names to the indices used by the switch statements above.
	static final NameIndexMap tokenTable = new NameIndexMap(StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}));

}
