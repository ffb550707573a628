/*
 * Forwards one event to each handler in the source event's invocation list, in iteration order,
 * passing the same sender and arguments.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class MulticastEventHandler extends EventHandler {

    MulticastEventHandler(Event<EventHandler> source) {
        this.source = source;
    }

    final Event<EventHandler> source;

    @Override
    public void invoke(Object sender, EventArgs eventArgs) {
        // A handler that throws ends the loop, so handlers after it are not called.
        for (Iterator iterator = source.invocationList.iterator(); iterator.hasNext();) {
            EventHandler forwardEntry = (EventHandler) iterator.next();
            forwardEntry.invoke(sender, eventArgs);
        }
    }
}
