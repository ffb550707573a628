/*
 * Forwards each read, available and close call to the wrapped library stream, so closing the
 * adapter closes that stream. Bulk reads map the library's short counts onto Java's end-of-stream
 * convention.
 */
package com.aspose.email.internal.streams;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * A Java input stream that reads from a library stream.
 */
public class InputStreamAdapter extends InputStream
{
	private final Stream stream;

	public InputStreamAdapter(Stream stream)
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
	public int read()
	{
		return stream.readByte();
	}

	@Override
	public int read(byte[] b, int off, int len)
	{
		if (len == 0)
			return 0;
		int n = stream.read(b, off, len);
		// A count of zero or less from the library stream becomes -1, the Java end-of-stream mark;
		// a zero-length request has already returned 0, so it is not mistaken for the end.
		return n <= 0 ? -1 : n;
	}

	@Override
	public int available()
	{
		if (!stream.canSeek())
			return 0;
		// A stream that cannot seek reports 0 because the rest is unknown; otherwise, for example,
		// length 10 and position 4 give 6, clamped to 0..Integer.MAX_VALUE.
		long left = stream.getLength() - stream.getPosition();
		return (int) Math.max(0, Math.min(Integer.MAX_VALUE, left));
	}

	@Override
	public void close()
	{
		stream.close();
	}
}
