/*
 * Event object for an AlternateViewCollection's linked-resource notification. Building it stores
 * an AlternateViewChangeHandler made from this event in the owner's linkedResourceChangedHandler
 * field, which raiseLinkedResourceChanged calls.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class LinkedResourceChangedEvent extends Event<EventHandler<LinkedResourcesRemovedEventArgs>> {
    final AlternateViewCollection owner;

    LinkedResourceChangedEvent(AlternateViewCollection owner) {
        super();
        this.owner = owner;
        this.owner.linkedResourceChangedHandler = new AlternateViewChangeHandler(this);
    }
}
