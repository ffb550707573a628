/*
 * FormatException subtype named for URIs; each constructor forwards an optional message and cause
 * to the parent unchanged.
 */
package com.aspose.email.system.exceptions;

public class UriFormatException extends FormatException
{
	private static final long serialVersionUID = 1L;

	public UriFormatException()
	{
		super();
	}

	public UriFormatException(String message)
	{
		super(message);
	}

	public UriFormatException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
