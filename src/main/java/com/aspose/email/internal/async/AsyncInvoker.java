/*
 * Static entry points that begin a call by passing it to AsyncResult.start and end it through
 * AsyncResult.finish, which waits and rethrows; each pair of names does identical work.
 */
package com.aspose.email.internal.async;

import com.aspose.email.system.IAsyncResult;

/**
 * Begins asynchronous delegate calls on pool threads and ends them.
 */
public class AsyncInvoker
{
	protected AsyncInvoker()
	{
	}

	public static IAsyncResult begin(AsyncResult call)
	{
		return AsyncResult.start(call);
	}

	public static IAsyncResult beginInvoke(AsyncResult call)
	{
		return AsyncResult.start(call);
	}

	public static void end(Object delegate, IAsyncResult result)
	{
		AsyncResult.finish(delegate, result);
	}

	public static void endInvoke(Object delegate, IAsyncResult result)
	{
		AsyncResult.finish(delegate, result);
	}
}
