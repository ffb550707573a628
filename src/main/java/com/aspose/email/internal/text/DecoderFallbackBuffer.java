package com.aspose.email.internal.text;

/**
 * Hands out, char by char, what a decoder fallback reads in place of undecodable bytes
 * (.NET DecoderFallbackBuffer).
 */
public abstract class DecoderFallbackBuffer
{
	/**
	 * Returns true when there are chars to hand out in place of the bytes.
	 */
	public abstract boolean fallback(byte[] bytesUnknown, int index);

	public abstract char getNextChar();

	public abstract int getRemaining();
}
