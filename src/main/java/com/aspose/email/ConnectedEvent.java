/*
 * Building this event sets its protocol's connectedHandler to a multicast that forwards to this
 * event's subscribers.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class ConnectedEvent extends Event<EventHandler> { final ProtocolBase protocol;
    ConnectedEvent(ProtocolBase parentObject) {
        this.protocol = parentObject;
        protocol.connectedHandler = new ConnectedMulticast(this);
    }

}
