package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

/**
 * Base of the content transfer codecs (base64, quoted-printable, uuencode, ...): each turns
 * blocks of input bytes into output bytes and keeps its state between blocks.
 */
abstract class Base64Codec implements IDisposable
{
	/**
	 * The upper-case hexadecimal digits, as used by the quoted-printable "=XX" escapes.
	 */
	static final byte[] mvEntries = {
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
	};

	/**
	 * The line break ending an encoded line (CRLF).
	 */
	static final byte[] LINE_END = {13, 10};

	/**
	 * The base64 alphabet (RFC 2045) and its reverse: the value of each byte as a base64 digit,
	 * 0xFF for a byte that is none.
	 */
	static final class tables
	{
		static final byte[] encodeTable = {
			'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
			'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
			'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
			'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
		};
		static final byte[] decodeTable = new byte[128];

		static
		{
			// Bytes outside the alphabet keep 0xFF, so one lookup rejects them. The table covers
			// only 0-127, so a byte of 128 or more must be checked before the lookup.
			java.util.Arrays.fill(decodeTable, (byte) 0xFF);
			for (int i = 0; i < encodeTable.length; i++)
			{
				// Every alphabet character is ASCII, so the index stays within the 128 entries;
				// for example 'a' (97) gets the value 26.
				decodeTable[encodeTable[i]] = (byte) i;
			}
		}

		private tables()
		{
		}
	}

	/**
	 * Transforms input[inOffset, inOffset + inCount) into output[outOffset, outOffset + outCount).
	 * state gets the input bytes consumed (count), the output bytes written (limit) and whether
	 * everything given, and at the end of the input everything pending, was written (enabled).
	 */
	abstract void transformBlock(byte[] input, int inOffset, int inCount, byte[] output, int outOffset, int outCount, boolean flush, LimitState state);

	/**
	 * Forgets the state kept between blocks.
	 */
	abstract void reset();

	/**
	 * A codec in the same state as this one.
	 */
	abstract Base64Codec copyState() throws CloneNotSupportedException;

	Base64Codec copy() throws CloneNotSupportedException
	{
		return copyState();
	}

	/**
	 * Transforms the whole of the input stream (from its current position) into the output stream.
	 */
	void transform(Stream input, Stream output)
	{
		if (input == null)
		{
			throw new ArgumentNullException("input");
		}
		if (output == null)
		{
			throw new ArgumentNullException("output");
		}
		// The output buffer need not hold a whole converted block. transformBlock reports how much
		// input it consumed, and the rest of the block is fed again.
		byte[] inBuffer = new byte[4096];
		byte[] outBuffer = new byte[8192];
		LimitState state = new LimitState();
		boolean endOfInput = false;
		while (!endOfInput)
		{
			int read = input.read(inBuffer, 0, inBuffer.length);
			// A read of 0 or less ends the input. The last pass runs with an empty block and flush
			// set, so the codec writes out what it still holds.
			endOfInput = read <= 0;
			int offset = 0;
			int count = endOfInput ? 0 : read;
			// Repeats until the block is consumed. At the end of the input it also repeats until
			// the codec reports everything written; a flush pass that writes nothing ends the loop
			// too.
			do
			{
				transformBlock(inBuffer, offset, count, outBuffer, 0, outBuffer.length, endOfInput, state);
				output.write(outBuffer, 0, state.getLimit());
				// Consumption may fall short of what was given when the output filled up.
				offset += state.getCount();
				count -= state.getCount();
			}
			while (count > 0 || (endOfInput && !state.isEnabled() && state.getLimit() > 0));
		}
		// Clears the state kept between blocks, so the same codec can transform another stream.
		reset();
	}

	public void dispose()
	{
		dispose(true);
	}

	protected void dispose(boolean disposing)
	{
	}

	/**
	 * Checks the input and output ranges of a transformation.
	 */
	static void validateArguments(byte[] input, int inOffset, int inCount, byte[] output, int outOffset, int outCount)
	{
		// A null input is allowed only with a count of 0, as in a final flush. In that case only
		// the offset's sign is checked.
		if (input == null && inCount != 0)
		{
			throw new ArgumentNullException("input");
		}
		if (inOffset < 0 || (input != null && inOffset > input.length))
		{
			throw new ArgumentOutOfRangeException("inputOffset");
		}
		// Comparing against length minus offset keeps the sum from overflowing int.
		if (inCount < 0 || (input != null && inCount > input.length - inOffset))
		{
			throw new ArgumentOutOfRangeException("inputCount");
		}
		if (output == null)
		{
			throw new ArgumentNullException("output");
		}
		if (outOffset < 0 || outOffset > output.length)
		{
			throw new ArgumentOutOfRangeException("outputOffset");
		}
		if (outCount < 0 || outCount > output.length - outOffset)
		{
			throw new ArgumentOutOfRangeException("outputCount");
		}
	}

	static void checkArguments(byte[] input, int inOffset, int inCount, byte[] output, int outOffset, int outCount)
	{
		validateArguments(input, inOffset, inCount, output, outOffset, outCount);
	}

	static void checkRanges(byte[] input, int inOffset, int inCount, byte[] output, int outOffset, int outCount)
	{
		validateArguments(input, inOffset, inCount, output, outOffset, outCount);
	}

	static boolean isWhitespace(byte b)
	{
		return b == ' ' || b == '\t' || b == '\r' || b == '\n';
	}

	/**
	 * Whether buffer[offset ...] starts with prefix, length being the bytes available in buffer.
	 */
	static boolean matchesPrefix(byte[] buffer, int offset, byte[] prefix, int length)
	{
		// length bounds the bytes that may be read, which can be fewer than buffer.length.
		if (length - offset < prefix.length)
		{
			return false;
		}
		return regionMatches(buffer, offset, prefix, prefix.length);
	}

	/**
	 * Whether buffer[offset, offset + count) equals the first count bytes of other.
	 */
	static boolean regionMatches(byte[] buffer, int offset, byte[] other, int count)
	{
		// A range running past buffer, or a count longer than other, is a mismatch and not an
		// exception.
		if (offset + count > buffer.length || count > other.length)
		{
			return false;
		}
		for (int i = 0; i < count; i++)
		{
			if (buffer[offset + i] != other[i])
			{
				return false;
			}
		}
		return true;
	}

	static void copyRange(byte[] source, int sourceOffset, byte[] dest, int destOffset, int count)
	{
		// A negative count fails here with ArgumentException. Other bad ranges fail in
		// System.arraycopy with IndexOutOfBoundsException.
		if (count < 0)
		{
			throw new ArgumentException("count");
		}
		System.arraycopy(source, sourceOffset, dest, destOffset, count);
	}
}
