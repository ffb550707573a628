/*
 * Exception type that isValidCompoundFile throws, wrapping any runtime failure raised while
 * parsing a compound file's structure.
 */
package com.aspose.email;

/**
 * The exception throwing by {@code FileFormatUtil.isValidCompoundFile()}.
 */
public class FileCorruptedException extends AsposeException {
	
	private static final long serialVersionUID = 1L;

	public FileCorruptedException()
	{
	}

	public FileCorruptedException(String message)
	{
		super(message);
	}

	public FileCorruptedException(String message, Throwable inner)
	{
		super(message, inner);
	}
}
