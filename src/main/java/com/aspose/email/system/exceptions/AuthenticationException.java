/*
 * A distinct unchecked type that callers can catch separately; it has only the base Exception's
 * three constructors.
 */
package com.aspose.email.system.exceptions;

public class AuthenticationException extends Exception
{
	private static final long serialVersionUID = 1L;

	public AuthenticationException()
	{
		super();
	}

	public AuthenticationException(String message)
	{
		super(message);
	}

	public AuthenticationException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
