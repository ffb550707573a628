/*
 * Checked exception named for overflow; its three constructors only hand an optional message and
 * cause to Exception unchanged.
 */
package com.aspose.email.system.exceptions;

public class OverflowException extends Exception
{
	private static final long serialVersionUID = 1L;

	public OverflowException()
	{
		super();
	}

	public OverflowException(String message)
	{
		super(message);
	}

	public OverflowException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
