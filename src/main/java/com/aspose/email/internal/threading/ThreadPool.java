/*
 * Runs queued work on one shared cached pool, whose threads are created on demand and reused when
 * idle. The threads are daemons, so pending work never keeps the JVM alive. Each queueing method
 * returns true once the work is handed over.
 */
package com.aspose.email.internal.threading;

import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A shared pool of background (daemon) worker threads, like .NET's ThreadPool.
 */
public final class ThreadPool
{
	/**
	 * Numbers the workers pool-worker-1, pool-worker-2 and so on, across the process.
	 */
	private static final AtomicInteger threadNumber = new AtomicInteger();

	private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory()
	{
		@Override
		public Thread newThread(Runnable r)
		{
			Thread thread = new Thread(r, "pool-worker-" + threadNumber.incrementAndGet());
			thread.setDaemon(true);
			return thread;
		}
	});

	private ThreadPool()
	{
	}

	public static boolean queueUserWorkItem(WaitCallback callback)
	{
		return queueUserWorkItem(callback, null);
	}

	public static boolean queueUserWorkItem(final WaitCallback callback, final Object state)
	{
		if (callback == null)
			throw new ArgumentNullException("callBack");
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				// The state given at queue time reaches the callback as is, or null when it was
				// queued without state.
				callback.invoke(state);
			}
		});
		return true;
	}

	public static boolean queueWorkItem(WaitCallback callback)
	{
		return queueUserWorkItem(callback, null);
	}

	public static boolean queue(Runnable work)
	{
		if (work == null)
			throw new ArgumentNullException("work");
		executor.execute(work);
		return true;
	}
}
