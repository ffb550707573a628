/*
 * Checked exception named for an aborted thread; its constructors only pass an optional message
 * and cause to Exception.
 */
package com.aspose.email.system.exceptions;

public class ThreadAbortException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ThreadAbortException()
	{
		super();
	}

	public ThreadAbortException(String message)
	{
		super(message);
	}

	public ThreadAbortException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
