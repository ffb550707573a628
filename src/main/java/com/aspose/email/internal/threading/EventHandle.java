package com.aspose.email.internal.threading;

import com.aspose.email.system.threading.WaitHandle;

/**
 * A wait handle signalled by {@link #set()}, like .NET's EventWaitHandle; mode 0 resets automatically
 * after releasing one waiter, mode 1 stays signalled until {@link #reset()}.
 */
public class EventHandle extends WaitHandle
{
	public EventHandle(boolean initialState, int mode)
	{
		// Any mode other than 0 gives the manual-reset behaviour of mode 1.
		super(initialState, mode == 0);
	}
}
