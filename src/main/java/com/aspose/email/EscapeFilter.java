package com.aspose.email;

/**
 * Decides which characters a markup writer must escape and writes their escapes.
 */
interface EscapeFilter
{
	/**
	 * Writes the escape of ch into dest at offset[0] (advancing it) within maxLen characters;
	 * false when it does not fit.
	 */
	boolean escapeChar(char ch, char[] dest, int[] offset, int maxLen);

	/**
	 * The table of the characters that need escaping, filled into result.
	 */
	byte[] encodeStatus(byte[] result);

	boolean isAsciiOnly();

	boolean needsEscape(char ch);
}
