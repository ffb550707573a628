/*
 * Abstract delegate for domain-validation events: subclasses supply invoke, beginInvoke schedules
 * that invoke on AsyncDispatcher with the same sender and arguments, and endInvoke hands the
 * result back to AsyncDispatcher.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncDispatcher;
import com.aspose.email.internal.async.AsyncInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class DomainValidatingEventHandler extends MulticastDelegate {
    public abstract void invoke(Object sender, DomainValidatingEventArgs e);

    /**
     * The anonymous AsyncInvocation captures sender and e, which is why both are final; callback
     * and state go to the invocation, not to invoke.
     */
    public final IAsyncResult beginInvoke(final Object sender, final DomainValidatingEventArgs e, AsyncCallback callback, Object state)
    {
        return AsyncDispatcher.beginInvoke(new AsyncInvocation(this, callback, state)
        {
            @Override
            public void run()
            {
                DomainValidatingEventHandler.this.invoke(sender, e);
            }
        });
    }

    /**
     * Pass the IAsyncResult that beginInvoke returned on this same handler.
     */
    public final void endInvoke(IAsyncResult ar)
    {
        AsyncDispatcher.endInvoke(this, ar);
    }
}
