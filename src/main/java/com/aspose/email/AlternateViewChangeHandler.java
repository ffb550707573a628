/*
 * Event handler that forwards a linked-resources-removed event to every handler in its owner's
 * invocation list, in list order. It reads the owner's list on each raise, so handlers added to or
 * removed from the owner later take effect.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class AlternateViewChangeHandler extends EventHandler
{

	final LinkedResourceChangedEvent owner;

	AlternateViewChangeHandler(LinkedResourceChangedEvent owner)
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
	   public void invoke(Object sender, EventArgs e) {
		   // The cast assumes the args are LinkedResourcesRemovedEventArgs; any other EventArgs
		   // type throws ClassCastException.
		   this.raise(sender, (LinkedResourcesRemovedEventArgs) e);
	   }
}
