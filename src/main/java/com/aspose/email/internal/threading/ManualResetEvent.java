package com.aspose.email.internal.threading;

/**
 * A wait handle that stays signalled until it is reset.
 */
public class ManualResetEvent extends EventHandle
{
	public ManualResetEvent(boolean initialState)
	{
		// Mode 1 stays signalled until reset, releasing every waiter.
		super(initialState, 1);
	}
}
