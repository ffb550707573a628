package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.DateTime;

/**
 * Formats an entry as one line for the console or debug output: time stamp, severity, message
 * and the exception, if any.
 */
public class DebugFormatter extends Formatter
{
	public DebugFormatter()
	{
		super();
	}

	@Override
	public String format(LogEntry entry)
	{
		StringAccumulator builder = new StringAccumulator(128);
		builder.append(formatTime(DateTime.fromJava(entry.getTimeStamp())));
		// Each part after the time stamp is optional: a null severity, message or exception is
		// left out together with its leading space.
		if (entry.getSeverity() != null)
		{
			builder.appendChar(' ').append(entry.getSeverity().toString());
		}
		if (entry.getMessage() != null)
		{
			builder.appendChar(' ').append(entry.getMessage());
		}
		if (entry.getInnerException() != null)
		{
			builder.appendChar(' ').append(entry.getInnerException().toString());
		}
		return builder.toString();
	}
}
