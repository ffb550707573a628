/*
 * IOException subtype that may record a file name. Only the (message, fileName) constructor stores
 * the name, and it is never added to the message.
 */
package com.aspose.email.system.exceptions;

public class FileNotFoundException extends IOException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Null unless the (message, fileName) constructor ran.
	 */
	private String fileName;

	public FileNotFoundException()
	{
		super("Unable to find the specified file.");
	}

	public FileNotFoundException(String message)
	{
		super(message);
	}

	public FileNotFoundException(String message, Throwable innerException)
	{
		super(message, innerException);
	}

	public FileNotFoundException(String message, String fileName)
	{
		super(message);
		this.fileName = fileName;
	}

	public String getFileName()
	{
		return fileName;
	}
}
