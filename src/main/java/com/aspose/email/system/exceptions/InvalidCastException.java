/*
 * Unchecked exception type with the base Exception's message and cause constructors and nothing
 * more.
 */
package com.aspose.email.system.exceptions;

public class InvalidCastException extends Exception
{
	private static final long serialVersionUID = 1L;

	public InvalidCastException()
	{
		super();
	}

	public InvalidCastException(String message)
	{
		super(message);
	}

	public InvalidCastException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
