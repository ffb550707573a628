/*
 * Unchecked exception type with only the base Exception's three constructors and no added
 * behavior.
 */
package com.aspose.email.system.exceptions;

public class NotImplementedException extends Exception
{
	private static final long serialVersionUID = 1L;

	public NotImplementedException()
	{
		super();
	}

	public NotImplementedException(String message)
	{
		super(message);
	}

	public NotImplementedException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
