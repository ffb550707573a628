/*
 * Expands the pattern once per entry. format scans it left to right, copies the literal text
 * between delimited names and asks fieldValue for each name's text. An unknown name, or an opening
 * delimiter with no closing one, is copied through as written.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.DateTime;

/**
 * Formats entries by a pattern: each field name between LogPatternParts.startToken and
 * LogPatternParts.endToken is replaced by that field of the entry (date, message, severity,
 * category, title, eventid, machine, thread, exception, newline); other text is copied.
 */
public class LogPatternLayout extends Formatter
{
	private final String pattern;

	public LogPatternLayout(String pattern)
	{
		super();
		// A null pattern becomes the empty string, so format then returns "" for every entry.
		this.pattern = pattern == null ? "" : pattern;
	}

	@Override
	public String format(LogEntry entry)
	{
		StringAccumulator builder = new StringAccumulator(128);
		int position = 0;
		while (position < pattern.length())
		{
			int start = pattern.indexOf(LogPatternParts.startToken, position);
			// The closing delimiter is searched for only after the opening one, so "%{}" yields an
			// empty name. In "%{a%{b}" the name read is "a%{b".
			int end = start < 0 ? -1 : pattern.indexOf(LogPatternParts.endToken, start + LogPatternParts.startToken.length());
			// An opening delimiter with no closing one, or no delimiter at all, ends the scan. The
			// rest is copied verbatim, so "x %{date" comes out unchanged.
			if (start < 0 || end < 0)
			{
				builder.append(pattern.substring(position));
				break;
			}
			builder.append(pattern.substring(position, start));
			String name = pattern.substring(start + LogPatternParts.startToken.length(), end);
			String value = fieldValue(name, entry);
			// An unknown name is kept as it was written, delimiters included: "%{foo}" stays
			// "%{foo}".
			builder.append(value != null ? value : pattern.substring(start, end + LogPatternParts.endToken.length()));
			position = end + LogPatternParts.endToken.length();
		}
		return builder.toString();
	}

	private String fieldValue(String name, LogEntry entry)
	{
		// Names are trimmed and lower-cased before matching, so "%{ Level }" selects the severity.
		// Several aliases share one field, and every known name gives non-null text, using "" for
		// a missing value.
		switch (name.trim().toLowerCase())
		{
			case "date":
			case "time":
			case "timestamp":
				return formatTime(DateTime.fromJava(entry.getTimeStamp()));
			case "message":
				return entry.getMessage() == null ? "" : entry.getMessage();
			case "severity":
			case "level":
				return entry.getSeverity() == null ? "" : entry.getSeverity().toString();
			case "category":
				return entry.getCategory() == null ? "" : entry.getCategory();
			case "title":
				return entry.getTitle() == null ? "" : entry.getTitle();
			case "eventid":
				return Integer.toString(entry.getEventId());
			case "machine":
				return entry.getMachineName() == null ? "" : entry.getMachineName();
			case "thread":
				return entry.getThreadName() == null ? "" : entry.getThreadName();
			case "exception":
				return entry.getInnerException() == null ? "" : entry.getInnerException().toString();
			case "newline":
				return newline;
			default:
				return null;
		}
	}
}
