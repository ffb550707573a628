/*
 * Formats each log entry with the DebugFormatter set at construction and passes the text to
 * Debug.writeInfo.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Debug;

public class DebugAppender extends Appender
{
	public DebugAppender()
	{
		setFormatter(new DebugFormatter());
	}

	@Override
	public void append(LogEntry entry)
	{
		Debug.writeInfo(getFormatter().format(entry));
	}
}
