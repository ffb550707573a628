package com.aspose.email.internal.async;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.threading.WaitHandle;

/**
 * One asynchronous call of a delegate (BeginInvoke / EndInvoke): {@link #execute()} runs on a pool thread,
 * then the callback is called; ending it waits for completion and rethrows what the call threw.
 */
public abstract class AsyncResult implements IAsyncResult
{
	private final Object delegate;
	private final AsyncCallback callback;
	private final Object asyncState;
	private final ManualResetEvent completedEvent = new ManualResetEvent(false);
	private volatile boolean completed;
	private volatile RuntimeException exception;
	private volatile Error error;
	/**
	 * Not volatile, because it is read and written only while holding the call's own lock in
	 * finish.
	 */
	private boolean endCalled;

	protected AsyncResult(Object delegate, AsyncCallback callback, Object state)
	{
		this.delegate = delegate;
		this.callback = callback;
		this.asyncState = state;
	}

	/** The work of the call. */
	public abstract void execute();

	public Object getDelegate()
	{
		return delegate;
	}

	public AsyncCallback getCallback()
	{
		return callback;
	}

	public Object getAsyncState()
	{
		return asyncState;
	}

	public WaitHandle getAsyncWaitHandle()
	{
		return completedEvent;
	}

	public boolean getCompletedSynchronously()
	{
		// Always false, since start always queues the work on a pool thread rather than running it
		// inline.
		return false;
	}

	public boolean isCompleted()
	{
		return completed;
	}

	/** Runs the work, records its outcome, signals completion and calls the callback. */
	void invokeCall()
	{
		// execute declares no checked exceptions, so runtime exceptions and errors are the only
		// outcomes to record.
		try
		{
			execute();
		}
		catch (RuntimeException ex)
		{
			exception = ex;
		}
		catch (Error ex)
		{
			error = ex;
		}
		finally
		{
			// The outcome fields are written before these, so a thread woken by the event already
			// sees the exception or error.
			completed = true;
			completedEvent.set();
		}
		// The callback runs after the event is set, so ending the call from inside the callback
		// does not block. Anything the callback throws stays on the pool thread and never reaches
		// finish.
		if (callback != null)
			callback.invoke(this);
	}

	/** Starts the call on a pool thread and returns it. */
	static IAsyncResult start(final AsyncResult call)
	{
		if (call == null)
			throw new ArgumentNullException("call");
		com.aspose.email.internal.threading.ThreadPool.queue(new Runnable()
		{
			@Override
			public void run()
			{
				call.invokeCall();
			}
		});
		// The call object itself is the IAsyncResult, which is why finish can cast it back.
		return call;
	}

	/** Waits for the call started for this delegate and rethrows the exception it ended with. */
	static void finish(Object delegate, IAsyncResult result)
	{
		if (result == null)
			throw new ArgumentNullException("result");
		if (!(result instanceof AsyncResult))
			throw new ArgumentException("The IAsyncResult object was not returned from the corresponding asynchronous method on this class.");
		AsyncResult call = (AsyncResult) result;
		// The delegate check is skipped when either side is null.
		if (delegate != null && call.delegate != null && call.delegate != delegate)
			throw new InvalidOperationException("The IAsyncResult object provided does not match this delegate.");
		// Marks the call under its lock, so a second end throws even while the first is still
		// waiting.
		synchronized (call)
		{
			if (call.endCalled)
				throw new InvalidOperationException("EndInvoke can only be called once for each asynchronous operation.");
			call.endCalled = true;
		}
		call.completedEvent.waitOne();
		if (call.exception != null)
			throw call.exception;
		if (call.error != null)
			throw call.error;
	}
}
