/*
 * Declares a delegate for added-message events: subclasses supply invoke, beginInvoke runs that
 * invoke with the given sender and data as an AsyncTask through AsyncInvoker, and endInvoke passes
 * beginInvoke's IAsyncResult to AsyncInvoker.end.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.internal.async.AsyncTask;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class MessageAddedEventHandler extends MulticastDelegate
	{
	public  abstract void invoke(Object sender, MessageAddedEventArgs e);

	public final IAsyncResult beginInvoke(final Object sender, final MessageAddedEventArgs e, AsyncCallback callback, Object state) {
		return AsyncInvoker.begin(new AsyncTask(this, callback, state) {
			@Override
			public void execute() {
				MessageAddedEventHandler.this.invoke(sender, e);
			}
		});
	}


	/**
	 * Since invoke is void, nothing is read back here, unlike MessageAcceptanceCallback.endInvoke.
	 */
	public final void endInvoke(IAsyncResult result) {
		AsyncInvoker.end(this, result);
	}
	}
