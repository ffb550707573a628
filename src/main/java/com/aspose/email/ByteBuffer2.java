package com.aspose.email;

/**
 * Base64 (RFC 2045) for the "B" encoded words of RFC 2047: write() encodes bytes into a buffer,
 * breaking the encoded text with CRLF SPACE before a line would exceed the line length (whole
 * 4-character groups only, so each line decodes on its own; a negative length means no breaks);
 * encode() decodes base64 text in place.
 */
class ByteBuffer2
{
	private static final byte[] LINE_BREAK = {13, 10, 32};
	private final int lineLength;
	private final ByteBuffer buffer = new ByteBuffer();
	private int lineCount;
	private final byte[] pending = new byte[3];
	private int pendingCount;

	ByteBuffer2()
	{
		this(-1);
	}

	ByteBuffer2(int lineLength)
	{
		this.lineLength = lineLength;
	}

	/**
	 * The encoded text written so far.
	 */
	ByteBuffer getBuffer()
	{
		// A partial group is written here with '=' padding. A write after this call starts a new
		// group after that padding.
		flushPending();
		return buffer;
	}

	void write(byte[] data, int offset, int count)
	{
		for (int i = offset; i < offset + count; i++)
		{
			// Every 3 input bytes become 4 base64 characters as soon as the group fills.
			pending[pendingCount++] = data[i];
			if (pendingCount == 3)
			{
				writeGroup(3);
			}
		}
	}

	private void flushPending()
	{
		if (pendingCount > 0)
		{
			writeGroup(pendingCount);
		}
	}

	private void writeGroup(int count)
	{
		// For example, "Ma" (0x4D, 0x61) gives bits 0x4D6100, encoded as "TWE=".
		int bits = (pending[0] & 0xFF) << 16;
		if (count > 1)
		{
			bits |= (pending[1] & 0xFF) << 8;
		}
		if (count > 2)
		{
			bits |= pending[2] & 0xFF;
		}
		byte[] group = new byte[4];
		group[0] = Base64Codec.tables.encodeTable[(bits >> 18) & 0x3F];
		group[1] = Base64Codec.tables.encodeTable[(bits >> 12) & 0x3F];
		group[2] = count > 1 ? Base64Codec.tables.encodeTable[(bits >> 6) & 0x3F] : (byte) '=';
		group[3] = count > 2 ? Base64Codec.tables.encodeTable[bits & 0x3F] : (byte) '=';
		// lineCount > 0 means a break never opens the text or leaves a line empty, even when
		// lineLength is below 4.
		if (lineLength > 0 && lineCount > 0 && lineCount + 4 > lineLength)
		{
			buffer.write(LINE_BREAK);
			lineCount = 0;
		}
		buffer.write(group);
		lineCount += 4;
		pendingCount = 0;
	}

	/**
	 * Decodes the base64 text in data[offset, offset + count) into data from offset on; returns
	 * the number of decoded bytes. Characters outside the base64 alphabet are skipped.
	 */
	int encode(byte[] data, int offset, int count)
	{
		int bits = 0;
		int bitCount = 0;
		int written = offset;
		for (int i = offset; i < offset + count; i++)
		{
			int c = data[i] & 0xFF;
			if (c == '=')
			{
				break;
			}
			if (c >= Base64Codec.tables.decodeTable.length)
			{
				continue;
			}
			int value = Base64Codec.tables.decodeTable[c] & 0xFF;
			if (value > 63)
			{
				continue;
			}
			bits = (bits << 6) | value;
			bitCount += 6;
			if (bitCount >= 8)
			{
				bitCount -= 8;
				data[written++] = (byte) (bits >> bitCount);
				bits &= (1 << bitCount) - 1;
			}
		}
		return written - offset;
	}
}
