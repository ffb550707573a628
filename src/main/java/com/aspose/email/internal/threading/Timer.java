/*
 * Schedules ticks on one shared daemon scheduler thread. Each tick only queues the callback to the
 * ThreadPool, so a slow callback never delays the scheduler or other timers. change replaces any
 * earlier schedule and may be called any number of times until dispose, after which it throws.
 */
package com.aspose.email.internal.threading;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Calls back on a pool thread after a due time and then every period, like .NET's System.Threading.Timer;
 * {@link Timeout#INFINITE} as due time disables it, as period makes it fire once.
 */
public class Timer implements IDisposable
{
	private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "timer");
		thread.setDaemon(true);
		return thread;
	});

	private final WaitCallback callback;
	private final Object state;
	private ScheduledFuture<?> future;
	private boolean disposed;

	public Timer(WaitCallback callback, Object state, int dueTime, int period)
	{
		if (callback == null)
			throw new ArgumentNullException("callback");
		this.callback = callback;
		this.state = state;
		change(dueTime, period);
	}

	public synchronized boolean change(int dueTime, int period)
	{
		if (dueTime < -1)
			throw new ArgumentOutOfRangeException("dueTime");
		if (period < -1)
			throw new ArgumentOutOfRangeException("period");
		if (disposed)
			throw new ObjectDisposedException((String) null, "Cannot access a disposed object.");
		if (future != null)
		{
			// cancel(false) does not interrupt a tick already running, and a callback that was
			// already queued still runs.
			future.cancel(false);
			future = null;
		}
		// Once cancelled, an INFINITE due time leaves the timer stopped but still changeable.
		if (dueTime == Timeout.INFINITE)
			return true;
		Runnable tick = new Runnable()
		{
			@Override
			public void run()
			{
				ThreadPool.queueUserWorkItem(callback, state);
			}
		};
		// A period of 0 or INFINITE fires once; otherwise ticks come at a fixed rate, so
		// change(100, 1000) fires 100, 1100, 2100 ms and so on after the call.
		if (period == Timeout.INFINITE || period == 0)
			future = scheduler.schedule(tick, dueTime, TimeUnit.MILLISECONDS);
		else
			future = scheduler.scheduleAtFixedRate(tick, dueTime, period, TimeUnit.MILLISECONDS);
		return true;
	}

	public synchronized void dispose()
	{
		if (future != null)
		{
			future.cancel(false);
			future = null;
		}
		disposed = true;
	}
}
