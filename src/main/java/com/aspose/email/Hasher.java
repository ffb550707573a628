/*
 * Computes a table-driven CRC-32 over bytes, starting from the value given to create and XORing
 * the result with xorOut. The 256-entry table is filled once, when the class loads. hash(String)
 * runs the same computation over the string's bytes in the Unicode text encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * The CRC-32 of [MS-PST] 5.3 (reflected polynomial 0xEDB88320, no final inversion), started
 * from a given value.
 */
class Hasher
{
	private static final long[] TABLE = new long[256];

	static
	{
		for (int n = 0; n < 256; n++)
		{
			long c = n;
			for (int k = 0; k < 8; k++)
			{
				c = (c & 1) != 0 ? 0xEDB88320L ^ (c >>> 1) : c >>> 1;
			}
			TABLE[n] = c;
		}
	}

	private final long initial;
	private final long xorOut;

	private Hasher(long initial, long xorOut)
	{
		// Both values are masked to 32 bits so that the long arithmetic below stays within an
		// unsigned 32-bit CRC.
		this.initial = initial & 0xFFFFFFFFL;
		this.xorOut = xorOut & 0xFFFFFFFFL;
	}

	static Hasher create(long initial, long xorOut)
	{
		return new Hasher(initial, xorOut);
	}

	long computeHash(byte[] data)
	{
		return computeHash(data, 0, data.length);
	}

	long computeHash(byte[] data, int offset, int count)
	{
		long crc = initial;
		for (int i = offset; i < offset + count; i++)
		{
			// The byte is sign-extended in the XOR, but the 0xFF mask keeps only its low eight
			// bits as the table index.
			crc = TABLE[(int) ((crc ^ data[i]) & 0xFF)] ^ (crc >>> 8);
		}
		// An empty range returns initial ^ xorOut.
		return (crc ^ xorOut) & 0xFFFFFFFFL;
	}

	long hash(String value)
	{
		return computeHash(TextEncoding.getUnicode().getBytes(value));
	}
}
