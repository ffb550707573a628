/*
 * Building this event sets its protocol's stateChangedHandler to a multicast that forwards to this
 * event's subscribers.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class StateChangedEvent extends Event<EventHandler> { final ProtocolBase protocol;
    StateChangedEvent(ProtocolBase parentObject) {
        this.protocol = parentObject;
        protocol.stateChangedHandler = new StateChangedMulticast(this);
    }

}
