/*
 * Passes each write, flush and close straight to the wrapped library stream, so closing the
 * adapter also closes that stream.
 */
package com.aspose.email.internal.streams;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * A Java output stream that writes to a library stream.
 */
public class OutputStreamAdapter extends OutputStream
{
	private final Stream stream;

	public OutputStreamAdapter(Stream stream)
	{
		if (stream == null)
			throw new ArgumentNullException("stream");
		this.stream = stream;
	}

	public Stream getStream()
	{
		return stream;
	}

	@Override
	public void write(int b)
	{
		// Only the low eight bits of the int are written, as OutputStream requires: 0x1FF writes
		// 0xFF.
		stream.writeByte((byte) b);
	}

	@Override
	public void write(byte[] b, int off, int len)
	{
		stream.write(b, off, len);
	}

	@Override
	public void flush()
	{
		stream.flush();
	}

	@Override
	public void close()
	{
		stream.close();
	}
}
