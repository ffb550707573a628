/*
 * Event holding an EWSClient; the constructor stores the client, then gives it a
 * RootFolderNotificationsDelegate built around this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClientClosure extends Event<EventHandler<ServerNotificationEventArgs>>
{
    final EWSClient client;
    EWSClientClosure(final EWSClient client)
    {
        this.client = client;
        this.client.RootFolderServerNotificationsDelegate = new RootFolderNotificationsDelegate(this);
    }
}
