package com.aspose.email;

/**
 * Encodes bytes as quoted-printable (RFC 2045) for a single property value: every byte outside
 * printable ASCII, "=" and line breaks become "=XX"; lines are kept within 76 characters with
 * soft line breaks.
 */
class ByteEncoder
{
	private static final int MAX_LINE = 76;
	private final ByteBuffer output = new ByteBuffer();
	private int lineLength;

	void write(byte[] data, int offset, int count)
	{
		for (int i = offset; i < offset + count; i++)
		{
			int c = data[i] & 0xFF;
			boolean last = i == offset + count - 1;
			// A space or tab that is the last byte is escaped, so no line ends in whitespace.
			boolean literal = (c >= 33 && c <= 126 && c != '=') || ((c == ' ' || c == '\t') && !last);
			int width = literal ? 1 : 3;
			// One column is kept free for the "=" of a soft break, so no line exceeds 76
			// characters.
			if (lineLength + width > MAX_LINE - 1)
			{
				output.write(new byte[] {'=', 13, 10});
				lineLength = 0;
			}
			if (literal)
			{
				output.write(new byte[] {(byte) c});
			}
			else
			{
				// For example, 0xE9 becomes "=E9".
				output.write(new byte[] {'=', Base64Codec.mvEntries[c >> 4], Base64Codec.mvEntries[c & 0x0F]});
			}
			lineLength += width;
		}
	}

	/**
	 * The encoded bytes written so far.
	 */
	ByteBuffer getOutput()
	{
		return output;
	}
}
