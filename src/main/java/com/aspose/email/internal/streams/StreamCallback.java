package com.aspose.email.internal.streams;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Work that writes to a library stream, on behalf of a caller who handed in a Java output stream;
 * {@link StreamCallbackHelper} runs it and delivers what was written.
 */
public abstract class StreamCallback
{
	/**
	 * This is the caller's stream; StreamCallbackHelper refuses to run the callback when it is
	 * null.
	 */
	private final OutputStream outputStream;

	protected StreamCallback(OutputStream outputStream)
	{
		this.outputStream = outputStream;
	}

	public OutputStream getOutputStream()
	{
		return outputStream;
	}

	/**
	 * Writes into the buffer it is given, and whatever is left there is copied out afterwards.
	 */
	public abstract void invoke(Stream stream);
}
