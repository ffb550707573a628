package com.aspose.email.internal.threading;

/**
 * Work queued to the {@link ThreadPool}, given the state object it was queued with.
 */
public interface WaitCallback
{
	/**
	 * Runs on a pool worker thread; state is null when none was given.
	 */
	void invoke(Object state);
}
