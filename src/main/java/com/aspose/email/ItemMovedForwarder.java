/*
 * Passes one item-moved event to every handler in the owner's invocation list, in iteration order,
 * with the same sender and arguments for each.
 */
package com.aspose.email;

import java.util.Iterator;

class ItemMovedForwarder extends ItemMovedEventHandler {
    @Override
    public void invoke(Object sender, ItemMovedEventArgs e) {
        for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
            ItemMovedEventHandler handler = (ItemMovedEventHandler) iterator.next();
            handler.invoke(sender, e);
        }
    }

    final ItemMovedMulticast owner;

    ItemMovedForwarder(ItemMovedMulticast owner) {
        this.owner = owner;
    }
}
