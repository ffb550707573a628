/*
 * Turns each byte into two lowercase hex digits, high nibble first; null throws and an empty array
 * gives an empty string.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Hexadecimal text of bytes (lower case, two digits a byte).
 */
public final class HexEncoder
{
	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	private HexEncoder()
	{
	}

	public static String toHex(byte[] data)
	{
		if (data == null)
			throw new ArgumentNullException("data");
		char[] text = new char[data.length * 2];
		for (int i = 0; i < data.length; i++)
		{
			// The mask drops sign extension, so byte -1 gives 15 here and the byte prints as "ff".
			text[2 * i] = DIGITS[(data[i] >> 4) & 0x0F];
			text[2 * i + 1] = DIGITS[data[i] & 0x0F];
		}
		return new String(text);
	}
}
