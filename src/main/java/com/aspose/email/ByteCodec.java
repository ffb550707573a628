package com.aspose.email;

/**
 * Compressed RTF ([MS-OXRTFCP]), the format of PR_RTF_COMPRESSED: a 16-byte header (size of the
 * rest, raw size, "LZFu" or "MELA", CRC-32 of the compressed bytes) then LZ77 runs over a
 * 4096-byte dictionary preloaded with common RTF text, or the raw RTF ("MELA").
 */
class ByteCodec
{
	/**
	 * Read little-endian from offset 8, so the bytes appear in the data as these characters in
	 * order.
	 */
	private static final int COMPRESSED = 0x75465A4C; // "LZFu"
	private static final int UNCOMPRESSED = 0x414C454D; // "MELA"
	private static final int HEADER_SIZE = 16;
	/**
	 * The 4-bit length field holds the length minus 2, so a match runs 2 to 17 bytes.
	 */
	private static final int MAX_MATCH = 17;
	private static final String INITIAL_DICTIONARY =
		"{\\rtf1\\ansi\\mac\\deff0\\deftab720{\\fonttbl;}{\\f0\\fnil \\froman \\fswiss \\fmodern \\fscript "
		+ "\\fdecor MS Sans SerifSymbolArialTimes New RomanCourier{\\colortbl\\red0\\green0\\blue0\r\n\\par "
		+ "\\pard\\plain\\f0\\fs20\\b\\i\\u\\tab\\tx";

	/**
	 * The RTF held by compressed RTF data.
	 */
	byte[] decompress(byte[] data)
	{
		return new RtfDecompressor().decompress(data);
	}

	/**
	 * The RTF held by the data, or null when the data is not compressed RTF.
	 */
	byte[] decode(byte[] data)
	{
		// Data shorter than the 16-byte header cannot be compressed RTF.
		if (data == null || data.length < HEADER_SIZE)
		{
			return null;
		}
		int type = readInt32(data, 8);
		if (type != COMPRESSED && type != UNCOMPRESSED)
		{
			return null;
		}
		return decompress(data);
	}

	/**
	 * Compresses RTF into the "LZFu" form.
	 */
	byte[] compress(byte[] rtf)
	{
		byte[] dictionary = new byte[4096];
		for (int i = 0; i < INITIAL_DICTIONARY.length(); i++)
		{
			dictionary[i] = (byte) INITIAL_DICTIONARY.charAt(i);
		}
		// Writing starts right after the preloaded text, as the decompressor's dictionary does.
		int writePosition = INITIAL_DICTIONARY.length();
		int dictionaryFill = INITIAL_DICTIONARY.length();

		java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream(rtf.length / 2 + 32);
		// A run is one control byte and up to 8 items of 1 or 2 bytes each, so at most 17 bytes.
		byte[] run = new byte[1 + 8 * 2];
		int runLength = 1;
		int control = 0;
		int bit = 0;
		int position = 0;
		boolean finished = false;
		while (!finished)
		{
			if (position >= rtf.length)
			{
				// the end marker: a reference to the current write position
				control |= 1 << bit;
				// Offset in the high 12 bits and a length nibble of 0. A reference to the write
				// position itself marks the end.
				run[runLength++] = (byte) (writePosition >> 4);
				run[runLength++] = (byte) ((writePosition & 0xF) << 4);
				bit++;
				finished = true;
			}
			else
			{
				int bestLength = 0;
				int bestOffset = 0;
				int limit = Math.min(MAX_MATCH, rtf.length - position);
				// Tries every filled slot, oldest first, and stops early once a match reaches the
				// longest possible length.
				for (int start = 0; start < dictionaryFill && bestLength < limit; start++)
				{
					int candidate = (writePosition - dictionaryFill + start) & 0xFFF;
					// A reference to the write position is the end marker, so it never stands for
					// data.
					if (candidate == writePosition)
					{
						continue;
					}
					int length = 0;
					while (length < limit && matches(dictionary, candidate, length, writePosition, rtf, position))
					{
						length++;
					}
					if (length > bestLength)
					{
						bestLength = length;
						bestOffset = candidate;
					}
				}
				// A one-byte match would cost two bytes, so the byte is written as a literal
				// instead.
				if (bestLength >= 2)
				{
					control |= 1 << bit;
					// For example, offset 0x123 with length 5 gives 0x1233, written high byte
					// first.
					int reference = (bestOffset << 4) | (bestLength - 2);
					run[runLength++] = (byte) (reference >> 8);
					run[runLength++] = (byte) reference;
					for (int i = 0; i < bestLength; i++)
					{
						dictionary[writePosition] = rtf[position++];
						writePosition = (writePosition + 1) & 0xFFF;
					}
					dictionaryFill = Math.min(4096, dictionaryFill + bestLength);
				}
				else
				{
					run[runLength++] = rtf[position];
					dictionary[writePosition] = rtf[position++];
					writePosition = (writePosition + 1) & 0xFFF;
					dictionaryFill = Math.min(4096, dictionaryFill + 1);
				}
				bit++;
			}
			// The last run may hold fewer than 8 items; its unused control bits stay 0.
			if (bit == 8 || finished)
			{
				run[0] = (byte) control;
				output.write(run, 0, runLength);
				runLength = 1;
				control = 0;
				bit = 0;
			}
		}

		byte[] body = output.toByteArray();
		byte[] result = new byte[HEADER_SIZE + body.length];
		// The size counts everything after this field: the other 12 header bytes plus the body.
		writeInt32(result, 0, body.length + 12);
		writeInt32(result, 4, rtf.length);
		writeInt32(result, 8, COMPRESSED);
		// The CRC covers the compressed body only, not the header.
		writeInt32(result, 12, (int) Hasher.create(0L, 0L).computeHash(body));
		System.arraycopy(body, 0, result, HEADER_SIZE, body.length);
		return result;
	}

	/**
	 * Stores RTF uncompressed in the "MELA" form.
	 */
	static byte[] wrapUncompressed(byte[] rtf)
	{
		byte[] result = new byte[HEADER_SIZE + rtf.length];
		writeInt32(result, 0, rtf.length + 12);
		writeInt32(result, 4, rtf.length);
		writeInt32(result, 8, UNCOMPRESSED);
		// The uncompressed form carries no CRC, so the field is 0.
		writeInt32(result, 12, 0);
		System.arraycopy(rtf, 0, result, HEADER_SIZE, rtf.length);
		return result;
	}

	// A match may run into the bytes it writes itself, as the decompressor copies byte by byte.
	private static boolean matches(byte[] dictionary, int candidate, int length, int writePosition, byte[] rtf, int position)
	{
		int source = (candidate + length) & 0xFFF;
		int distance = (writePosition - candidate) & 0xFFF;
		// Past the distance, the match reads the bytes it writes itself. For example, distance 1
		// with length 4 repeats the previous byte four times.
		byte value = length < distance ? dictionary[source] : rtf[position + length - distance];
		return value == rtf[position + length];
	}

	private static int readInt32(byte[] data, int offset)
	{
		return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8) | ((data[offset + 2] & 0xFF) << 16)
			| ((data[offset + 3] & 0xFF) << 24);
	}

	private static void writeInt32(byte[] data, int offset, int value)
	{
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >> 8);
		data[offset + 2] = (byte) (value >> 16);
		data[offset + 3] = (byte) (value >> 24);
	}
}
