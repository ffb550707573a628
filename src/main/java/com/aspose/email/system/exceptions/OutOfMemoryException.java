/*
 * Checked exception named for running out of memory; its constructors only pass an optional
 * message and cause to Exception.
 */
package com.aspose.email.system.exceptions;

public class OutOfMemoryException extends Exception
{
	private static final long serialVersionUID = 1L;

	public OutOfMemoryException()
	{
		super();
	}

	public OutOfMemoryException(String message)
	{
		super(message);
	}

	public OutOfMemoryException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
