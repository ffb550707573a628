package com.aspose.email;

import com.aspose.email.system.EventArgs;

/// <summary>
/// The event's data for an added message.
public class MessageAddedEventArgs extends EventArgs
	{
	private final MapiMessage message;
	private final String entryId;

	/**
	 * Constructor
	 * 
	 * @param entryId
	 *            The unique identifier of the <b>Message</b> object being added.
	 * @param message
	 *            The added <b>Message</b> object.
	 */
	public MessageAddedEventArgs(String entryId, MapiMessage message)
	{
		this.entryId = entryId;
		this.message = message;
	}

	/**
	 * The added <b>Message</b> object.
	 * 
	 * @return the message
	 */
	public MapiMessage getMessage()
	{
		return message;
	}

	/**
	 * The unique identifier of the <b>Message</b> object being added.
	 * 
	 * @return the entryId
	 */
	public String getEntryId()
	{
		return entryId;
	}
}
