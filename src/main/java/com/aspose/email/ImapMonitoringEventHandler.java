/*
 * Abstract delegate for folder monitoring events: subclasses implement invoke. beginInvoke wraps a
 * call to it in a DelegateInvocation passed to DelegateInvoker, and endInvoke hands the returned
 * IAsyncResult back to that invoker.
 */
package com.aspose.email;

import com.aspose.email.internal.async.DelegateInvocation;
import com.aspose.email.internal.async.DelegateInvoker;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class ImapMonitoringEventHandler extends MulticastDelegate {

    public abstract void invoke(Object sender, ImapMonitoringEventArgs e);

    public final IAsyncResult beginInvoke(final Object sender, final ImapMonitoringEventArgs e, AsyncCallback callback, Object state) {
        return DelegateInvoker.beginInvoke(new DelegateInvocation(this, callback, state) {
            @Override
            public void run() {
                // The deferred run uses the sender and arguments captured when beginInvoke was
                // called.
                ImapMonitoringEventHandler.this.invoke(sender, e);
            }
        });
    }

    public final void endInvoke(IAsyncResult result) {
        DelegateInvoker.endInvoke(this, result);
    }
}
