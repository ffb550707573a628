package com.aspose.email.internal.tasks;

import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.ArrayDeque;

/**
 * Runs queued tasks one after another, in order, on pool threads.
 */
public class TaskQueue
{
	private final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
	private boolean running;

	public void enqueue(Runnable task)
	{
		if (task == null)
			throw new ArgumentNullException("task");
		synchronized (tasks)
		{
			tasks.addLast(task);
			if (running)
				return;
			running = true;
		}
		ThreadPool.queue(this::drain);
	}

	public int getCount()
	{
		synchronized (tasks)
		{
			return tasks.size();
		}
	}

	private void drain()
	{
		while (true)
		{
			Runnable task;
			synchronized (tasks)
			{
				task = tasks.pollFirst();
				if (task == null)
				{
					running = false;
					return;
				}
			}
			try
			{
				task.run();
			}
			catch (RuntimeException ex)
			{
				com.aspose.email.internal.tracing.Trace.writeLine(ex.toString(), ex);
			}
		}
	}
}
