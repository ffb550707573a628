/*
 * Fans the connections-cleared notification out to every handler in the owning event's
 * invocationList, in list order, passing sender and arguments unchanged; an exception from one
 * handler stops the remaining handlers.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class ConnectionsClearedMulticast extends EventHandler { final ConnectionsClearedEvent owner;
    ConnectionsClearedMulticast(ConnectionsClearedEvent owner) {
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
