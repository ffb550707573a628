package com.aspose.email.system.collections.generic;

/** Thrown when a key looked up in a dictionary is not there. */
public class KeyNotFoundException extends com.aspose.email.system.exceptions.Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Generic message. Dictionary and SortedDictionary pass their own message naming the key.
	 */
	public KeyNotFoundException()
	{
		super("The given key was not present in the dictionary.");
	}

	public KeyNotFoundException(String message)
	{
		super(message);
	}

	public KeyNotFoundException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
