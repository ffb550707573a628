package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * Turns text into the one-byte-per-char form that {@link ByteSlice} reads back with the header encoding.
 */
class StringEncoder
{
	/**
	 * Must use the same header encoding that ByteSlice decodes with, or the text will not
	 * round-trip.
	 */
	static byte[] toBytes(String text)
	{
		return TextEncoding.getHeaderEncoding().getBytes(text);
	}
}
