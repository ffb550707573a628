/*
 * A fallback is a factory of fallback buffers. Decoder.convert asks for a new buffer for each bad
 * byte run and copies out its chars. The shared replacement instance reads U+FFFD.
 */
package com.aspose.email.internal.text;

/**
 * Decides what an encoding reads for bytes it cannot decode (.NET DecoderFallback).
 */
public abstract class DecoderFallback
{
	private static final DecoderFallback REPLACEMENT = new ReplacementDecoderFallback("\uFFFD");

	public static DecoderFallback getReplacementFallback()
	{
		return REPLACEMENT;
	}

	public abstract DecoderFallbackBuffer createFallbackBuffer();

	public abstract int getMaxCharCount();

	/** Reads a fixed replacement string for each undecodable byte sequence. */
	public static final class ReplacementDecoderFallback extends DecoderFallback
	{
		private final String replacement;

		public ReplacementDecoderFallback(String replacement)
		{
			if (replacement == null)
			{
				throw new com.aspose.email.system.exceptions.ArgumentNullException("replacement");
			}
			this.replacement = replacement;
		}

		@Override
		public DecoderFallbackBuffer createFallbackBuffer()
		{
			return new DecoderFallbackBuffer()
			{
				private String pending = "";
				private int index;

				@Override
				public boolean fallback(byte[] bytesUnknown, int index)
				{
					// Every bad sequence gets the whole replacement, whatever bytes or index are
					// given; false for an empty replacement tells the caller to insert nothing.
					pending = replacement;
					this.index = 0;
					return pending.length() != 0;
				}

				@Override
				public char getNextChar()
				{
					// Returns 0 once the text is used up, which Decoder.convert also treats as the
					// end.
					return index < pending.length() ? pending.charAt(index++) : (char) 0;
				}

				@Override
				public int getRemaining()
				{
					return pending.length() - index;
				}
			};
		}

		@Override
		public int getMaxCharCount()
		{
			return replacement.length();
		}

		@Override
		public boolean equals(Object obj)
		{
			// Two replacement fallbacks are equal when their strings are equal, which keeps this
			// consistent with hashCode.
			return obj instanceof ReplacementDecoderFallback && ((ReplacementDecoderFallback) obj).replacement.equals(replacement);
		}

		@Override
		public int hashCode()
		{
			return replacement.hashCode();
		}
	}
}
