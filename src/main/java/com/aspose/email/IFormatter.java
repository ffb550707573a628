package com.aspose.email;

/**
 * Turns log entries and times into text.
 */
public interface IFormatter
{
	String format(LogEntry entry);

	/**
	 * Formats a time, apart from whole entries.
	 */
	String format(java.util.Date time);

	String getHeader();

	String getFooter();

	String getLogHeader();
}
