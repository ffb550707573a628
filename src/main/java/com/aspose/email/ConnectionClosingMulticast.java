/*
 * Fans a connection-closing notification out to every handler in the owning event's
 * invocationList, in list order. invoke casts the arguments to SessionEventArgs before calling
 * raise, so any other argument type throws ClassCastException; an exception from one handler stops
 * the rest.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class ConnectionClosingMulticast extends EventHandler { final ConnectionClosingEvent owner;
    ConnectionClosingMulticast(ConnectionClosingEvent owner) {
        this.owner = owner;
    }

    public void raise(Object sender, SessionEventArgs e) {
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            EventHandler handler = (EventHandler) iterator.next();
            handler.invoke(sender, e);
        }
    }

    @Override
    public void invoke(Object sender, EventArgs e) {
        raise(sender, (SessionEventArgs) e);
    }

}
