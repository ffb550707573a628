/*
 * Relays a message-added event to each handler in the owner's invocation list in turn, with the
 * same sender and arguments; an exception from one handler stops the rest.
 */
package com.aspose.email;

import java.util.Iterator;

class MessageAddedForwarder extends MessageAddedEventHandler {
    @Override
    public void invoke(Object sender, MessageAddedEventArgs e) {
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            MessageAddedEventHandler handler = (MessageAddedEventHandler) iterator.next();
            handler.invoke(sender, e);
        }
    }

    final MessageAddedMulticast owner;

    MessageAddedForwarder(MessageAddedMulticast owner) {
        this.owner = owner;
    }
}
