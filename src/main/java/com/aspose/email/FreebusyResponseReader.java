/*
 * Parses the service's free/busy JSON answer by recursive descent over a StreamReader. readFields
 * walks an object and hands each field name to a callback that must read that field's value, and
 * readArray does the same per element. The callbacks nest to follow the shape: timeMin, timeMax,
 * groups keyed by id and calendars keyed by id, each with errors and either calendar ids or busy
 * ranges. Fields not named are consumed by skipValue. One character of lookahead goes back through
 * the shared pushbackChar, so the next read sees it again.
 */
package com.aspose.email;

import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.StreamReader;

/**
 * Reads the JSON answer of the calendar service to a free/busy query: the time range, and for
 * each group and calendar asked about the errors, the calendars of the group and the busy
 * periods of the calendar.
 */
class FreebusyResponseReader extends ContentReader
{
	void readResponse(final StreamReader reader, FreebusyResponse[] result)
	{
		// These are final so the callbacks can fill them; readDate copies a parsed value in, so an
		// absent timeMin or timeMax stays a default DateTime.
		final DateTime timeMin = new DateTime();
		final DateTime timeMax = new DateTime();
		final Dictionary<String, FreebusyGroupInfo> groups = new Dictionary<String, FreebusyGroupInfo>();
		final Dictionary<String, FreebusyCalendarInfo> calendars = new Dictionary<String, FreebusyCalendarInfo>();

		readFields(reader, new Predicate<String>()
		{
			@Override
			public boolean invoke(String name)
			{
				if ("timeMin".equals(name))
				{
					readDate(reader, timeMin);
				}
				else if ("timeMax".equals(name))
				{
					readDate(reader, timeMax);
				}
				else if ("groups".equals(name))
				{
					readFields(reader, new Predicate<String>()
					{
						@Override
						public boolean invoke(String groupId)
						{
							// The field name is the group id and the dictionary key; readGroup
							// consumes the group's whole object.
							groups.addItem(groupId, readGroup(reader, groupId));
							return true;
						}
					});
				}
				else if ("calendars".equals(name))
				{
					readFields(reader, new Predicate<String>()
					{
						@Override
						public boolean invoke(String calendarId)
						{
							calendars.addItem(calendarId, readCalendar(reader, calendarId));
							return true;
						}
					});
				}
				else
				{
					// Unknown fields must still be read past, or readFields' next comma check
					// would land inside their value.
					skipValue(reader);
				}
				return true;
			}
		});

		result[0] = new FreebusyResponse(timeMin, timeMax, groups, calendars);
	}

	private FreebusyGroupInfo readGroup(final StreamReader reader, String groupId)
	{
		final List<ErrorDetails> errors = new List<ErrorDetails>();
		final List<String> calendars = new List<String>();
		readFields(reader, new Predicate<String>()
		{
			@Override
			public boolean invoke(String name)
			{
				if ("errors".equals(name))
				{
					readErrors(reader, errors);
				}
				else if ("calendars".equals(name))
				{
					// A one-element array serves as an out parameter; the null check keeps a
					// missing array from reaching the loop.
					String[][] ids = { null };
					readStringArray(reader, ids);
					if (ids[0] != null)
					{
						for (String id : ids[0])
							calendars.addItem(id);
					}
				}
				else
				{
					skipValue(reader);
				}
				return true;
			}
		});
		return new FreebusyGroupInfo(groupId, errors, calendars);
	}

	private FreebusyCalendarInfo readCalendar(final StreamReader reader, String calendarId)
	{
		final List<ErrorDetails> errors = new List<ErrorDetails>();
		final List<Range> busy = new List<Range>();
		readFields(reader, new Predicate<String>()
		{
			@Override
			public boolean invoke(String name)
			{
				if ("errors".equals(name))
				{
					readErrors(reader, errors);
				}
				else if ("busy".equals(name))
				{
					// The element index is not used; each element is one busy period object with
					// start and end.
					readArray(reader, new Action<Integer>()
					{
						@Override
						public void invoke(Integer index)
						{
							busy.addItem(readRange(reader));
						}
					});
				}
				else
				{
					skipValue(reader);
				}
				return true;
			}
		});
		return new FreebusyCalendarInfo(calendarId, errors, busy);
	}

