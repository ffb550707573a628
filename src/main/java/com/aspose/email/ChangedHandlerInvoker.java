/*
 * Forwards one invocation to every handler in the source event's invocation list, in order;
 * AsyncCommand installs one as canExecuteChangedHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class ChangedHandlerInvoker extends EventHandler 
{
	final Event<EventHandler> source;
	
	ChangedHandlerInvoker(Event<EventHandler> source)
	{
		this.source = source;
	}
	
	@Override
	public void invoke(Object sender, EventArgs e)		
	{
		for (EventHandler h : source.invocationList)
		{
			h.invoke(sender, e);
		}
	}
	
}
