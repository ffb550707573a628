package com.aspose.email;

import com.aspose.email.internal.io.BinaryStreamWriter;
import com.aspose.email.system.io.Stream;

/**
 * Writes runs of zero bytes: the empty space of a new file, and freed blocks.
 */
class ZeroFiller
{
	private static final int CHUNK = 8192;

	static void fillZeros(BinaryStreamWriter writer, int count)
	{
		fillStreamZeros(writer.getBaseStream(), count);
	}

	static void fillStreamZeros(Stream stream, int count)
	{
		// The buffer holds at most 8192 bytes and is written repeatedly; a count of 20000 writes
		// 8192, 8192, 3616. A zero or negative count writes nothing.
		byte[] zeros = new byte[Math.min(CHUNK, Math.max(count, 0))];
		int remaining = count;
		while (remaining > 0)
		{
			int n = Math.min(remaining, zeros.length);
			stream.write(zeros, 0, n);
			remaining -= n;
		}
	}
}
