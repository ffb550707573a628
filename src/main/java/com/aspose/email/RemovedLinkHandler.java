/*
 * Relays a removed-links event to every handler in the owner's invocation list, in list order.
 * invoke casts the generic event data to LinkedResourcesRemovedEventArgs, so other argument types
 * fail with a cast exception.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class RemovedLinkHandler extends EventHandler
{
	public void forward(Object sender, LinkedResourcesRemovedEventArgs args)
	{
			for (Iterator iterator = this.owner.invocationList.iterator(); iterator.hasNext();)
			{
				EventHandler eh = (EventHandler) iterator.next();
				eh.invoke(sender, args);
			}
	}

	@Override
	public void invoke(Object sender, EventArgs e) {
		forward(sender, (LinkedResourcesRemovedEventArgs)e);

	}
	final LinkedResourceCollection$1 owner;
	RemovedLinkHandler(LinkedResourceCollection$1 owner)
	{
		super();
		this.owner = owner;
	}
}
