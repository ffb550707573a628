/*
 * InvalidOperationException subtype that can name the disposed object and adds that name to the
 * message when the message is read.
 */
package com.aspose.email.system.exceptions;

public class ObjectDisposedException extends InvalidOperationException
{
	private static final long serialVersionUID = 1L;

	private String objectName;

	/** As in .NET, the single argument is the name of the disposed object. */
	public ObjectDisposedException(String objectName)
	{
		this(objectName, "Cannot access a disposed object.");
	}

	public ObjectDisposedException(String objectName, String message)
	{
		super(message);
		this.objectName = objectName;
	}

	public ObjectDisposedException(String message, Throwable innerException)
	{
		// Leaves objectName null, so getMessage adds no object note.
		super(message, innerException);
	}

	@Override
	public String getMessage()
	{
		String message = super.getMessage();
		// A null or empty name leaves the message unchanged. Example: name "stream" with the
		// default message reads as Cannot access a disposed object. Object name: 'stream'.
		if (objectName != null && objectName.length() > 0)
		{
			return message + " Object name: '" + objectName + "'.";
		}
		return message;
	}
}
