/*
 * Unchecked exception type with only the base Exception's three constructors and no state of its
 * own.
 */
package com.aspose.email.system.exceptions;

public class FormatException extends Exception
{
	private static final long serialVersionUID = 1L;

	public FormatException()
	{
		super();
	}

	public FormatException(String message)
	{
		super(message);
	}

	public FormatException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
