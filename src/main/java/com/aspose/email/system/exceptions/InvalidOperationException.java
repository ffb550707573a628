/*
 * Unchecked exception type, and the base of ObjectDisposedException, so handlers that catch this
 * one also catch disposal errors.
 */
package com.aspose.email.system.exceptions;

public class InvalidOperationException extends Exception
{
	private static final long serialVersionUID = 1L;

	public InvalidOperationException()
	{
		super();
	}

	public InvalidOperationException(String message)
	{
		super(message);
	}

	public InvalidOperationException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
