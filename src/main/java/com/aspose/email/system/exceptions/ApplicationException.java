/*
 * Unchecked exception type adding nothing to the base Exception: built with no message, a message,
 * or a message with a cause.
 */
package com.aspose.email.system.exceptions;

public class ApplicationException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ApplicationException()
	{
		super();
	}

	public ApplicationException(String message)
	{
		super(message);
	}

	public ApplicationException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
