/*
 * Fans one connected notification out to every handler in the owning event's invocationList, in
 * list order, with the same sender and arguments; an exception from one handler stops the rest.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class ConnectedMulticast extends EventHandler { final ConnectedEvent owner;
    ConnectedMulticast(ConnectedEvent owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, EventArgs e) {
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            EventHandler handler = (EventHandler) iterator.next();
            handler.invoke(sender, e);
        }
    }

}
