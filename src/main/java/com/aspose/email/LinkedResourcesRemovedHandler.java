/*
 * Fans a linked-resource removal event out to every handler in the owner's invocation list, in
 * list order, with the same sender and arguments. invoke casts its generic EventArgs to the
 * removal type, so any other argument type throws ClassCastException.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class LinkedResourcesRemovedHandler extends EventHandler
{
	final LinkedResourceCollection$1 owner;

	LinkedResourcesRemovedHandler(LinkedResourceCollection$1 owner)
	{
		this.owner = owner;
	}

	public void raise(Object sender, LinkedResourcesRemovedEventArgs e)
	{
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();)
		{
			EventHandler handler = (EventHandler) iterator.next();
			handler.invoke(sender, e);
		}
	}

	@Override
	public void invoke(Object sender, EventArgs e)
	{
		raise(sender, (LinkedResourcesRemovedEventArgs) e);
	}
}
