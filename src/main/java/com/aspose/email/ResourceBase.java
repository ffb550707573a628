/*
 * Tracks one asynchronous operation through a result slot, a status counter, a wait event made on
 * demand and an optional callback. complete lets only the first caller store the result, signal
 * the event and run the callback, while waitForResult blocks until a result is there. Callbacks
 * nested too deeply on one thread are moved to the thread pool. Subclasses hook in through
 * onComplete.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.CallbackMode;
import com.aspose.email.internal.core.Sentinel;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.Timeout;
import com.aspose.email.internal.threading.WaitEvent;
import com.aspose.email.internal.threading.WorkItemCallback;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.threading.WaitHandle;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

class ResourceBase implements IAsyncResult
{

	private Object asyncState;


	@Override
	public Object getAsyncState()
	{
		return asyncState;
	}

	private Object state;
	private AsyncCallback callback;
	private volatile Object result;

	/**
	 * Bits outside SYNC_BIT count calls that got into complete's counter; zero there means not yet
	 * done.
	 */
	private AtomicInteger status = new AtomicInteger(0x80000000);

	private boolean handleRequested;
	private AtomicReference<WaitEvent> waitHandleRef = new AtomicReference<WaitEvent>();

	/**
	 * Masked out of status wherever completion is tested.
	 */
	private static final int SYNC_BIT = TypeConverter.toInt(2147483648L,10);

	@Override
	public WaitHandle getAsyncWaitHandle()
	{
		// Recorded so awaitResult never closes an event that a caller of this getter may be
		// waiting on.
		this.handleRequested = true; // we are providing visibility to the wait handle
		if (this.status.get() == 0)
		{
			this.status.compareAndSet(0,SYNC_BIT);
		}

		WaitEvent waitHandle = this.waitHandleRef.get();
		// Loops until an event is in place; each try either installs a new event or picks up one
		// another thread installed.
		while (waitHandle == null)
		{
			WaitEvent[] ref = new WaitEvent[]{waitHandle};
			tryInstallWaitHandle(ref);
			waitHandle = ref[0];
		}
		return waitHandle;
	}
	/**
	 * Creates an event and installs it by compare-and-set; if the operation is already done it is
	 * set at once, so waiters never block on a completion that already happened. A lost race
	 * closes the new event and returns the installed one through ref. Returns true only when this
	 * call's event was installed.
	 */
	private boolean tryInstallWaitHandle(WaitEvent []ref)
	{
		boolean installed = false;
		ref[0] = new WaitEvent(false);

		try
		{
			installed = this.waitHandleRef.compareAndSet(null,ref[0]);

			if (installed)
			{
				if (isDone())
				{
					ref[0].set();
				}
			}
			else
			{
				ref[0].close();
				ref[0] = this.waitHandleRef.get();
			}
		}
		catch (RuntimeException ex)
		{
			// On failure the reference is cleared and the new event closed before the exception is
			// rethrown.
			this.waitHandleRef.set(null);
			if (ref[0] != null)
			{
				ref[0].close();
			}
			throw ex;
		}

		return installed;
	}

	@Override
	public boolean getCompletedSynchronously()
	{
		// True only when status is exactly zero at the moment of the call, which also sets it to
		// SYNC_BIT.
		return this.status.compareAndSet(0, SYNC_BIT);
	}

	@Override
	public boolean isCompleted()
	{
		if (this.status.get() == 0)
		{
			this.status.compareAndSet(0,SYNC_BIT);
		}
		// Done means at least one completion is counted outside SYNC_BIT; for example, one call to
		// complete leaves a count of 1.
		return (this.status.get() & (~SYNC_BIT)) != 0;
	}

	boolean isDone()
	{
		return (this.status.get() & (~SYNC_BIT)) != 0;
	}

	Object getResultOrNull()
	{
		// The sentinel means no result yet, reported to callers as null.
		return this.result == Sentinel.VALUE ? null : this.result;
	}

	void setResult(Object result)
	{
		this.result = result;
	}

	protected void complete(Object result, CallbackMode callbackKind)
	{
		// the sentinel marks a missing result and cannot be passed as one
		if (result == Sentinel.VALUE)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}

		// The first test skips work once done; incrementAndGet gives a count of 1 to a single
		// caller only, so just that one signals the event and runs the callback.
		if ((this.status.get() & (~SYNC_BIT)) == 0 && (this.status.incrementAndGet() & (~SYNC_BIT)) == 1)
		{
			// we are the first one, prevent other threads to set the result
			if (this.result == Sentinel.VALUE)
			{
				this.result = result;
			}

			WaitEvent waitHandle = this.waitHandleRef.get();
			if (waitHandle != null)
			{
				try
				{
					// The event may have been closed by awaitResult; the disposal exception is
					// ignored.
					waitHandle.set();
				}
				catch (com.aspose.email.system.exceptions.ObjectDisposedException ex)
				{
				}
			}

			invokeCallback(callbackKind);
		}
	}
	void finishWith(Object result)
	{
		complete(result, CallbackMode.DEFAULT);
	}
	void finish()
	{
		// Completes with null as the result.
		complete(null, CallbackMode.DEFAULT);
	}
	protected void invokeCallback(CallbackMode callbackKind)
	{
		// to prevent stack overflow we keep track of
		// how deeply nested our async IO operations are,
		// and queue the callback to the thread pool if it goes too deep

		boolean queued = false;
		// The counter is per thread, so only callbacks nested on this thread raise the depth.
		DepthCounter counter = getInstance();

		try
		{
			counter.depth++;
			if (this.callback != null)
			{
				// At 50 nested levels the callback is queued to the thread pool so the stack can
				// unwind; onComplete then runs after the queued callback instead of here.
				if (counter.depth >= DepthCounter.MAX_DEPTH)
				{
					ThreadPool.queueWorkItem(new WorkItemCallback()
					{
						@Override
						public void invoke(Object workState)
						{
							ResourceBase.this.invokeQueuedCallback(workState);
						}
					});
					queued = true;
				}
				else
				{
					this.callback.invoke(this);
				}
			}
		}
		finally
		{
			// Decremented in finally so the depth stays balanced even when the callback throws.
			counter.depth--;
			if (!queued)
				onComplete();
		}
	}

	private void invokeQueuedCallback(Object workState)
	{
		try
		{
			this.callback.invoke(this);
		}
		finally
		{
			onComplete();
		}
	}

	/**
	 * Hook for subclasses, run after the callback returns, or right away when there is no
	 * callback.
	 */
	protected void onComplete()
	{

	}

	Object waitForResult()
	{
		return awaitResult(true);
	}

	private Object awaitResult(boolean checkCompleted)
	{
		WaitEvent waitHandle = null;
		boolean isOurWaitHandle = false;
		// waitForResult passes true, so isCompleted decides whether a wait event is needed at all.
		if (checkCompleted ? !isCompleted() : !isDone())
		{
			waitHandle = this.waitHandleRef.get();
			if (waitHandle == null)
			{
				// we really need one
				WaitEvent []ref = new WaitEvent[]{waitHandle};
				isOurWaitHandle = tryInstallWaitHandle(ref);
				waitHandle = ref[0];
			}
		}

		if (waitHandle != null)
		{
			try
			{
				// Waits with no time limit; a disposed event is ignored and control falls through
				// to the result loop.
				waitHandle.waitOne(Timeout.INFINITE,false);
			}
			catch (com.aspose.email.system.exceptions.ObjectDisposedException ex)
			{
			}
			finally
			{
				// An event installed by this call that nobody asked for through getAsyncWaitHandle
				// is removed and closed after the wait.
				if (isOurWaitHandle && !this.handleRequested)
				{
					// no one knew about our wait handle
					// we can close it

					WaitEvent disposeRef = this.waitHandleRef.get();
					this.waitHandleRef.set(null);
					if (!this.handleRequested)

						disposeRef.close();
				}
			}
		}

		// result should be available now
		while (this.result == Sentinel.VALUE)
		{
			// Polls with a short wait until complete or setResult replaces the sentinel with a
			// result.
			ThreadLocalId.waitFor(10);
		}

		return this.result;
	}

	// thread-local counter of nested callback depth
	private static class DepthCounter
	{
		/**
		 * Depth of nested callbacks on one thread at which invokeCallback switches to the thread
		 * pool.
		 */
		public static final int MAX_DEPTH = 50;


		public int depth;
	}
	/**
	 * One DepthCounter per thread, created on first use by getInstance.
	 */
	private static volatile ThreadLocal<DepthCounter> tls = new ThreadLocal<DepthCounter>();

	private static DepthCounter getInstance()
	{
		DepthCounter counter = tls.get();
		if (counter == null)
		{
			counter = new DepthCounter();
			tls.set(counter);
		}
		return counter;
	}

	ResourceBase(Object state, Object asyncState, AsyncCallback callback)
	{
		this.state = state;
		this.asyncState = asyncState;
		this.callback = callback;
		// Starts at the sentinel so complete and awaitResult can tell that no result is stored
		// yet.
		this.result = Sentinel.VALUE;
	}
}
