/*
 * Event holding an EWSClient; the constructor stores the client, then sets its sent-items
 * notification delegate to one wrapping this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClientClosure2 extends Event<EventHandler<ServerNotificationEventArgs>>
{
    final EWSClient client;
    EWSClientClosure2(final EWSClient client)
    {
        this.client = client;
        this.client.SentItemsFolderServerNotificationsDelegate = new SentItemsFolderNotificationsDelegate(this);
    }
}
