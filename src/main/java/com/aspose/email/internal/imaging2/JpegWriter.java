package com.aspose.email.internal.imaging2;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

/**
 * Writes JPEG data to a stream: bytes and big-endian 16-bit values.
 */
public class JpegWriter
{
	private final Stream stream;

	public JpegWriter(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		this.stream = stream;
	}

	public Stream getStream()
	{
		return stream;
	}

	public void writeByte(byte value)
	{
		stream.writeByte(value);
	}

	public void writeUInt16(int value)
	{
		// Only the low 16 bits are used: 300 is written as 0x01 0x2C.
		stream.writeByte((byte)((value >> 8) & 0xFF));
		stream.writeByte((byte)(value & 0xFF));
	}

	public void write(byte[] buffer, int offset, int count)
	{
		stream.write(buffer, offset, count);
	}

	/**
	 * Writes a marker: 0xFF and its code.
	 */
	public void writeMarker(int code)
	{
		stream.writeByte((byte)0xFF);
		// Only the low byte of code is written, for example 0xD8 for SOI.
		stream.writeByte((byte)code);
	}
}
