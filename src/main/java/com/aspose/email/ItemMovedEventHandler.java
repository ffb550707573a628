package com.aspose.email;

import com.aspose.email.internal.async.AsyncInvocation;
import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Represents the method that handles the event.
 *  
 * @param sender The source of the event.
 * @param e A ItemMovedEventArgs that contains the event data.
 */
public abstract class ItemMovedEventHandler extends MulticastDelegate {
	public abstract void invoke(Object sender, ItemMovedEventArgs e);

	public final IAsyncResult beginInvoke(final Object sender, final ItemMovedEventArgs e, AsyncCallback callback,
			Object object) {
		return AsyncInvoker.beginInvoke(new AsyncInvocation(this, callback, object) {
			public void run() {
				ItemMovedEventHandler.this.invoke(sender, e);
			}
		});
	}

	public final void endInvoke(IAsyncResult asyncResult) {
		AsyncInvoker.endInvoke(this, asyncResult);
	}
}
