/*
 * Keeps two first-in-first-out lists of requests, a main queue and a retry queue, each guarded by
 * its own lock, and drives each through a background AsyncOperation whose body a subclass supplies
 * in processRequest or processRetry. Enqueueing adds an item and then starts or wakes the matching
 * operation. Removal, cancellation and disposal take items out under the lock, then mark them
 * failed or canceled and signal them. Two delay timers, started from a request's remaining
 * timeout, suspend the worker and stop both operations when they run out.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.threading.Monitor;

abstract class CommandWorker implements IDisposable
{
	protected volatile boolean disposed = false;
	/**
	 * Guards queuedRequests, while retryLock guards retryRequests; removeRequest takes the two one
	 * after the other and never holds both at once.
	 */
	protected final Object pendingSyncLock = new Object();
	protected volatile List<ImapRequest> queuedRequests = new List<ImapRequest>();
	protected volatile List<ImapRequest> retryRequests = new List<ImapRequest>();
	protected final Object retryLock = new Object();
	private volatile AsyncOperation queueTimer;
	private volatile CancellationTokenSource queueTimerState;
	private final Object queueTimerLock = new Object();
	private volatile AsyncOperation retryTimer;
	private volatile CancellationTokenSource retryTimerState;
	private final Object retryTimerLock = new Object();
	private volatile SmtpSessionBase client;
	private final Object monitorLock = new Object();
	private final DelayTimer primaryDelayTimer;
	private final DelayTimer secondaryDelayTimer;
	/**
	 * Read and written only under suspendLock by its accessors; onDelayElapsed is the only code
	 * here that sets it to true.
	 */
	private volatile boolean suspended = false;
	private final Object suspendLock = new Object();
	/**
	 * Set by startRetryTimer when it reuses a live operation, and by both stop methods, so a
	 * subclass loop waiting on either signal wakes up.
	 */
	protected final com.aspose.email.internal.threading.ManualResetEvent retrySignal = new com.aspose.email.internal.threading.ManualResetEvent(false);
	protected final com.aspose.email.internal.threading.ManualResetEvent queueSignal = new com.aspose.email.internal.threading.ManualResetEvent(false);

	public CommandWorker(SmtpSessionBase client)
	{
		this.client = client;
		// The timer name is formatted from the client's pool name, pool id and session id, so the
		// client field must be assigned before this line and its pool must be reachable.
		primaryDelayTimer = new DelayTimer(com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] {getClient().getPool().getName(), com.aspose.email.internal.conversion.TypeConverter.box(Integer.valueOf(getClient().getPool().getId())), com.aspose.email.internal.conversion.TypeConverter.box(Integer.valueOf(getClient().getSessionId()))}));
		secondaryDelayTimer = new DelayTimer(com.aspose.email.internal.core.StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] {getClient().getPool().getName(), com.aspose.email.internal.conversion.TypeConverter.box(Integer.valueOf(getClient().getPool().getId())), com.aspose.email.internal.conversion.TypeConverter.box(Integer.valueOf(getClient().getSessionId()))}));
		// Both timers route to the same handler, so either one running out has the same effect.
		primaryDelayTimer.addElapsedHandler(new EventHandler()
		{
			@Override
			public void invoke(Object sender,EventArgs e)
			{
				onDelayElapsed(sender,e);
			}
		});
		secondaryDelayTimer.addElapsedHandler(new EventHandler()
		{
			@Override
			public void invoke(Object sender,EventArgs e)
			{
				onDelayElapsed(sender,e);
			}
		});
	}

	protected SmtpSessionBase getClient()
	{
		return client;
	}

	/**
	 * Callers must pair this with exitMonitor on the same thread; executeInMonitor holds the same
	 * lock for the length of one callback.
	 */
	public void enterMonitor()
	{
		Monitor.enter(monitorLock);
	}

	public void exitMonitor()
	{
		Monitor.exit(monitorLock);
	}

	public void executeInMonitor(Callback callback)
	{
		synchronized (monitorLock)
		{
			callback.invoke();
		}
	}

	protected void enqueueRetry(ImapRequest request)
	{
		// A null request is ignored here, unlike enqueue, which throws.
		if (request == null)
		{
			return;
		}
		synchronized (retryLock)
		{
			retryRequests.addItem(request);
		}
		// The retry operation is started or woken only after retryLock is released.
		startRetryTimer();
	}

	/**
	 * Removes and returns the oldest retry request, or returns null when the list is empty;
	 * dequeueRequest does the same for the main queue.
	 */
	protected ImapRequest dequeueRetry()
	{
		synchronized (retryLock)
		{
			if (retryRequests.size() > 0)
			{
				ImapRequest request = retryRequests.get_Item(0);
				retryRequests.removeAt(0);
				return request;
			}
			return null;
		}
	}

	protected ImapRequest dequeueRequest()
	{
		synchronized (pendingSyncLock)
		{
			if (queuedRequests.size() > 0)
			{
				ImapRequest request = queuedRequests.get_Item(0);
				queuedRequests.removeAt(0);
				return request;
			}
			return null;
		}
	}

	public void enqueue(ImapRequest request)
	{
		// The checks run in this order (disposed, null request, closed connection), and each one
		// throws AsposeException before anything is queued.
		if (disposed)
		{
			throw new AsposeException("Object has been disposed.");
		}
		if (request == null)
		{
			throw new AsposeException("Parameter can not be null");
		}
		if (client.isClosed())
		{
			throw new AsposeException("The connection was closed.");
		}
		synchronized (pendingSyncLock)
		{
			queuedRequests.addItem(request);
		}
		startQueueTimer();
	}

	public boolean cancel(ImapRequest request)
	{
		return removeRequest(request, (RuntimeException)null);
	}

	/**
	 * Completes the request with e as its error info, or as canceled when e is null. It returns
	 * true and signals any non-null request, even one found in neither list.
	 */
	public boolean removeRequest(ImapRequest request, RuntimeException e)
	{
		if (request == null)
		{
			return false;
		}
		synchronized (pendingSyncLock)
		{
			int idx = queuedRequests.indexOf(request);
			if (idx != -1)
			{
				queuedRequests.removeAt(idx);
			}
		}
		synchronized (retryLock)
		{
			int ridx = retryRequests.indexOf(request);
			if (ridx != -1)
			{
				retryRequests.removeAt(ridx);
			}
		}
		if (e != null)
		{
			request.setErrorInfo(e);
		}
		else
		{
			request.setCanceled(true);
		}
		request.signalDone();
		return true;
	}

	protected void failAll()
	{
		failAllPending((RuntimeException)null);
	}

	protected void failAllPending(RuntimeException e)
	{
		failQueued(e);
		failRetries(e);
	}

	protected void failQueued(RuntimeException e)
	{
		// Copies and clears the queue under the lock, then completes each request after the lock
		// is released. An empty queue completes nothing.
		ImapRequest[] toFail = null;
		synchronized (pendingSyncLock)
		{
			toFail = queuedRequests.toArray(new ImapRequest[0]);
			queuedRequests.clear();
		}
		if (toFail != null)
		{
			for(ImapRequest req:toFail)
			{
				if (e != null)
				{
					req.setErrorInfo(e);
				}
				else
				{
					req.setCanceled(true);
				}
				req.signalDone();
			}
		}
	}

	/**
	 * Does the same as failQueued, but for the retry list under retryLock.
	 */
	protected void failRetries(RuntimeException e)
	{
		ImapRequest[] toFail = null;
		synchronized (retryLock)
		{
			toFail = retryRequests.toArray(new ImapRequest[0]);
			retryRequests.clear();
		}
		if (toFail != null)
		{
			for(ImapRequest req:toFail)
			{
				if (e != null)
				{
					req.setErrorInfo(e);
				}
				else
				{
					req.setCanceled(true);
				}
				req.signalDone();
			}
		}
	}

	/**
	 * Repeated calls return at once. Timers and operations are stopped first, and then failAll
	 * completes every remaining request as canceled because it passes no exception.
	 */
	@Override
	public void dispose()
	{
		if (disposed)
		{
			return;
		}
		disposed = true;
		primaryDelayTimer.dispose();
		secondaryDelayTimer.dispose();
		stopQueueTimer();
		stopRetryTimer();
		failAll();
	}

	protected void startQueueTimer()
	{
		synchronized (queueTimerLock)
		{
			// If an operation exists and its status equals 3, only queueSignal is set; otherwise a
			// new cancellation source and a new operation replace the old ones.
			if (queueTimer != null && queueTimer.getStatus() == 3)
			{
				queueSignal.set();
				return;
			}
			queueTimerState = new CancellationTokenSource();
			// The token is boxed and passed as the state that processRequest receives, and it is
			// also passed as the operation's cancellation token.
			queueTimer = new AsyncOperation(new UnaryDelegate<Object>()
			{
				@Override
				public void handle(Object state)
				{
					processRequest(state);
				}
			}, com.aspose.email.internal.conversion.TypeConverter.box(queueTimerState.getToken()), queueTimerState.getToken(), 2);
			queueTimer.start();
		}
	}

	protected void stopQueueTimer()
	{
		// Detaches the operation and its source under the lock. After that, both signals are set
		// to wake any waiting loop, the token is cancelled and the operation is aborted. Any
		// exception is swallowed, and nothing happens if no operation exists.
		AsyncOperation timer = null;
		CancellationTokenSource state = null;
		synchronized(queueTimerLock)
		{
			timer = queueTimer;
			state = queueTimerState;
			queueTimer = null;
			queueTimerState = null;
		}
		if (timer != null)
		{
			queueSignal.set();
			retrySignal.set();
			try
			{
				if (state.getToken().canBeCanceled())
				{
					state.cancel();
					timer.abort();
				}
			}
			catch(Throwable ex)
			{
			}
		}
	}

	/**
	 * Clears only the operation reference and leaves queueTimerState, so the next startQueueTimer
	 * builds a new operation instead of signalling the old one.
	 */
	protected void resetQueueTimer()
	{
		synchronized (queueTimerLock)
		{
			queueTimer = null;
		}
	}

	/**
	 * Body of the main-queue operation; state is the boxed cancellation token.
	 */
	protected abstract void processRequest(java.lang.Object state);

	protected void startRetryTimer()
	{
		synchronized (retryTimerLock)
		{
			if (retryTimer != null && retryTimer.getStatus() == 3)
			{
				retrySignal.set();
				return;
			}
			retryTimerState = new CancellationTokenSource();
			// Unlike the queue operation, this one receives the token unboxed as its state.
			retryTimer = new AsyncOperation(new UnaryDelegate<java.lang.Object>()
			{
				@Override
				public void handle(Object state)
				{
					processRetry(state);
				}
			}, retryTimerState.getToken(), retryTimerState.getToken(), 2);
			retryTimer.start();
		}
	}

	protected void stopRetryTimer()
	{
		AsyncOperation timer = null;
		CancellationTokenSource state = null;
		synchronized(retryTimerLock)
		{
			timer = retryTimer;
			state = retryTimerState;
			retryTimer = null;
			retryTimerState = null;
		}
		if (timer != null)
		{
			retrySignal.set();
			queueSignal.set();
			try
			{
				if (state.getToken().canBeCanceled())
				{
					state.cancel();
					timer.abort();
				}
			}
			catch(Throwable ex)
			{
			}
		}
	}

	/**
	 * Clears only the retry operation reference, so the next startRetryTimer creates a new
	 * operation.
	 */
	protected void resetRetryTimer()
	{
		synchronized (retryTimerLock)
		{
			retryTimer = null;
		}
	}

	protected abstract void processRetry(java.lang.Object state);

	// A delay timer ran out: suspend the worker and stop both processing timers.
	private void onDelayElapsed(Object sender, EventArgs args)
	{
		setSuspended(true);
        stopQueueTimer();
        stopRetryTimer();
	}

	public boolean isSuspended()
	{
		synchronized (suspendLock)
		{
			return suspended;
		}
	}

	public void setSuspended(boolean value)
	{
		synchronized (suspendLock)
		{
			suspended = value;
		}
	}

	/**
	 * Starts the primary timer with the time the request has left: its timeout minus the
	 * milliseconds since its start time, floored at zero. A 5000 ms timeout started 1200 ms ago
	 * gives 3800, and one started 6000 ms ago gives 0. A null request or a timeout of zero or less
	 * leaves the timer alone.
	 */
	protected void schedulePrimary(ImapRequest request)
	{
		if (request != null && request.getTimeout() > 0)
		{
			int elapsed = com.aspose.email.internal.conversion.TypeConverter.castToInt(Double.valueOf(DateTime.op_Subtraction(DateTime.getNow(), request.getStartTime()).Clone().getTotalMilliseconds()), 14);
			int delay = request.getTimeout() - elapsed;
			if (delay < 0)
			{
				delay = 0;
			}
			primaryDelayTimer.start(delay);
		}
	}

	/**
	 * Stops only the timer; a suspension that has already happened stays in effect.
	 */
	protected void cancelPrimary()
	{
		primaryDelayTimer.stop();
	}

	/**
	 * Same remaining-time calculation as schedulePrimary, but it drives the secondary timer.
	 */
	protected void scheduleSecondary(ImapRequest request)
	{
		if (request != null && request.getTimeout() > 0)
		{
			int elapsed = com.aspose.email.internal.conversion.TypeConverter.castToInt(Double.valueOf(DateTime.op_Subtraction(DateTime.getNow(), request.getStartTime()).Clone().getTotalMilliseconds()), 14);
			int delay = request.getTimeout() - elapsed;
			if (delay < 0)
			{
				delay = 0;
			}
			secondaryDelayTimer.start(delay);
		}
	}

	protected void cancelSecondary()
	{
		secondaryDelayTimer.stop();
	}
}
