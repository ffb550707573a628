package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

/**
 * The client's connection-closing event; raising it calls each handler in turn.
 */
class CredentialsByHostClient$1 extends Event<EventHandler<SessionEventArgs>>
{
	final CredentialsByHostClient client;

	CredentialsByHostClient$1(CredentialsByHostClient client)
	{
		this.client = client;
		// Runs while the client's fields are initialized, before its constructor body;
		// handleConnectionClosing calls this handler.
		client.connectionClosingHandler = new MulticastEventHandler2(this);
	}
}
