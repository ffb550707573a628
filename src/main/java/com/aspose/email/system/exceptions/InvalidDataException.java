/*
 * Unchecked exception type with no state of its own beyond the base Exception's message and cause.
 */
package com.aspose.email.system.exceptions;

public class InvalidDataException extends Exception
{
	private static final long serialVersionUID = 1L;

	public InvalidDataException()
	{
		super();
	}

	public InvalidDataException(String message)
	{
		super(message);
	}

	public InvalidDataException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
