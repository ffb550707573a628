package com.aspose.email.internal.tasks;

import java.util.ArrayDeque;

/**
 * Runs queued tasks one after another, in order, on pool threads.
 */
public class TaskQueue
{
	private final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();

	public int getCount()
	{
		// The deque is its own lock, and every access to it has to hold that lock.
		synchronized (tasks)
		{
			return tasks.size();
		}
	}
}
