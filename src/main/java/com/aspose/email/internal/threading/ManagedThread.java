/*
 * Wraps a JDK Thread that runs a ThreadStart body. The thread can be started at most once. abort
 * and stop only set its interrupt flag, so the body ends early only if it reacts to that.
 */
package com.aspose.email.internal.threading;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * A thread running a {@link ThreadStart}. Aborting interrupts it: blocking waits in the body end, and the
 * body is expected to stop.
 */
public class ManagedThread
{
	private final Thread thread;
	private volatile boolean started;

	public ManagedThread(final ThreadStart start)
	{
		if (start == null)
			throw new ArgumentNullException("start");
		this.thread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				start.run();
			}
		});
	}

	public void setBackground(boolean value)
	{
		thread.setDaemon(value);
	}

	public void setName(String name)
	{
		thread.setName(name);
	}

	public String getName()
	{
		return thread.getName();
	}

	public synchronized void start()
	{
		// started stays true after the thread ends, so a second start throws even on a finished
		// thread.
		if (started)
			throw new InvalidOperationException("Thread is running or terminated; it cannot restart.");
		started = true;
		thread.start();
	}

	public boolean isAlive()
	{
		return thread.isAlive();
	}

	public void abort()
	{
		thread.interrupt();
	}

	public void stop()
	{
		abort();
	}

	public void join()
	{
		try
		{
			thread.join();
		}
		catch (InterruptedException ex)
		{
			// An interrupted join returns early and restores the caller's interrupt flag instead
			// of throwing.
			Thread.currentThread().interrupt();
		}
	}

	public boolean join(int millisecondsTimeout)
	{
		try
		{
			// A negative timeout waits without limit, and 0 becomes 1 ms because Thread.join(0)
			// would wait forever; the result is false on timeout or interruption.
			if (millisecondsTimeout < 0)
				thread.join();
			else
				thread.join(millisecondsTimeout == 0 ? 1 : millisecondsTimeout);
		}
		catch (InterruptedException ex)
		{
			Thread.currentThread().interrupt();
		}
		return !thread.isAlive();
	}
}
