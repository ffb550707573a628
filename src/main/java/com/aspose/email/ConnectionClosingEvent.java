/*
 * Building this event sets its protocol's connectionClosingHandler to a multicast that forwards
 * each closing session to this event's subscribers.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class ConnectionClosingEvent extends Event<EventHandler<SessionEventArgs>> { final ProtocolBase protocol;
    ConnectionClosingEvent(ProtocolBase parentObject) {
        this.protocol = parentObject;
        protocol.connectionClosingHandler = new ConnectionClosingMulticast(this);
    }

}
