package com.aspose.email.system.exceptions;

/**
 * Base of the library's exceptions, after the .NET System.Exception: unchecked, with an inner
 * exception (the Java cause) and a default message naming the type when none is given.
 */
public class Exception extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public Exception()
	{
		super();
	}

	public Exception(String message)
	{
		super(message);
	}

	public Exception(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public Exception(Throwable innerException)
	{
		// The message is copied from the cause. A null cause gives a null message, which
		// getMessage replaces with the default text.
		super(innerException == null ? null : innerException.getMessage(), innerException);
	}

	public Throwable getInnerException()
	{
		return getCause();
	}

	public Class<?> getType()
	{
		// This gives the runtime class, so a subclass reports its own type.
		return getClass();
	}

	@Override
	public String getMessage()
	{
		String message = super.getMessage();
		if (message == null)
		{
			// getMessage never returns null. Example: a bare new FormatException() reads
			// "Exception of type 'com.aspose.email.system.exceptions.FormatException' was thrown."
			return "Exception of type '" + getClass().getName() + "' was thrown.";
		}
		return message;
	}
}
