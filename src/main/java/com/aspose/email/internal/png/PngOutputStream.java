package com.aspose.email.internal.png;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 * Writes the bytes of a PNG file to a stream; integers go out in network (big-endian) order.
 */
public class PngOutputStream
{
	private final Stream stream;

	public PngOutputStream(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		this.stream = stream;
	}

	public Stream getStream()
	{
		return this.stream;
	}

	public void write(byte[] buffer, int offset, int count)
	{
		this.stream.write(buffer, offset, count);
	}

	public void writeUInt32(long value)
	{
		// Only the low 32 bits are written. 0x0102030405 goes out as 02 03 04 05.
		byte[] bytes = new byte[]
		{
			(byte)((value >> 24) & 0xFF),
			(byte)((value >> 16) & 0xFF),
			(byte)((value >> 8) & 0xFF),
			(byte)(value & 0xFF)
		};
		// No chunk framing or CRC is added here.
		this.stream.write(bytes, 0, 4);
	}
}
