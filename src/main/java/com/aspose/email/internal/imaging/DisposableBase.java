package com.aspose.email.internal.imaging;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * Base of the disposable imaging objects: dispose() releases the resources once and marks the
 * object disposed; later uses throw ObjectDisposedException.
 */
public abstract class DisposableBase implements IDisposable
{
	private boolean disposed;

	public boolean isDisposed()
	{
		return this.disposed;
	}

	public void dispose()
	{
		// A second dispose does nothing.
		if (!this.disposed)
		{
			// The finally marks the object disposed even when the release throws, so a failing
			// release is not retried.
			try
			{
				releaseResources();
			}
			finally
			{
				this.disposed = true;
			}
		}
	}

	/**
	 * Throws when the object has already been disposed.
	 */
	public void verifyNotDisposed()
	{
		if (this.disposed)
		{
			throw new ObjectDisposedException(getClass().getName());
		}
	}

	/**
	 * Releases the resources held by the object; overrides call the base release last.
	 */
	protected void releaseResources()
	{
		// Setting the flag here too lets the end of a subclass release chain mark the object
		// disposed.
		this.disposed = true;
	}
}
