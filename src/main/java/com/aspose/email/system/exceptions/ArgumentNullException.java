package com.aspose.email.system.exceptions;

public class ArgumentNullException extends ArgumentException
{
	private static final long serialVersionUID = 1L;

	private static final String NULL_MESSAGE = "Value cannot be null.";

	public ArgumentNullException()
	{
		super(NULL_MESSAGE);
	}

	/** As in .NET, the single argument is the name of the parameter that was null. */
	public ArgumentNullException(String paramName)
	{
		super(NULL_MESSAGE, paramName);
	}

	/**
	 * The parameter name comes first and the message second, the reverse of
	 * ArgumentException(String, String).
	 */
	public ArgumentNullException(String paramName, String message)
	{
		super(message, paramName);
	}

	public ArgumentNullException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
