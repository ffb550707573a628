/*
 * Unchecked exception type with no state of its own; it just carries a message and an optional
 * cause.
 */
package com.aspose.email.system.exceptions;

public class NullReferenceException extends Exception
{
	private static final long serialVersionUID = 1L;

	public NullReferenceException()
	{
		super();
	}

	public NullReferenceException(String message)
	{
		super(message);
	}

	public NullReferenceException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
