/*
 * Unchecked argument exception that can record a parameter name and adds it to the message when
 * the message is read.
 */
package com.aspose.email.system.exceptions;

public class ArgumentException extends Exception
{
	private static final long serialVersionUID = 1L;

	private String paramName;

	public ArgumentException()
	{
		super("Value does not fall within the expected range.");
	}

	public ArgumentException(String message)
	{
		super(message);
	}

	public ArgumentException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public ArgumentException(String message, String paramName)
	{
		super(message);
		this.paramName = paramName;
	}

	public ArgumentException(String message, String paramName, Throwable innerException)
	{
		super(message, innerException);
		this.paramName = paramName;
	}

	@Override
	public String getMessage()
	{
		String message = super.getMessage();
		// A null or empty name leaves the message unchanged. Example: message "Bad" with name
		// "key" reads as Bad (Parameter 'key').
		if (paramName != null && paramName.length() > 0)
		{
			return message + " (Parameter '" + paramName + "')";
		}
		return message;
	}
}
