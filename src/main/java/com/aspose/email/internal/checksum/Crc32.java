package com.aspose.email.internal.checksum;

import com.aspose.email.system.io.Stream;

import java.util.zip.CRC32;

/**
 * The standard CRC-32 (ISO-HDLC, as used by PNG and zip).
 */
public class Crc32
{
	private final CRC32 crc = new CRC32();

	public void update(byte[] buffer, int offset, int count)
	{
		crc.update(buffer, offset, count);
	}

	public void update(byte[] buffer)
	{
		crc.update(buffer, 0, buffer.length);
	}

	public int getValue()
	{
		// CRC32 returns an unsigned value in a long. The cast keeps the 32 bits, so values above
		// 0x7FFFFFFF come out negative.
		return (int) crc.getValue();
	}

	public void reset()
	{
		crc.reset();
	}

	/** The CRC-32 of the stream's content from its current position to its end. */
	public int compute(Stream stream)
	{
		// Earlier updates are discarded. The stream is left at its end.
		crc.reset();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = stream.read(buffer, 0, buffer.length)) > 0)
			crc.update(buffer, 0, n);
		return (int) crc.getValue();
	}
}
