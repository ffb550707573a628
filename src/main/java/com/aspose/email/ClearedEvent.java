/*
 * Event object for an AlternateViewCollection's cleared notification. Building it stores a
 * ClearedHandler made from this event in the owner's clearedHandler field, which the owner's
 * raiseCleared calls.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class ClearedEvent extends Event<EventHandler> {
    final AlternateViewCollection owner;

    ClearedEvent(AlternateViewCollection owner) {
        super();
        this.owner = owner;
        this.owner.clearedHandler = new ClearedHandler(this);
    }
}
