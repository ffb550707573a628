/*
 * Runs a delegate on a background thread and exposes the run as an async result, whose wait handle
 * is set when the thread finishes by any path. The constructor builds the thread and hooks the
 * caller's cancellation token, so cancelling it stops the thread. It also hands that token the
 * same completion event. start must then be called to launch the run. Status is 2 until the body
 * runs and 3 while it runs. It then becomes 5 on a normal return, 6 on abort or cancellation, or 7
 * with the exception stored.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.threading.ManagedThread;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadStart;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ThreadAbortException;
import com.aspose.email.system.threading.WaitHandle;

class AsyncOperation implements IAsyncResult, IDisposable
{
	private Object asyncState;
	private CancellationToken token = new CancellationToken();
	private int timeout;
	private ManagedThread thread;
	/**
	 * Written on the worker thread and read by callers, so both sides go through statusLock.
	 */
	private int status = 2;
	private Object statusLock = new Object();
	private RuntimeException exception;

	private ManualResetEvent completedEvent = new ManualResetEvent(false);

	public AsyncOperation(final UnaryDelegate<Object> operation, Object state, final CancellationToken cancellationToken, int timeout)
	{
		thread = new ManagedThread(new ThreadStart()
		{
			@Override
			public void run()
			{
				try
				{
					AsyncOperation.this.setStatus(3);

					// The delegate receives the caller's token, not the private token that was
					// filled through copyTo.
					operation.handle(TypeConverter.toObject(cancellationToken));

					AsyncOperation.this.setStatus(5);

				}
				catch (ThreadAbortException e)
				{
					AsyncOperation.this.setStatus(6);

				}
				catch (OperationCanceledException e)
				{
					AsyncOperation.this.setStatus(6);

				}
				catch (RuntimeException e)
				{
					AsyncOperation.this.exception = e;
					AsyncOperation.this.setStatus(7);

				}
				finally
				{
					// This sits in finally so that waiters on the handle are released whether the
					// body returns, is cancelled or throws.
					AsyncOperation.this.completedEvent.set();

				}
			}
		});

		thread.setBackground(true);

		this.asyncState = state;

		cancellationToken.copyTo(token);
		this.timeout = timeout;

		// From here on, cancelling the caller's token stops the worker thread through
		// cancelThread.
		cancellationToken.setCallback(new Callback()
		{
			@Override
			public void invoke()
			{
				AsyncOperation.this.cancelThread();
			}

		});
		cancellationToken.setCanBeCanceled(true);
		cancellationToken.setWaitHandle(completedEvent);
	}

	/**
	 * Exceptions from stopping the thread are swallowed, so the cancellation callback does not
	 * pass them on.
	 */
	private void cancelThread()
	{
		try
		{
			thread.stop();
		}
		catch (Exception e)
		{
		}
	}

	public int getStatus()
	{
		synchronized (statusLock)
		{
			return status;
		}
	}

	void setStatus(int value)
	{
		synchronized (statusLock)
		{
			status = value;
		}
	}

	@Override
	public boolean isCompleted()
	{
		// Only a normal return counts; cancelled or failed runs report false.
		return getStatus() == 5;
	}

	public void start()
	{
		// The event is reset before the thread starts, so only this run's finally block can set
		// the handle.
		completedEvent.reset();
		thread.start();
	}

	@Override
	public void dispose()
	{
		if (thread.isAlive())
		{
			thread.stop();
		}
	}

	public void abort()
	{
		thread.abort();
	}

	public boolean waitFor(int milliseconds)
	{
		// This joins the thread itself rather than waiting on completedEvent, and returns the join
		// result.
		return thread.join(milliseconds);
	}

	@Override
	public Object getAsyncState()
	{
		return asyncState;
	}

	@Override
	public WaitHandle getAsyncWaitHandle()
	{
		return completedEvent;
	}

	@Override
	public boolean getCompletedSynchronously()
	{
		return false;
	}
}
