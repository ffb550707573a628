package com.aspose.email;

import com.aspose.email.system.threading.WaitHandle;

/**
 * A task that runs an operation on its own background thread until it ends or its token is cancelled
 * (a .NET Task created with an action, a state, a cancellation token and creation options).
 */
class ThreadTask extends AsyncOperation
{
	/** TaskCreationOptions.LongRunning: the task gets a dedicated thread, as every ThreadTask does. */
	static final int LONG_RUNNING = 2;

	/**
	 * @param operation the operation, called with the cancellation token
	 * @param cancellationToken the token that stops the task
	 * @param state the handle kept as the task's state ({@link #getAsyncState()})
	 * @param creationOptions the .NET creation options; {@link #LONG_RUNNING} is the only behaviour here
	 */
	ThreadTask(UnaryDelegate<Object> operation, CancellationToken cancellationToken, WaitHandle state, int creationOptions)
	{
		// AsyncOperation takes the state before the token, the reverse of this constructor's
		// order.
		super(operation, state, cancellationToken, 0);
	}
}
