package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * The "Q" encoding of RFC 2047 encoded words: encodeText() encodes text, breaking it with
 * CRLF SPACE before a line would exceed the line length; encode() decodes Q text in place.
 */
class QuotedPrintableConverter
{
	/**
	 * Encodes the text with the encoding: letters and digits stay, a space becomes "_", any
	 * other byte "=XX". An escape is never split over two lines.
	 */
	static String encodeText(String text, TextEncoding encoding, int lineLength)
	{
		byte[] bytes = encoding.getBytes(text);
		// Sized for the worst case, in which every byte becomes a three-character escape.
		StringBuilder sb = new StringBuilder(bytes.length * 3);
		int lineCount = 0;
		for (byte b : bytes)
		{
			// Masks to 0-255 so bytes above 127 give nibble indexes 0-15 instead of negative ones.
			int c = b & 0xFF;
			String piece;
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '!' || c == '*'
				|| c == '+' || c == '-' || c == '/')
			{
				piece = String.valueOf((char) c);
			}
			else if (c == ' ')
			{
				piece = "_";
			}
			else
			{
				// High nibble first, e.g. byte 233 gives "=" followed by entries 14 and 9.
				piece = "=" + (char) Base64Codec.mvEntries[c >> 4] + (char) Base64Codec.mvEntries[c & 0x0F];
			}
			// lineCount > 0 keeps a piece longer than the limit from starting with an empty line.
			if (lineLength > 0 && lineCount > 0 && lineCount + piece.length() > lineLength)
			{
				sb.append("\r\n ");
				lineCount = 0;
			}
			sb.append(piece);
			lineCount += piece.length();
		}
		return sb.toString();
	}

	/**
	 * Decodes the Q text in data[offset, offset + count) into data from offset on ("_" is a
	 * space, "=XX" a byte; a soft line break "=" CRLF is dropped); returns the number of
	 * decoded bytes.
	 */
	int encode(byte[] data, int offset, int count)
	{
		// Output never moves ahead of input, so decoding in place never overwrites unread bytes.
		int written = offset;
		int end = offset + count;
		for (int i = offset; i < end; i++)
		{
			int c = data[i] & 0xFF;
			if (c == '_')
			{
				data[written++] = ' ';
			}
			else if (c == '=' && i + 2 < end && data[i + 1] == '\r' && data[i + 2] == '\n')
			{
				i += 2;
			}
			else if (c == '=' && i + 2 < end
				&& (ContentCodec.HexTable.digitValues[data[i + 1] & 0xFF] & 0xFF) < 16
				&& (ContentCodec.HexTable.digitValues[data[i + 2] & 0xFF] & 0xFF) < 16)
			{
				data[written++] = (byte) ((ContentCodec.HexTable.digitValues[data[i + 1] & 0xFF] << 4)
					| ContentCodec.HexTable.digitValues[data[i + 2] & 0xFF]);
				i += 2;
			}
			else
			{
				data[written++] = (byte) c;
			}
		}
		return written - offset;
	}
}
