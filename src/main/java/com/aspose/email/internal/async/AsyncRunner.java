package com.aspose.email.internal.async;

import com.aspose.email.system.IAsyncResult;

/**
 * The {@link AsyncInvoker} operations under the name its callers use; {@link #run} begins a call.
 */
public final class AsyncRunner extends AsyncInvoker
{
	private AsyncRunner()
	{
	}

	/**
	 * Same as begin and beginInvoke: it queues the call and returns it.
	 */
	public static IAsyncResult run(AsyncResult call)
	{
		return AsyncResult.start(call);
	}
}
