package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.imaging.StreamContainer;

/**
 * The bytes of a JPEG: reads one byte at a time from a stream, -1 at its end.
 */
public class JpegInputStream
{
	private final StreamContainer stream;

	public JpegInputStream(StreamContainer stream)
	{
		this.stream = stream;
	}

	/**
	 * The next byte (0..255), or -1 at the end of the stream.
	 */
	public int read()
	{
		// Callers depend on -1 to detect the end of the data.
		return stream.readByte();
	}

	public int read(byte[] buffer, int offset, int count)
	{
		// May return fewer than count bytes, so JpegSegmentReader.read repeats the call.
		return stream.read(buffer, offset, count);
	}

	public long getPosition()
	{
		return stream.getPosition();
	}

	public void setPosition(long value)
	{
		stream.setPosition(value);
	}

	public long getLength()
	{
		return stream.getLength();
	}
}
