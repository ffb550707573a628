package com.aspose.email;

import com.aspose.email.system.EventHandler;

import java.util.Iterator;

/**
 * Raises the view collection's removed event: calls each handler attached to it.
 */
class RemovedHandler extends EventHandler<AlternateViewEventArgs>
{
	final RemovedEvent owner;

	RemovedHandler(RemovedEvent owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, AlternateViewEventArgs e)
	{
		// Handlers run in list order with the same sender and arguments; an exception from one
		// stops the rest.
		for (Iterator<EventHandler<AlternateViewEventArgs>> iterator = owner.invocationList.iterator(); iterator.hasNext();)
		{
			iterator.next().invoke(sender, e);
		}
	}
}
