package com.aspose.email.system;

import com.aspose.email.system.threading.WaitHandle;

/** The status of an asynchronous operation. */
public interface IAsyncResult
{
	Object getAsyncState();

	WaitHandle getAsyncWaitHandle();

	/**
	 * True when the operation finished within the call that started it.
	 */
	boolean getCompletedSynchronously();

	boolean isCompleted();
}
