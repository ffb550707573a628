package com.aspose.email.internal.common;

/**
 * GC.Collect(): asks the runtime to reclaim unused memory.
 */
public final class MemoryCleaner
{
	private MemoryCleaner()
	{
	}

	public static void release()
	{
		// Only a request: the runtime may ignore it, and this call does not promise memory is
		// freed.
		System.gc();
	}
}
