package com.aspose.email;

/**
 * Receives the entries a logger writes.
 */
public interface IAppender
{
	void appendHeader();

	void append(LogEntry entry);

	/**
	 * The formatter turns each entry into the text this appender writes.
	 */
	IFormatter getFormatter();

	void setFormatter(IFormatter value);
}
