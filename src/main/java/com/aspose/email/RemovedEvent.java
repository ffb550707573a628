/*
 * Event object for an AlternateViewCollection's removed notification. Building it stores a
 * RemovedHandler made from this event in the owner's removedHandler field, which raiseRemoved
 * calls.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class RemovedEvent extends Event<EventHandler<AlternateViewEventArgs>> {
    final AlternateViewCollection owner;

    RemovedEvent(AlternateViewCollection owner) {
        super();
        this.owner = owner;
        this.owner.removedHandler = new RemovedHandler(this);
    }
}
