package com.aspose.email.internal.threading;

/**
 * The manual-reset event its callers wait on.
 */
public class WaitEvent extends ManualResetEvent
{
	public WaitEvent(boolean initialState)
	{
		// Adds nothing to ManualResetEvent.
		super(initialState);
	}
}
