/*
 * Event object created by a LinkedResourceCollection; its constructor installs a
 * LinkedResourcesRemovedHandler built on this event as the collection's removal handler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class LinkedResourceCollection$1 extends Event<EventHandler<LinkedResourcesRemovedEventArgs>> {
  final LinkedResourceCollection collection;

  LinkedResourceCollection$1(LinkedResourceCollection collection) {
    super();
    this.collection = collection;
    // the collection raises its removal notifications through this event
    this.collection.removedLinkHandler = new LinkedResourcesRemovedHandler(this);
  }
}
