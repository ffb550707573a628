package com.aspose.email;

import com.aspose.email.system.Event;

/**
 * The MessageAdded event of a folder: the folder raises it through the forwarder this event
 * installs, which calls every handler added here.
 */
class MessageAddedMulticast extends Event<MessageAddedEventHandler>
{
	final FolderInfo owner;

	MessageAddedMulticast(FolderInfo owner)
	{
		super();
		this.owner = owner;
		// Replaces the folder's current handler. A second event made for the same folder takes
		// over the forwarding.
		this.owner.messageAddedHandler = new MessageAddedForwarder(this);
	}
}
