package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.errors.ImageException;
import com.aspose.email.internal.errors.UnsupportedOptionException;

/**
 * Reads the marker segments of a JPEG: markers, bytes and big-endian 16-bit values of segments.
 */
public class JpegSegmentReader
{
	private final JpegInputStream input;

	public JpegSegmentReader(JpegInputStream input)
	{
		this.input = input;
	}

	public JpegInputStream getInput()
	{
		return input;
	}

	public boolean canRead()
	{
		// False once a skip has moved past the end.
		return input.getPosition() < input.getLength();
	}

	/**
	 * Reads one byte into value[0]; fails at the end of the data.
	 */
	public void readByte(int[] value)
	{
		int b = input.read();
		if (b < 0)
		{
			throw new ImageException("Cannot parse file.", new UnsupportedOptionException("Not enough data in stream."));
		}
		value[0] = b;
	}

	/**
	 * Reads a big-endian 16-bit value into value[0].
	 */
	public void readUInt16(int[] value)
	{
		readByte(value);
		int high = value[0];
		readByte(value);
		// Bytes 0x01 0x2C give 300.
		value[0] = (high << 8) | value[0];
	}

	/**
	 * Reads up to count bytes into buffer; returns how many were read.
	 */
	public int read(byte[] buffer, int count)
	{
		int total = 0;
		while (total < count)
		{
			int read = input.read(buffer, total, count - total);
			// A result of 0 or less means the stream has ended, and the short count is returned.
			if (read <= 0)
			{
				break;
			}
			total += read;
		}
		return total;
	}

	public void skip(int count)
	{
		if (count > 0)
		{
			// Only the position moves. Nothing is read, and the position may pass the end.
			input.setPosition(input.getPosition() + count);
		}
	}

	/**
	 * Reads the next marker: skips bytes up to a 0xFF, then the fill bytes 0xFF, and returns the
	 * marker code as a signed byte (e.g. -40 for SOI). At the end of the data it returns EOI (-39).
	 */
	public byte readMarker()
	{
		int b = input.read();
		while (true)
		{
			while (b >= 0 && b != 0xFF)
			{
				b = input.read();
			}
			while (b == 0xFF)
			{
				b = input.read();
			}
			if (b < 0)
			{
				// The end of the data counts as EOI, so the caller's marker loops stop.
				return (byte)0xD9;
			}
			if (b != 0)
			{
				// The code is a signed byte: 0xD8 gives -40.
				return (byte)b;
			}
			// 0xFF00 is a stuffed data byte, not a marker
			b = input.read();
		}
	}
}
