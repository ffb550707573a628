package com.aspose.email.internal.streams;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Runs a {@link StreamCallback} against an in-memory stream (so the callback may seek) and then copies
 * everything written to the callback's Java output stream.
 */
public final class StreamCallbackHelper
{
	private static final int BUFFER_SIZE = 81920;

	private StreamCallbackHelper()
	{
	}

	public static void run(StreamCallback callback)
	{
		if (callback == null)
			throw new ArgumentNullException("callback");
		if (callback.getOutputStream() == null)
			throw new ArgumentNullException("stream");
		// The output is buffered in memory so the callback may seek, which means the whole output
		// is held until the callback returns.
		MemoryStream buffer = new MemoryStream();
		try
		{
			callback.invoke(buffer);
			// The copy happens only after invoke returns, so if the callback throws, nothing
			// reaches the output stream.
			copyTo(buffer, callback.getOutputStream());
		}
		finally
		{
			// The buffer is released even when the callback or the copy fails.
			buffer.close();
		}
	}

	public static void execute(StreamCallback callback)
	{
		run(callback);
	}

	public static void invoke(StreamCallback callback)
	{
		run(callback);
	}

	/**
	 * Copies the whole content of the stream (from its start when it can seek) to the output stream and
	 * flushes it.
	 */
	public static void copyTo(Stream source, OutputStream target)
	{
		if (source == null)
			throw new ArgumentNullException("source");
		if (target == null)
			throw new ArgumentNullException("target");
		// Rewinding makes the copy start at byte 0 wherever the writer stopped. A source that
		// cannot seek is copied from its current position.
		if (source.canSeek())
			source.setPosition(0);
		byte[] buffer = new byte[BUFFER_SIZE];
		try
		{
			int n;
			// The copy stops at the first read that returns 0 or less.
			while ((n = source.read(buffer, 0, buffer.length)) > 0)
				target.write(buffer, 0, n);
			target.flush();
		}
		catch (IOException ex)
		{
			// Java I/O failures are rethrown as the library's IOException with the same message.
			throw new com.aspose.email.system.exceptions.IOException(ex.getMessage());
		}
	}
}
