/*
 * Unchecked exception type, thrown above by the read-only views of SortedList when a change is
 * attempted.
 */
package com.aspose.email.system.exceptions;

public class NotSupportedException extends Exception
{
	private static final long serialVersionUID = 1L;

	public NotSupportedException()
	{
		super();
	}

	public NotSupportedException(String message)
	{
		super(message);
	}

	public NotSupportedException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
