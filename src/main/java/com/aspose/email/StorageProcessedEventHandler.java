package com.aspose.email;

import com.aspose.email.internal.async.AsyncInvocation;
import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Represents the method that handles the StorageProcessed event.
 *
 * @param sender The source of the event.
 * @param e A StorageProcessedEventArgs that contains the event data.
 */
public abstract class StorageProcessedEventHandler extends MulticastDelegate {
	public abstract void invoke(Object sender, StorageProcessedEventArgs e);

	public final IAsyncResult beginInvoke(final Object sender, final StorageProcessedEventArgs e, AsyncCallback callback,
			Object object) {
		return AsyncInvoker.beginInvoke(new AsyncInvocation(this, callback, object) {
			public void run() {
				StorageProcessedEventHandler.this.invoke(sender, e);
			}
		});
	}

	public final void endInvoke(IAsyncResult asyncResult) {
		AsyncInvoker.endInvoke(this, asyncResult);
	}
}
