package com.aspose.email.system.threading;

import com.aspose.email.system.IDisposable;

/**
 * A synchronisation event that threads wait on until it is signalled. It is signalled by
 * {@link #set()} and made unsignalled by {@link #reset()}; an auto-reset handle lets one waiting
 * thread through per signal and returns to unsignalled, a manual-reset one stays signalled until reset.
 */
public abstract class WaitHandle implements IDisposable
{
	/** A timeout that never ends. */
	public static final int INFINITE = -1;

	private final Object sync = new Object();
	private final boolean autoReset;
	private boolean signaled;
	private boolean closed;

	/** A manual-reset handle, unsignalled. */
	protected WaitHandle()
	{
		this(false, false);
	}

	protected WaitHandle(boolean initialState, boolean autoReset)
	{
		this.signaled = initialState;
		this.autoReset = autoReset;
	}

	/** Signals the handle, releasing waiting threads (one for an auto-reset handle). */
	public boolean set()
	{
		synchronized (sync)
		{
			signaled = true;
			if (autoReset)
			{
				sync.notify();
			}
			else
			{
				sync.notifyAll();
			}
			return true;
		}
	}

	/** Makes the handle unsignalled. */
	public boolean reset()
	{
		synchronized (sync)
		{
			signaled = false;
			return true;
		}
	}

	/** Waits until the handle is signalled. */
	public boolean waitOne()
	{
		return waitOne(INFINITE);
	}

	/**
	 * Waits until the handle is signalled or the time runs out.
	 * @param millisecondsTimeout the time to wait, -1 for no limit
	 * @return whether the handle was signalled
	 */
	public boolean waitOne(int millisecondsTimeout)
	{
		// Widening keeps -1 as -1, so INFINITE still means no limit.
		return waitOne((long) millisecondsTimeout);
	}

	public boolean waitOne(int millisecondsTimeout, boolean exitContext)
	{
		return waitOne(millisecondsTimeout);
	}

	public boolean waitOne(long millisecondsTimeout)
	{
		// -1 (INFINITE) waits without limit, and anything lower is rejected. 0 only polls: it
		// returns true if the handle is already signalled and false otherwise.
		if (millisecondsTimeout < -1)
		{
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("millisecondsTimeout");
		}
		synchronized (sync)
		{
			// The deadline is fixed once, so wakeups that find the handle still unsignalled never
			// lengthen the total wait.
			long deadline = millisecondsTimeout < 0 ? 0 : System.currentTimeMillis() + millisecondsTimeout;
			// A loop rather than an if, because wait can return spuriously and another waiter may
			// take an auto-reset signal first.
			while (!signaled)
			{
				// Closing is noticed only while unsignalled: a handle that is signalled still
				// returns true after dispose.
				if (closed)
				{
					throw new com.aspose.email.system.exceptions.ObjectDisposedException(null, "Safe handle has been closed.");
				}
				try
				{
					if (millisecondsTimeout < 0)
					{
						sync.wait();
					}
					else
					{
						long left = deadline - System.currentTimeMillis();
						if (left <= 0)
						{
							return false;
						}
						sync.wait(left);
					}
				}
				catch (InterruptedException e)
				{
					// Catching InterruptedException clears the thread's flag, so it is set again
					// before throwing.
					Thread.currentThread().interrupt();
					throw new com.aspose.email.system.exceptions.ThreadAbortException("The wait was interrupted.", e);
				}
			}
			if (autoReset)
			{
				// The thread that gets through takes the signal, so the next waiter blocks until
				// set is called again.
				signaled = false;
			}
			return true;
		}
	}

	/** Releases the handle; waiting on a closed handle is an error. */
	public void close()
	{
		dispose();
	}

	@Override
	public void dispose()
	{
		synchronized (sync)
		{
			closed = true;
			// Wakes every waiter so each one sees closed and throws instead of sleeping on.
			sync.notifyAll();
		}
	}

	/** Whether {@link #close()} was called. */
	protected boolean isClosed()
	{
		synchronized (sync)
		{
			return closed;
		}
	}
}
