/*
 * Expands compressed RTF in one pass over the byte array. The header fields are read
 * little-endian. The code then either copies the stored bytes out, or replays the LZ77 stream
 * through a 4096-byte ring dictionary that every output byte also enters. ensureCapacity grows the
 * output as needed, and trim cuts it to the bytes written.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;

/**
 * Decompresses compressed RTF ([MS-OXRTFCP]) as stored in PR_RTF_COMPRESSED: a 16-byte header
 * (compressed size, raw size, type "LZFu" or "MELA", CRC) and either the raw RTF ("MELA") or
 * LZ77 runs over a 4096-byte dictionary preloaded with common RTF text ("LZFu").
 */
class RtfDecompressor
{
	private static final int COMPRESSED = 0x75465A4C; // "LZFu"
	private static final int UNCOMPRESSED = 0x414C454D; // "MELA"
	private static final String INITIAL_DICTIONARY =
		"{\\rtf1\\ansi\\mac\\deff0\\deftab720{\\fonttbl;}{\\f0\\fnil \\froman \\fswiss \\fmodern \\fscript "
		+ "\\fdecor MS Sans SerifSymbolArialTimes New RomanCourier{\\colortbl\\red0\\green0\\blue0\r\n\\par "
		+ "\\pard\\plain\\f0\\fs20\\b\\i\\u\\tab\\tx";
	private static final int HEADER_SIZE = 16;

	/**
	 * The RTF text held by the compressed RTF data.
	 */
	byte[] decompress(byte[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException("data");
		}
		if (data.length < HEADER_SIZE)
		{
			throw new InvalidDataException("The compressed RTF header is incomplete.");
		}
		int compressedSize = readInt32(data, 0);
		int rawSize = readInt32(data, 4);
		int type = readInt32(data, 8);
		// the compressed size counts the bytes after its own field
		int end = Math.min(data.length, Math.max(HEADER_SIZE, compressedSize + 4));
		// end is compressedSize plus 4; for example, 100 gives 104, clamped to the array length
		// and to at least the header size. Stored data is copied up to rawSize or up to end,
		// whichever is shorter.
		if (type == UNCOMPRESSED)
		{
			int length = Math.max(0, Math.min(rawSize, end - HEADER_SIZE));
			byte[] raw = new byte[length];
			System.arraycopy(data, HEADER_SIZE, raw, 0, length);
			return raw;
		}
		if (type != COMPRESSED)
		{
			throw new InvalidDataException("Unknown compressed RTF type.");
		}

		byte[] dictionary = new byte[4096];
		for (int i = 0; i < INITIAL_DICTIONARY.length(); i++)
		{
			dictionary[i] = (byte) INITIAL_DICTIONARY.charAt(i);
		}
		// Writing starts just past the preloaded text and wraps at 4096 through the 0xFFF mask.
		int writePosition = INITIAL_DICTIONARY.length();

		byte[] output = new byte[Math.max(Math.min(rawSize, end - HEADER_SIZE), 0)];
		int outLength = 0;
		int position = HEADER_SIZE;
		while (position < end)
		{
			// Each control byte governs up to eight items, lowest bit first. A 0 bit marks one
			// literal byte, and a 1 bit marks a two-byte dictionary reference.
			int control = data[position++] & 0xFF;
			for (int bit = 0; bit < 8 && position < end; bit++)
			{
				if ((control & (1 << bit)) == 0)
				{
					byte b = data[position++];
					output = ensureCapacity(output, outLength + 1);
					output[outLength++] = b;
					dictionary[writePosition] = b;
					writePosition = (writePosition + 1) & 0xFFF;
				}
				else
				{
					// A reference needs two bytes; if fewer remain, decoding stops and returns the
					// output so far.
					if (position + 1 >= end)
					{
						return trim(output, outLength);
					}
					// The reference is big-endian: for 0x1234 the offset is 0x123 and the length
					// is 4 + 2 = 6, so a run is 2 to 17 bytes long.
					int reference = ((data[position] & 0xFF) << 8) | (data[position + 1] & 0xFF);
					position += 2;
					int offset = reference >>> 4;
					int length = (reference & 0xF) + 2;
					if (offset == writePosition)
					{
						// the end of the compressed data
						return trim(output, outLength);
					}
					output = ensureCapacity(output, outLength + length);
					// Each byte is written back to the dictionary as soon as it is copied, so a
					// reference can overlap the bytes it is producing and repeat them.
					for (int i = 0; i < length; i++)
					{
						byte b = dictionary[(offset + i) & 0xFFF];
						output[outLength++] = b;
						dictionary[writePosition] = b;
						writePosition = (writePosition + 1) & 0xFFF;
					}
				}
			}
		}
		return trim(output, outLength);
	}

	private static int readInt32(byte[] data, int offset)
	{
		return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8) | ((data[offset + 2] & 0xFF) << 16)
			| ((data[offset + 3] & 0xFF) << 24);
	}

	private static byte[] ensureCapacity(byte[] buffer, int required)
	{
		if (required <= buffer.length)
		{
			return buffer;
		}
		// Growth at least doubles the buffer, so repeated appends stay amortised linear.
		byte[] larger = new byte[Math.max(required, buffer.length * 2 + 16)];
		System.arraycopy(buffer, 0, larger, 0, buffer.length);
		return larger;
	}

	private static byte[] trim(byte[] buffer, int length)
	{
		if (length == buffer.length)
		{
			return buffer;
		}
		byte[] result = new byte[length];
		System.arraycopy(buffer, 0, result, 0, length);
		return result;
	}
}
