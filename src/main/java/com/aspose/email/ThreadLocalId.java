/*
 * Gives each thread a sequential id on its first request and offers a timed wait. The ids come
 * from a shared atomic counter, so the first thread to ask gets 0, the next gets 1, and so on.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import java.util.concurrent.atomic.AtomicInteger;

class ThreadLocalId
{
	private static final ManualResetEvent sleepEvent = new ManualResetEvent(false);
	private static final AtomicInteger nextId = new AtomicInteger(0);

	private static final ThreadLocal<Integer> threadId = new ThreadLocal()
	{
		protected Integer nextValue()
		{
			return ThreadLocalId.nextId.getAndIncrement();
		}

		@Override
		protected Object initialValue()
		{
			return nextValue();
		}
	};

	public static int currentThreadId()
	{
		return threadId.get().intValue();
	}

	/**
	 * No code in this class sets sleepEvent, so each call blocks for the full timeout.
	 */
	public static void waitFor(int milliseconds)
	{
		sleepEvent.waitOne(milliseconds);
	}
}
