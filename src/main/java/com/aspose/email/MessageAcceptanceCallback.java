package com.aspose.email;

import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.internal.async.AsyncTask;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/// <summary>
/// Decides whether a specific <b>MapiMessage</b> object is accepted.
public abstract class MessageAcceptanceCallback extends MulticastDelegate
{
	/**
	 * Decides whether a specific <b>MapiMessage</b> object is accepted.
	 * 
	 * @param message
	 *            The MapiMessage object to check.
	 * @return true if the message is accepted
	 */
	public abstract boolean invoke(final MapiMessage message);

	public final IAsyncResult beginInvoke(final MapiMessage mapiMessage, AsyncCallback callback, Object state) {
		return AsyncInvoker.begin(new AsyncTask(this, callback, state) {
			@Override
			public void execute() {
				MessageAcceptanceCallback.this.pushOutRefParams(new Object[] {MessageAcceptanceCallback.this.invoke(mapiMessage)});
			}
		});
	}

	public final boolean endInvoke(IAsyncResult result) {
		AsyncInvoker.end(this, result);
		return TypeConverter.unboxValue(peekOutRefParam(0), boolean.class);
	}
}
