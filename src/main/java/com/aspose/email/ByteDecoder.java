package com.aspose.email;

/**
 * Decodes quoted-printable (RFC 2045) bytes in place: "=XX" escapes become their byte, soft line
 * breaks ("=" at the end of a line) are dropped.
 */
class ByteDecoder
{
	/**
	 * Decodes data[offset, offset + count) into data from offset on; returns the decoded length.
	 */
	int decode(byte[] data, int offset, int count)
	{
		int written = offset;
		int end = offset + count;
		for (int i = offset; i < end; i++)
		{
			int c = data[i] & 0xFF;
			if (c != '=')
			{
				data[written++] = (byte) c;
				continue;
			}
			// A soft break may end with a bare LF or with CRLF.
			if (i + 1 < end && data[i + 1] == '\n')
			{
				i += 1;
				continue;
			}
			if (i + 2 < end && data[i + 1] == '\r' && data[i + 2] == '\n')
			{
				i += 2;
				continue;
			}
			if (i + 2 < end)
			{
				int high = ContentCodec.HexTable.digitValues[data[i + 1] & 0xFF] & 0xFF;
				int low = ContentCodec.HexTable.digitValues[data[i + 2] & 0xFF] & 0xFF;
				// A value of 16 or more marks a byte that is no hex digit.
				if (high < 16 && low < 16)
				{
					data[written++] = (byte) ((high << 4) | low);
					i += 2;
					continue;
				}
			}
			// An "=" without two hex digits after it, or too near the end, is kept as it stands.
			data[written++] = (byte) c;
		}
		return written - offset;
	}
}
