package com.aspose.email.internal.threading;

import com.aspose.email.internal.async.AsyncResult;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;

/**
 * An asynchronous delegate call whose work is {@link #run()}; the static methods begin and end such calls.
 */
public abstract class AsyncInvoker extends AsyncResult
{
	protected AsyncInvoker(Object delegate, AsyncCallback callback, Object state)
	{
		super(delegate, callback, state);
	}

	public abstract void run();

	/**
	 * Final, so subclasses supply their work through run alone.
	 */
	@Override
	public final void execute()
	{
		run();
	}

	/**
	 * Both begin and end pass straight to the same-named methods of the async package's
	 * AsyncInvoker.
	 */
	public static IAsyncResult begin(AsyncResult call)
	{
		return com.aspose.email.internal.async.AsyncInvoker.begin(call);
	}

	public static void end(Object delegate, IAsyncResult result)
	{
		com.aspose.email.internal.async.AsyncInvoker.end(delegate, result);
	}
}
