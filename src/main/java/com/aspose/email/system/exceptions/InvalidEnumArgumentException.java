/*
 * Argument exception for an integer that matches no value of an enum type.
 */
package com.aspose.email.system.exceptions;

public class InvalidEnumArgumentException extends ArgumentException
{
	private static final long serialVersionUID = 1L;

	public InvalidEnumArgumentException()
	{
		super();
	}

	public InvalidEnumArgumentException(String message)
	{
		super(message);
	}

	public InvalidEnumArgumentException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public InvalidEnumArgumentException(String argumentName, int invalidValue, Class<?> enumClass)
	{
		// Names the argument, the rejected number and the enum's simple name (empty when the class
		// is null), and also stores the argument name, so getMessage adds it again as the
		// parameter note.
		super("The value of argument '" + argumentName + "' (" + invalidValue + ") is invalid for Enum type '"
				+ (enumClass == null ? "" : enumClass.getSimpleName()) + "'.", argumentName);
	}
}
