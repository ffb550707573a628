package com.aspose.email;

import com.aspose.email.system.EventHandler;

/**
 * Raises the server notifications event of a folder: calls every handler attached to it, in order.
 */
class OutboxFolderNotificationsDelegate extends EventHandler<ServerNotificationEventArgs>
{
	private final EWSClientClosure11 event;

	OutboxFolderNotificationsDelegate(EWSClientClosure11 event)
	{
		this.event = event;
	}

	@Override
	public void invoke(Object sender, ServerNotificationEventArgs e)
	{
		for (EventHandler<ServerNotificationEventArgs> handler : event.invocationList)
		{
			handler.invoke(sender, e);
		}
	}
}
