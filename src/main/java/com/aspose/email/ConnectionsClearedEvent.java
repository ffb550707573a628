/*
 * Building this event sets its protocol's connectionsClearedHandler to a multicast that forwards
 * to this event's subscribers.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class ConnectionsClearedEvent extends Event<EventHandler> { final ProtocolBase protocol;
    ConnectionsClearedEvent(ProtocolBase parentObject) {
        this.protocol = parentObject;
        protocol.connectionsClearedHandler = new ConnectionsClearedMulticast(this);
    }

}
