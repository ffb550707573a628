package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

/**
 * Raises the view collection's cleared event: calls each handler attached to it.
 */
class ClearedHandler extends EventHandler
{
	final ClearedEvent owner;

	ClearedHandler(ClearedEvent owner)
	{
		this.owner = owner;
	}

	@Override
	public void invoke(Object sender, EventArgs e)
	{
		// Handlers run in list order, each with the same sender and args; an exception from one
		// stops the rest.
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
		{
			((EventHandler) iterator.next()).invoke(sender, e);
		}
	}
}
