package com.aspose.email;

import com.aspose.email.system.EventHandler;

/**
 * Raises the server notifications event of a folder: calls every handler attached to it, in order.
 */
class TasksFolderNotificationsDelegate extends EventHandler<ServerNotificationEventArgs>
{
	private final EWSClientClosure3 event;

	TasksFolderNotificationsDelegate(EWSClientClosure3 event)
	{
		this.event = event;
	}

	@Override
	public void invoke(Object sender, ServerNotificationEventArgs e)
	{
		// Reads the current invocation list on each call. A handler that throws stops the ones
		// after it.
		for (EventHandler<ServerNotificationEventArgs> handler : event.invocationList)
		{
			handler.invoke(sender, e);
		}
	}
}
