package com.aspose.email;

/**
 * The names of the contextual properties a protocol client attaches to its log entries.
 */
final class LogEntryProperties
{
	/** The id of the event. */
	static final String EVENT_ID = "EventId";

	/** The component that wrote the entry. */
	static final String SOURCE = "Source";

	/** Whether the entry logs a request or a response. */
	static final String DIRECTION = "Direction";

	/** When the entry was written. */
	static final String TIMESTAMP = "Timestamp";

	/**
	 * Holds constants only and is never instantiated.
	 */
	private LogEntryProperties()
	{
	}
}
