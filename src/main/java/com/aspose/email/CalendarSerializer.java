/*
 * Writes ExtendedCalendar and Calendar objects, with their default reminders, as text into a
 * StringAccumulator using property writers from TextWriterBase. Each write method wraps its
 * content in writeBlockSeparated and passes an Action whose integer argument is the indent at
 * which nested properties are written. writeExtendedCalendar calls writeReminders, which calls
 * writeReminder for each entry, so the indent deepens along that chain. The two serialize
 * overloads start a fresh accumulator at indent 0 with no separator and no name.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.KeyValuePair;

/// <summary>
/// Provides functionality for calendar data serialization to string.
/// </summary>
class CalendarSerializer extends TextWriterBase {
	/// <summary>
	/// Writes to <see cref="StringAccumulator"/> accumulator.
	/// </summary>
	public void writeReminders(StringAccumulator sa, int indent, String name, final KeyValuePair<Integer, Integer>[] reminders) {
		// Convenience overload that always requests a separator before the block.
		writeReminders(sa, indent, true, name, reminders);
	}

	/// <summary>
	/// Writes to <see cref="StringAccumulator"/> accumulator.
	/// </summary>
	public void writeReminders(final StringAccumulator sa, final int indent, boolean block, String name, final KeyValuePair<Integer, Integer>[] reminders) {
		// A null or empty name selects the unnamed header form; otherwise the name is formatted
		// into the block header.
		writeBlockSeparated(sa, indent, block, StringFormatter.isNullOrEmpty(name) ? StringDecoder.decodeString(new byte[] {})
				: StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { name }),
				StringDecoder.decodeString(new byte[] {}), new Action() {

									public void run(Integer indexHolder) {
										int index = 0;
										// The post-increment check passes false for the first
										// reminder and true for each later one, so three reminders
										// get false, true, true; each is written unnamed at the
										// indent supplied by writeBlockSeparated.
										for (KeyValuePair<Integer, Integer> reminder : reminders) {
											writeReminder(sa, indexHolder.intValue(), index++ > 0, null, reminder.getKey(), reminder.getValue());
										}
									}

									@Override
									public void invoke(Object param) {
										run((Integer) param);
									}
								});
	}

	/// <summary>
	/// Writes to <see cref="StringAccumulator"/> accumulator.
	/// </summary>
	public void writeReminder(final StringAccumulator sa, final int indent, boolean block, String name, final int method, final int value) {
		writeBlockSeparated(sa, indent, block, StringFormatter.isNullOrEmpty(name) ? StringDecoder.decodeString(new byte[] {})
				: StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { name }),
				StringDecoder.decodeString(new byte[] {}), new Action() {

									public void run(Integer indexHolder) {
										// The method number is written as its ReminderMethods
										// constant name, the form readReminder parses back.
										writeEscapedStringProperty(sa, indexHolder.intValue(), false, StringDecoder.decodeString(new byte[] {}),
												EnumExtensions.toString(ReminderMethods.class, method));

										// The value is written unconditionally, so 0 is still
										// emitted.
										writeIntProperty(sa, indexHolder.intValue(), StringDecoder.decodeString(new byte[] {}), value);
									}

									@Override
									public void invoke(Object param) {
										run((Integer) param);
									}
								});
	}

	/// <summary>
	/// Writes to <see cref="StringAccumulator"/> accumulator.
	/// </summary>
	public void writeExtendedCalendar(final StringAccumulator sa, final int indent, boolean block, String name, final ExtendedCalendar calendar) {
		writeBlockSeparated(sa, indent, block, StringFormatter.isNullOrEmpty(name) ? StringDecoder.decodeString(new byte[] {})
				: StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { name }),
				StringDecoder.decodeString(new byte[] {}), new Action() {

									public void run(Integer indexHolder) {
										// The kind is always written first, whatever the calendar
										// holds.
										writeEscapedStringProperty(sa, indexHolder.intValue(), false, StringDecoder.decodeString(new byte[] {}),
												ExtendedCalendar.EXTENDED_CALENDAR_KIND);

										// String properties are written only when non-empty, so
										// null and empty values are both left out.
										if (!StringFormatter.isNullOrEmpty(calendar.getId()))
											writeStringProperty(sa, indexHolder.intValue(), StringDecoder.decodeString(new byte[] {}), calendar.getId());

										if (!StringFormatter.isNullOrEmpty(calendar.getSummaryOverride()))
											writeStringProperty(sa, indexHolder.intValue(), StringDecoder.decodeString(new byte[] {}),
													calendar.getSummaryOverride());

										if (!StringFormatter.isNullOrEmpty(calendar.getColorId()))
											writeStringProperty(sa, indexHolder.intValue(), StringDecoder.decodeString(new byte[] {}), calendar.getColorId());

										if (!StringFormatter.isNullOrEmpty(calendar.getBackgroundColor()))
											writeStringProperty(sa, indexHolder.intValue(), StringDecoder.decodeString(new byte[] {}),
													calendar.getBackgroundColor());

										if (!StringFormatter.isNullOrEmpty(calendar.getForegroundColor()))
											writeStringProperty(sa, indexHolder.intValue(), StringDecoder.decodeString(new byte[] {}),
													calendar.getForegroundColor());

										// Boolean properties are written only when true; false
										// values are omitted.
										if (calendar.getHidden())
											writeBooleanProperty(sa, indexHolder.intValue(), StringDecoder.decodeString(new byte[] {}), calendar.getHidden());

										if (calendar.getSelected())
											writeBooleanProperty(sa, indexHolder.intValue(), StringDecoder.decodeString(new byte[] {}),
													calendar.getSelected());

										// Reminders are omitted when the array is null or has no
										// entries.
										if (calendar.getDefaultReminders() != null && calendar.getDefaultReminders().length > 0)
											writeReminders(sa, indexHolder.intValue(), StringDecoder.decodeString(new byte[] {}),
													calendar.getDefaultReminders());

										// Primary is emitted after the reminders block.
										if (calendar.getPrimary())
											writeBooleanProperty(sa, indexHolder.intValue(), StringDecoder.decodeString(new byte[] {}), calendar.getPrimary());
									}

									@Override
									public void invoke(Object param) {
										run((Integer) param);
									}
								});
	}

	/// <summary>
	/// Writes to <see cref="StringAccumulator"/> accumulator.
	/// </summary>
	public void writeCalendar(final StringAccumulator sa, final int indent, boolean block, String name, final Calendar calendar) {
		writeBlockSeparated(sa, indent, block, StringFormatter.isNullOrEmpty(name) ? StringDecoder.decodeString(new byte[] {})
				: StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] { name }),
				StringDecoder.decodeString(new byte[] {}), new Action() {

									public void run(Integer indexHolder) {
										// Writes the kind, then id, summary, description, location
										// and time zone, each only if non-empty.
										writeEscapedStringProperty(sa, indexHolder.intValue(), false, StringDecoder.decodeString(new byte[] {}),
												Calendar.CALENDAR_KIND);

										if (!StringFormatter.isNullOrEmpty(calendar.getId()))
											writeStringProperty(sa, indexHolder.intValue(), StringDecoder.decodeString(new byte[] {}), calendar.getId());

										if (!StringFormatter.isNullOrEmpty(calendar.getSummary()))
											writeStringProperty(sa, indexHolder.intValue(), StringDecoder.decodeString(new byte[] {}), calendar.getSummary());

										if (!StringFormatter.isNullOrEmpty(calendar.getDescription()))
											writeStringProperty(sa, indexHolder.intValue(), StringDecoder.decodeString(new byte[] {}),
													calendar.getDescription());

										if (!StringFormatter.isNullOrEmpty(calendar.getLocation()))
											writeStringProperty(sa, indexHolder.intValue(), StringDecoder.decodeString(new byte[] {}),
													calendar.getLocation());

										if (!StringFormatter.isNullOrEmpty(calendar.getTimeZone()))
											writeStringProperty(sa, indexHolder.intValue(), StringDecoder.decodeString(new byte[] {}),
													calendar.getTimeZone());
									}

									@Override
									public void invoke(Object param) {
										run((Integer) param);
									}
								});
	}

	/// <summary>
	/// Returns string for <see cref="ExtendedCalendar"/> object.
	/// </summary>
	public String serialize(ExtendedCalendar calendar) {
		StringAccumulator sa = new StringAccumulator();

		// Indent 0, no separator and a null name, so the unnamed header form is used.
		writeExtendedCalendar(sa, 0, false, null, calendar);

		return sa.toString();
	}

	/// <summary>
	/// Returns string for <see cref="Calendar"/> object.
	/// </summary>
	public String serialize(Calendar calendar) {
		StringAccumulator sa = new StringAccumulator();

		// Same steps as the ExtendedCalendar overload, but output comes from writeCalendar.
		writeCalendar(sa, 0, false, null, calendar);

		return sa.toString();
	}
}
