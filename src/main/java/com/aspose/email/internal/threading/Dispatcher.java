package com.aspose.email.internal.threading;

import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs posted work, one item at a time, on its own background thread.
 */
public class Dispatcher
{
	/**
	 * One daemon thread runs items in submission order and never keeps the JVM alive.
	 */
	private final ExecutorService queue = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "dispatcher");
		thread.setDaemon(true);
		return thread;
	});

	public ExecutorService getQueue()
	{
		return queue;
	}

	/**
	 * Runs the callback on the queue's thread and waits for it to finish; an exception it throws is
	 * thrown here.
	 */
	public static void queue(ExecutorService queue, final DispatchCallback callback, final Object state)
	{
		if (queue == null)
			throw new ArgumentNullException("queue");
		if (callback == null)
			throw new ArgumentNullException("callback");
		Future<?> done = queue.submit(new Runnable()
		{
			@Override
			public void run()
			{
				callback.execute(state);
			}
		});
		try
		{
			// Blocks until the callback ends, so it must not be called from the queue's own
			// thread, which would wait on itself forever.
			done.get();
		}
		catch (InterruptedException ex)
		{
			// The interrupt flag is restored before the interruption is reported as
			// ThreadAbortException.
			Thread.currentThread().interrupt();
			throw new com.aspose.email.system.exceptions.ThreadAbortException();
		}
		catch (ExecutionException ex)
		{
			// Unchecked exceptions and errors are rethrown as they are; any other cause is
			// wrapped, as text, in InvalidOperationException.
			Throwable cause = ex.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			if (cause instanceof Error)
				throw (Error) cause;
			throw new com.aspose.email.system.exceptions.InvalidOperationException(String.valueOf(cause));
		}
	}

	public void shutdown()
	{
		queue.shutdown();
	}
}
