/*
 * Argument exception for a value outside its allowed range; it can also hold the offending value,
 * which it adds to the message after the parameter note.
 */
package com.aspose.email.system.exceptions;

public class ArgumentOutOfRangeException extends ArgumentException
{
	private static final long serialVersionUID = 1L;

	private static final String RANGE_MESSAGE = "Specified argument was out of the range of valid values.";

	private Object actualValue;

	public ArgumentOutOfRangeException()
	{
		super(RANGE_MESSAGE);
	}

	/** As in .NET, the single argument is the name of the parameter that was out of range. */
	public ArgumentOutOfRangeException(String paramName)
	{
		super(RANGE_MESSAGE, paramName);
	}

	/**
	 * The parameter name comes first here and the message second, the reverse of the base class's
	 * two-string constructor.
	 */
	public ArgumentOutOfRangeException(String paramName, String message)
	{
		super(message, paramName);
	}

	public ArgumentOutOfRangeException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public ArgumentOutOfRangeException(String paramName, Object actualValue, String message)
	{
		super(message, paramName);
		this.actualValue = actualValue;
	}

	@Override
	public String getMessage()
	{
		String message = super.getMessage();
		// Added after the base class's parameter note. Example: name "index" and value 7 give "...
		// (Parameter 'index') Actual value was 7."
		if (actualValue != null)
		{
			return message + " Actual value was " + actualValue + ".";
		}
		return message;
	}
}
