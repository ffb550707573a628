package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** Event data for a notification from the mail server. */
public class ServerNotificationEventArgs extends EventArgs
{

	/** Gets the folder type which changed. */
	private int folderType;

	/** Gets the notification events that occurred since the last poll. */
	private int eventTypes;

	/** Class constructor. Returns a ServerNotificationEventArgs object. */
	public ServerNotificationEventArgs(int folderType, int events)
	{
		setFolderType(folderType);
		setEventTypes(events);
		new EventArgs();
	}

	public int getFolderType()
	{
		return folderType;
	}

	void setFolderType(int value)
	{
		folderType = value;
	}
	/** Gets a value that specifies events that occur on the mail server. */
	public int getEventTypes()
	{
		return eventTypes;
	}
	void setEventTypes(int value)
	{
		eventTypes = value;
	}
}
