package com.aspose.email.internal.zlib;

/**
 * Thrown when compressed data is corrupt or a (de)compressor is misused.
 */
public class ZlibException extends com.aspose.email.system.exceptions.Exception
{
	/**
	 * Fixed version id, so serialized instances stay compatible while the fields do not change.
	 */
	private static final long serialVersionUID = 1L;

	public ZlibException()
	{
		super();
	}

	public ZlibException(String message)
	{
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause, so its stack trace is not lost.
	 */
	public ZlibException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
