package com.aspose.email.internal.threading;

/**
 * The manual-reset event a client waits on between checks.
 */
public class SyncLock extends ManualResetEvent
{
	public SyncLock(boolean initialState)
	{
		// Adds nothing to ManualResetEvent.
		super(initialState);
	}
}
