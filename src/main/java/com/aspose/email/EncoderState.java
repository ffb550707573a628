package com.aspose.email;

/**
 * The state shared by the tokenizers and encoders of the text conversion pipeline.
 * Holds the UTF-16 helpers for code points above the Basic Multilingual Plane.
 */
class EncoderState
{
	/**
	 * The number of UTF-16 code units of a code point (2 above U+FFFF).
	 */
	static int charCount(int codePoint)
	{
		return codePoint >= 0x10000 ? 2 : 1;
	}

	/**
	 * The high surrogate of a code point above U+FFFF.
	 */
	static char highSurrogate(int codePoint)
	{
		return (char) (0xD800 + ((codePoint - 0x10000) >> 10));
	}

	/**
	 * The low surrogate of a code point above U+FFFF.
	 */
	static char lowSurrogate(int codePoint)
	{
		return (char) (0xDC00 + ((codePoint - 0x10000) & 0x3FF));
	}
}
