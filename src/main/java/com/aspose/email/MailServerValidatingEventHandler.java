/*
 * A delegate type for mail-server validation events, in which subclasses supply invoke.
 * beginInvoke runs invoke asynchronously through Asynch with the given callback and state, and
 * endInvoke hands the async result back to Asynch to finish the call.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.AsyncInvoker;
import com.aspose.email.internal.threading.Asynch;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class MailServerValidatingEventHandler extends MulticastDelegate {
    public abstract void invoke(Object sender, MailServerValidatingEventArgs e);

    
    public final IAsyncResult beginInvoke(final Object sender, final MailServerValidatingEventArgs e,
                                          final AsyncCallback callback, final Object state) {
        // The sender and the event arguments are captured when this is called, so the later invoke
        // sees these exact references.
        return Asynch.beginInvoke(new AsyncInvoker(this, callback, state) {
                @Override
                public void run() {
                    MailServerValidatingEventHandler.this.invoke(sender, e);
                }
            } );
    }
    
    public final void endInvoke(IAsyncResult asyncResult) {
        Asynch.endInvoke(this, asyncResult);
    }
    
    
}
