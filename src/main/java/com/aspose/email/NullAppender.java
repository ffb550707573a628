package com.aspose.email;

/**
 * An appender that discards every entry: the logger of a client that has no log file.
 */
public class NullAppender extends Appender
{
	/**
	 * Discards the entry.
	 *
	 * @param entry the entry
	 */
	@Override
	public void append(LogEntry entry)
	{
		// entries go nowhere
	}
}
