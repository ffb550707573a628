package com.aspose.email.internal.readers;

import com.aspose.email.system.io.Stream;

/**
 * Picks the reader for the byte order mark of a TIFF header: 0x4D4D ("MM") is big endian, anything
 * else ("II", 0x4949) little endian.
 */
public final class TiffStreamReaderFactory
{
	private TiffStreamReaderFactory()
	{
	}

	public static TiffStreamReader create(Stream stream, int byteOrder)
	{
		// Only the exact value 0x4D4D picks big-endian order. Any other mark is read as
		// little-endian, not rejected.
		if (byteOrder == 0x4D4D)
		{
			return new TiffBigEndianStreamReader(stream);
		}

		return new TiffStreamReader(stream);
	}
}
