/*
 * Unchecked base for the directory, file and end-of-stream exceptions here; it adds nothing to
 * Exception.
 */
package com.aspose.email.system.exceptions;

public class IOException extends Exception
{
	private static final long serialVersionUID = 1L;

	public IOException()
	{
		super();
	}

	public IOException(String message)
	{
		super(message);
	}

	public IOException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
