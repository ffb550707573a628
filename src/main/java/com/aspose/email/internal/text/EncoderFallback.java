/*
 * Supplies the text an encoding writes in place of a character it cannot map. A fallback creates a
 * fresh buffer for each unmappable run and the encoder calls fallback on it. The encoder then
 * reads replacement chars with getNextChar until it gets 0 or getRemaining reaches zero.
 */
package com.aspose.email.internal.text;

/**
 * Decides what an encoding writes for a character it cannot map (.NET EncoderFallback).
 */
public abstract class EncoderFallback
{
	/**
	 * One shared '?' instance; TextEncoding starts every encoding with it.
	 */
	private static final EncoderFallback REPLACEMENT = new ReplacementEncoderFallback("?");

	public static EncoderFallback getReplacementFallback()
	{
		return REPLACEMENT;
	}

	public abstract EncoderFallbackBuffer createFallbackBuffer();

	public abstract int getMaxCharCount();

	/** Writes a fixed replacement string for each unmappable character. */
	public static final class ReplacementEncoderFallback extends EncoderFallback
	{
		private final String replacement;

		public ReplacementEncoderFallback(String replacement)
		{
			if (replacement == null)
			{
				throw new com.aspose.email.system.exceptions.ArgumentNullException("replacement");
			}
			this.replacement = replacement;
		}

		@Override
		public EncoderFallbackBuffer createFallbackBuffer()
		{
			return new StringFallbackBuffer(replacement);
		}

		@Override
		public int getMaxCharCount()
		{
			// TextEncoding multiplies its maximum byte count by this value, taking at least 1.
			return replacement.length();
		}

		@Override
		public boolean equals(Object obj)
		{
			// Equality is by replacement text, so TextEncoding.equals treats two '?' fallbacks as
			// equal.
			return obj instanceof ReplacementEncoderFallback && ((ReplacementEncoderFallback) obj).replacement.equals(replacement);
		}

		@Override
		public int hashCode()
		{
			return replacement.hashCode();
		}
	}

	static final class StringFallbackBuffer extends EncoderFallbackBuffer
	{
		private final String replacement;
		private String pending = "";
		private int index;

		StringFallbackBuffer(String replacement)
		{
			this.replacement = replacement;
		}

		@Override
		public boolean fallback(char charUnknown, int index)
		{
			// Each call restarts from the beginning of the replacement. An empty replacement
			// returns false, which tells the caller to write nothing.
			pending = replacement;
			this.index = 0;
			return pending.length() != 0;
		}

		@Override
		public boolean fallback(char charUnknownHigh, char charUnknownLow, int index)
		{
			// one replacement per surrogate pair, as .NET does
			return fallback(charUnknownHigh, index);
		}

		@Override
		public char getNextChar()
		{
			return index < pending.length() ? pending.charAt(index++) : (char) 0;
		}

		@Override
		public boolean movePrevious()
		{
			// Steps back only over chars already handed out.
			if (index <= 0)
			{
				return false;
			}
			index--;
			return true;
		}

		@Override
		public int getRemaining()
		{
			return pending.length() - index;
		}

		@Override
		public void reset()
		{
			pending = "";
			index = 0;
		}
	}
}
