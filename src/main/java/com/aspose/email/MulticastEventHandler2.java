/*
 * Forwards one event to each handler in the owner's invocationList, in iteration order and with
 * the same sender and arguments; an exception from any handler stops the rest.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class MulticastEventHandler2 extends EventHandler {
     MulticastEventHandler2(CredentialsByHostClient$1 owner) {
        this.owner = owner;
    }

    final CredentialsByHostClient$1 owner;

    @Override
    public void invoke(Object sender, EventArgs e) {
        for (Iterator iterator = this.owner.invocationList.iterator(); iterator.hasNext(); ) {
            EventHandler handler = (EventHandler) iterator.next();
            handler.invoke(sender, e);
        }
    }
}