	private void readErrors(final StreamReader reader, final List<ErrorDetails> errors)
	{
		readArray(reader, new Action<Integer>()
		{
			@Override
			public void invoke(Integer index)
			{
				final String[] domain = { null };
				final String[] reason = { null };
				readFields(reader, new Predicate<String>()
				{
					@Override
					public boolean invoke(String name)
					{
						if ("domain".equals(name))
							readString(reader, domain);
						else if ("reason".equals(name))
							readString(reader, reason);
						else
							skipValue(reader);
						return true;
					}
				});
				// Added even when domain or reason is missing, with null in that part.
				errors.addItem(new ErrorDetails(domain[0], reason[0]));
			}
		});
	}

	private Range readRange(final StreamReader reader)
	{
		final DateTime start = new DateTime();
		final DateTime end = new DateTime();
		readFields(reader, new Predicate<String>()
		{
			@Override
			public boolean invoke(String name)
			{
				if ("start".equals(name))
					readDate(reader, start);
				else if ("end".equals(name))
					readDate(reader, end);
				else
					skipValue(reader);
				return true;
			}
		});
		return new Range(start, end);
	}

	private void readDate(StreamReader reader, DateTime target)
	{
		String[] value = { null };
		readString(reader, value);
		// When readString yields null, the target is left unchanged.
		if (value[0] != null)
			DateTime.parse(value[0]).CloneTo(target);
	}

	/**
	 * Reads the fields of a JSON object, handing each field name to the processor, which reads
	 * the value. An empty object and null are accepted.
	 */
	private void readFields(StreamReader reader, Predicate<String> fieldProcessor)
	{
		char nextChar = readNextChar(reader);
		// Anything but an object, such as null, is put back and skipped, so the caller sees no
		// fields.
		if (nextChar != '{')
		{
			pushbackChar = nextChar;
			skipValue(reader);
			return;
		}

		nextChar = readNextChar(reader);
		if (nextChar == '}')
			return;
		// The character after '{' belongs to the first field name, so it is handed back for
		// readString.
		pushbackChar = nextChar;

		while (true)
		{
			String[] name = { null };
			readString(reader, name);
			nextChar = readNextChar(reader);
			if (nextChar != ':')
				throw new GoogleClientException("Unexpected data has been read: '" + nextChar + "'");

			// A false return stops before the closing brace is read; every callback in this class
			// returns true.
			if (!fieldProcessor.invoke(name[0]))
				return;

			// After each value only ',' (another field) or '}' (end) may follow; e.g.
			// {"a":1,"b":2} loops twice, skipValue putting back the ',' and then the '}'.
			nextChar = readNextChar(reader);
			if (nextChar == '}')
				return;
			if (nextChar != ',')
				throw new GoogleClientException("Unexpected data has been read: '" + nextChar + "'");
		}
	}

	/**
	 * Reads and drops one JSON value of any kind.
	 */
	private void skipValue(final StreamReader reader)
	{
		char nextChar = readNextChar(reader);
		switch (nextChar)
		{
			case '"':
			{
				// The quote goes back so readString reads the string from its opening quote.
				pushbackChar = nextChar;
				String[] value = { null };
				readString(reader, value);
				return;
			}
			case '{':
			{
				pushbackChar = nextChar;
				readFields(reader, new Predicate<String>()
				{
					@Override
					public boolean invoke(String name)
					{
						skipValue(reader);
						return true;
					}
				});
				return;
			}
			case '[':
			{
				pushbackChar = nextChar;
				readArray(reader, new Action<Integer>()
				{
					@Override
					public void invoke(Integer index)
					{
						skipValue(reader);
					}
				});
				return;
			}
			default:
			{
				// a number, true, false or null: up to the next delimiter
				char[] data = new char[1];
				// The first character is already consumed; the rest is read until a delimiter. For
				// null, the u, l and l are dropped and a following ',' is put back for the caller;
				// whitespace ends the value and is dropped. The loop also ends when read returns
				// 0.
				while (reader.read(data, 0, 1) != 0)
				{
					char c = data[0];
					if (c == ',' || c == '}' || c == ']' || Character.isWhitespace(c))
					{
						if (!Character.isWhitespace(c))
							pushbackChar = c;
						return;
					}
				}
				return;
			}
		}
	}
}
