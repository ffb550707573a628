package com.aspose.email.system;

/** Base of the classes that hold event data. */
public class EventArgs
{
	/** The event data of an event that has none. */
	public static final EventArgs Empty = new EventArgs();

	/**
	 * This base carries no data; subclasses add it.
	 */
	public EventArgs()
	{
	}
}
