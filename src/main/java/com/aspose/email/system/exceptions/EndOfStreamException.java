/*
 * An IOException subtype with no extra state; handlers that catch IOException also catch it.
 */
package com.aspose.email.system.exceptions;

public class EndOfStreamException extends IOException
{
	private static final long serialVersionUID = 1L;

	public EndOfStreamException()
	{
		super();
	}

	public EndOfStreamException(String message)
	{
		super(message);
	}

	public EndOfStreamException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
