package com.aspose.email.internal.threading;

/**
 * The body of a {@link ManagedThread}.
 */
public interface ThreadStart
{
	/**
	 * Runs on the new thread; it should return when interrupted by abort.
	 */
	void run();
}
