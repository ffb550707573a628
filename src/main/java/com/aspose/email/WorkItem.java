/*
 * A queued operation that carries a handler. The constructor casts the given delegate to
 * ItemHandler, so any other delegate type fails there with a ClassCastException, while null is
 * accepted.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

class WorkItem extends AsyncOperation2
{
    private volatile ItemHandler callback2;

    public MulticastDelegate getCallback2()
    {
        return callback2;
    }

    public WorkItem(String stateName, SmtpSessionBase conn, MulticastDelegate callback)
    {
        super(stateName, conn);
        callback2 = (ItemHandler) callback;
    }
}
