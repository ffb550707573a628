/*
 * Event holding an EWSClient; the constructor stores the client, then sets its contacts-folder
 * notification delegate to one wrapping this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class EWSClientClosure5 extends Event<EventHandler<ServerNotificationEventArgs>>
{
    final EWSClient client;
    EWSClientClosure5(final EWSClient client)
    {
        this.client = client;
        this.client.ContactsFolderServerNotificationsDelegate = new ContactsFolderNotificationsDelegate(this);
    }
}
