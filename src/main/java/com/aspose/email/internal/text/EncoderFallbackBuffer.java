package com.aspose.email.internal.text;

/**
 * Hands out, char by char, what an encoder fallback puts in place of an unmappable character
 * (.NET EncoderFallbackBuffer).
 */
public abstract class EncoderFallbackBuffer
{
	public abstract boolean fallback(char charUnknown, int index);

	public abstract boolean fallback(char charUnknownHigh, char charUnknownLow, int index);

	public abstract char getNextChar();

	public abstract boolean movePrevious();

	public abstract int getRemaining();

	public void reset()
	{
		// Reads until getNextChar returns char 0, the end mark the buffers in this package use.
		while (getNextChar() != (char) 0)
		{
			// drain what is left
		}
	}
}
