package com.aspose.email;

import com.aspose.email.system.Event;

/**
 * The ItemMoved event of a folder: the folder raises it through the forwarder this event
 * installs, which calls every handler added here.
 */
class ItemMovedMulticast extends Event<ItemMovedEventHandler>
{
	final FolderInfo owner;

	ItemMovedMulticast(FolderInfo owner)
	{
		super();
		this.owner = owner;
		// Replaces any forwarder the folder already had, so moves reach only the latest event.
		this.owner.itemMovedHandler = new ItemMovedForwarder(this);
	}
}
