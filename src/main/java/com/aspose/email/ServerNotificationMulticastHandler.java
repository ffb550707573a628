/*
 * Fans one server notification out to each handler in the outer closure's invocation list, in list
 * order, after casting the event arguments to ServerNotificationEventArgs.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class ServerNotificationMulticastHandler extends EventHandler {

    ServerNotificationMulticastHandler(EWSClientClosure3 outer) {
        super();
        this.outer = outer;
    }

    final EWSClientClosure3 outer;

    public void invokeHandlers(Object object, ServerNotificationEventArgs e) {
        // The list is read on every call, so handlers added later are included.
        for (Object handler : outer.invocationList) {
            ((EventHandler) handler).invoke(object, e);
        }
    }

    @Override
	public void invoke(Object object, EventArgs e) {
        invokeHandlers(object, (ServerNotificationEventArgs) e);
    }
}
