package com.aspose.email.system;

/** The delegate called when an asynchronous operation completes. */
public abstract class AsyncCallback extends MulticastDelegate
{
	/**
	 * Receives the result of the operation that completed.
	 */
	public abstract void invoke(IAsyncResult result);
}
