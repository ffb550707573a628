package com.aspose.email;

/**
 * Thrown when a mail operation fails (for instance saving a message in a format that is not known).
 */
public class MailException extends AsposeException
{
	/**
	 * Fixed serialization version; change it only when the serialized form of the exception
	 * changes.
	 */
	private static final long serialVersionUID = 1L;

	public MailException()
	{
	}

	public MailException(String message)
	{
		super(message);
	}

	public MailException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
