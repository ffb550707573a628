package com.aspose.email;

import com.aspose.email.internal.b.Console;

/**
 * Sends log messages to the console.
 * 
 */
public class ConsoleAppender extends Appender {

	/**
	 * Initializes a new instance of the {@link ConsoleAppender} class.
	 * 
	 */
	public ConsoleAppender() {
		this.setFormatter(new DebugFormatter());
	}
	
	/**
	 * Writes a log entry.
	 * 
	 * @param logEntry
	 *            The {@link LogEntry} instance.
	 */
    @Override
    public void append(LogEntry logEntry)
    {
    	Console.writeLine(this.getFormatter().format(logEntry));
    }	
	
}
