/*
 * Unchecked exception type kept separate from ArgumentOutOfRangeException; it holds no parameter
 * name or value.
 */
package com.aspose.email.system.exceptions;

public class IndexOutOfRangeException extends Exception
{
	private static final long serialVersionUID = 1L;

	public IndexOutOfRangeException()
	{
		super();
	}

	public IndexOutOfRangeException(String message)
	{
		super(message);
	}

	public IndexOutOfRangeException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
