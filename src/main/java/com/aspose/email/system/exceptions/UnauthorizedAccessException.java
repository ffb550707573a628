/*
 * Checked exception thrown here for denied file access and for a MemoryStream buffer that may not
 * be exposed; it carries message and cause.
 */
package com.aspose.email.system.exceptions;

public class UnauthorizedAccessException extends Exception
{
	private static final long serialVersionUID = 1L;

	public UnauthorizedAccessException()
	{
		super();
	}

	public UnauthorizedAccessException(String message)
	{
		super(message);
	}

	public UnauthorizedAccessException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
