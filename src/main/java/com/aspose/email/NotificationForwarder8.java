/*
 * Relays one server notification to each handler in the owner's invocationList in iteration order
 * on the calling thread; invoke casts its EventArgs to ServerNotificationEventArgs, and a throwing
 * handler stops later ones.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class NotificationForwarder8 extends EventHandler {

	final EWSClientClosure10 owner;

	NotificationForwarder8(EWSClientClosure10 owner) {
		this.owner = owner;
	}

	public void forward(Object sender, ServerNotificationEventArgs e) {
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
			EventHandler handler = (EventHandler) iterator.next();
			handler.invoke(sender, e);
		}
	}
	
	@Override
	public void invoke(Object sender, EventArgs args) {
		forward(sender, (ServerNotificationEventArgs)args);
	}
	
}
