/*
 * Builds the JSON body of a free/busy query by hand in a StringBuilder. buildQuery writes timeMin,
 * timeMax, timeZone and the two expansion limits only when they are set, then always ends with the
 * items array, each entry an object holding one id. A first flag passed through appendDate and
 * appendName puts a comma before every field except the first one written. appendString quotes and
 * escapes every string, field names included.
 */
package com.aspose.email;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * Writes a free/busy query as the JSON body the calendar service expects: the time range
 * (RFC 3339 date-times), the time zone, the expansion limits and the calendars or groups asked
 * about.
 */
class FreebusyQueryWriter
{
	String buildQuery(FreebusyQuery query)
	{
		StringBuilder json = new StringBuilder();
		json.append('{');
		// Stays true until a field is written; the helpers return the updated flag.
		boolean first = true;
		first = appendDate(json, first, "timeMin", query.getTimeMin());
		first = appendDate(json, first, "timeMax", query.getTimeMax());
		if (query.getTimeZone() != null)
		{
			first = appendName(json, first, "timeZone");
			appendString(json, query.getTimeZone());
		}
		if (query.getGroupExpansionMax() != null)
		{
			first = appendName(json, first, "groupExpansionMax");
			json.append(query.getGroupExpansionMax().intValue());
		}
		if (query.getCalendarExpansionMax() != null)
		{
			first = appendName(json, first, "calendarExpansionMax");
			json.append(query.getCalendarExpansionMax().intValue());
		}
		// Items is always written, so the object is never empty even when every other field is
		// unset.
		first = appendName(json, first, "items");
		json.append('[');
		boolean firstItem = true;
		if (query.getItems() != null)
		{
			for (String item : query.getItems())
			{
				if (!firstItem)
					json.append(',');
				firstItem = false;
				json.append("{\"id\":");
				appendString(json, item);
				json.append('}');
			}
		}
		json.append(']');
		json.append('}');
		return json.toString();
	}

	private static boolean appendDate(StringBuilder json, boolean first, String name, Date value)
	{
		if (value == null)
			return first;
		appendName(json, first, name);
		// ISO_INSTANT prints UTC with a Z suffix: epoch millisecond 0 gives 1970-01-01T00:00:00Z.
		appendString(json, DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(value.getTime())));
		return false;
	}

	private static boolean appendName(StringBuilder json, boolean first, String name)
	{
		if (!first)
			json.append(',');
		appendString(json, name);
		json.append(':');
		return false;
	}

	private static void appendString(StringBuilder json, String value)
	{
		json.append('"');
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '"':
					json.append("\\\"");
					break;
				case '\\':
					json.append("\\\\");
					break;
				case '\n':
					json.append("\\n");
					break;
				case '\r':
					json.append("\\r");
					break;
				case '\t':
					json.append("\\t");
					break;
				default:
					if (c < 0x20)
						json.append(String.format("\\u%04x", (int) c));
					else
						json.append(c);
					break;
			}
		}
		json.append('"');
	}
}
