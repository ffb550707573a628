package com.aspose.email.internal.xml;

/**
 * Thrown when XML text cannot be parsed or written (.NET XmlException).
 */
public class XmlException extends com.aspose.email.system.exceptions.Exception
{
	public XmlException(String message)
	{
		super(message);
	}

	/**
	 * The cause keeps the parser's or reader's own error.
	 */
	public XmlException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
