package com.aspose.email.internal.threading;

/**
 * Work posted to a {@link Dispatcher}, given the state object it was posted with.
 */
public interface DispatchCallback
{
	/**
	 * Runs on the dispatcher's thread; an exception it throws reaches the caller of queue.
	 */
	void execute(Object state);
}
