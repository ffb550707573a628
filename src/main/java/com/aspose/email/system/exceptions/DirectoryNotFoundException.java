/*
 * An IOException subtype, so handlers that catch IOException also catch it; it adds only the three
 * standard constructors.
 */
package com.aspose.email.system.exceptions;

public class DirectoryNotFoundException extends IOException
{
	private static final long serialVersionUID = 1L;

	public DirectoryNotFoundException()
	{
		super();
	}

	public DirectoryNotFoundException(String message)
	{
		super(message);
	}

	public DirectoryNotFoundException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
