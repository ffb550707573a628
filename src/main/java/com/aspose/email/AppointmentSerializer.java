package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;

/**
 * Writes an appointment as the JSON event resource of the calendar service, the counterpart of
 * {@link AppointmentReader#readAppointment}: identifier, summary, description, location, start and end
 * (a date for an all-day appointment, else a date-time, each with its time zone), sequence and attendees.
 */
class AppointmentSerializer extends TextWriterBase
{
	public String serialize(Appointment appointment)
	{
		StringAccumulator out = new StringAccumulator();
		writeAppointment(out, 0, false, null, appointment);
		return out.toString();
	}

	public void writeAppointment(final StringAccumulator out, int indent, boolean newLine, String name, final Appointment appointment)
	{
		writeBlockSeparated(out, indent, newLine, StringFormatter.isNullOrEmpty(name) ? "{" : "\"" + name + "\": {", "}", new Action<Integer>()
		{
			@Override
			public void invoke(Integer level)
			{
				boolean allDay = (appointment.getFlags() & 1) != 0;
				writeEscapedStringProperty(out, level, false, StringDecoder.decode(new byte[] {}), appointment.getUniqueId());
				writeStringPropertyIfSet(out, level, StringDecoder.decode(new byte[] {}), appointment.getSummary());
				writeStringPropertyIfSet(out, level, StringDecoder.decode(new byte[] {}), appointment.getDescription());
				writeStringPropertyIfSet(out, level, StringDecoder.decode(new byte[] {}), appointment.getLocation());
				writeDate(out, level, StringDecoder.decode(new byte[] {}), appointment.getStartDateTime(), appointment.getStartTimeZone(), allDay);
				writeDate(out, level, StringDecoder.decode(new byte[] {}), appointment.getEndDateTime(), appointment.getEndTimeZone(), allDay);
				if (!StringFormatter.isNullOrEmpty(appointment.getSequenceId()))
					writeIntProperty(out, level, StringDecoder.decode(new byte[] {}), appointment.sequenceNumber);
				if (appointment.getAttendees() != null && appointment.getAttendees().size() > 0)
					writeAttendees(out, level, appointment.getAttendees());
			}
		});
	}

	private void writeStringPropertyIfSet(StringAccumulator out, int indent, String name, String value)
	{
		if (value != null)
			writeStringProperty(out, indent, name, value);
	}

	private void writeDate(final StringAccumulator out, int indent, String name, final DateTime value, final String timeZone, final boolean allDay)
	{
		writeBlock(out, indent, "\"" + name + "\": {", "}", new Action<Integer>()
		{
			@Override
			public void invoke(Integer level)
			{
				if (allDay)
					writeEscapedStringProperty(out, level, false, StringDecoder.decode(new byte[] {}), value.toString(StringDecoder.decode(new byte[] {})));
				else
					writeEscapedStringProperty(out, level, false, StringDecoder.decode(new byte[] {}), value.toString(StringDecoder.decode(new byte[] {})));
				if (!StringFormatter.isNullOrEmpty(timeZone))
					writeStringProperty(out, level, StringDecoder.decode(new byte[] {}), timeZone);
			}
		});
	}

	private void writeAttendees(final StringAccumulator out, int indent, final MailAddressCollection attendees)
	{
		writeBlock(out, indent, StringDecoder.decode(new byte[] {}), "]", new Action<Integer>()
		{
			@Override
			public void invoke(Integer level)
			{
				for (int i = 0; i < attendees.size(); i++)
				{
					final MailAddress address = attendees.get_Item(i);
					writeBlockSeparated(out, level, i > 0, "{", "}", new Action<Integer>()
					{
						@Override
						public void invoke(Integer inner)
						{
							writeEscapedStringProperty(out, inner, false, StringDecoder.decode(new byte[] {}), address.getAddress());
							if (!StringFormatter.isNullOrEmpty(address.getDisplayName()))
								writeStringProperty(out, inner, StringDecoder.decode(new byte[] {}), address.getDisplayName());
						}
					});
				}
			}
		});
	}
}
