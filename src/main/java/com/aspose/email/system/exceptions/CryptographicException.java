/*
 * Unchecked exception type with no behavior of its own beyond the base Exception's message and
 * cause constructors.
 */
package com.aspose.email.system.exceptions;

public class CryptographicException extends Exception
{
	private static final long serialVersionUID = 1L;

	public CryptographicException()
	{
		super();
	}

	public CryptographicException(String message)
	{
		super(message);
	}

	public CryptographicException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
