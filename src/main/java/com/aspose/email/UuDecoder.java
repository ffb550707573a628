/*
 * Incremental uudecoder: transformBlock collects input bytes into a 130-byte line buffer up to
 * each newline, and processLine classifies the line through the state field. State 0 means not
 * started, 1 means no data line yet, 2 means after a data line with content, and 3 means after a
 * zero-length line or the end marker. Each data line is decoded four characters to three bytes
 * straight into the output, and when output space runs out mid-group, up to three decoded bytes
 * wait in pendingBytes for the next call. The LimitState reports bytes consumed and produced and
 * whether the block finished; a finished last block returns state to 0 so the instance can be
 * reused.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.lang.MathUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;

/** 
 Uudecoding codec.
*/
class UuDecoder extends Base64Codec implements Cloneable
{
	/**
	 * pendingIndex is the next pending byte to emit and pendingCount is how many remain.
	 */
	private byte[] pendingBytes = new byte[3];
	private int pendingIndex;
	private int pendingCount;
	private byte[] lineBuffer = new byte[130];
	/**
	 * The number of decoded bytes still owed by the current line, taken from its length character.
	 */
	private int expectedLength;
	/**
	 * Position of the next 4-character group; processLine starts it at 1 to skip the length
	 * character.
	 */
	private int lineIndex;
	private int bufferLength;
	private static final byte[] endMarker = TextEncoding.getStandard().getBytes(StringDecoder.decode(new byte[]{}));
	/**
	 * Text after the mode digits on the begin line, kept when it is at most 128 bytes and returned
	 * by getTrailer.
	 */
	private byte[] trailingBytes;
	private boolean inLine;
	private static final byte[] beginMarker = TextEncoding.getStandard().getBytes(StringDecoder.decode(new byte[]{}));
	private int state;

	@Override
	final Base64Codec copyState() throws CloneNotSupportedException
	{
		UuDecoder instance = TypeConverter.castTo(super.clone(), UuDecoder.class);
		// The arrays are passed through deepClone for the new instance, while super.clone()
		// supplies the scalar fields.
		instance.pendingBytes = TypeConverter.castTo(Array.unboxing(Array.boxing(this.pendingBytes).deepClone()), byte[].class);
		instance.lineBuffer = TypeConverter.castTo(Array.unboxing(Array.boxing(this.lineBuffer).deepClone()), byte[].class);
		if (this.trailingBytes != null)
		{
			instance.trailingBytes = TypeConverter.castTo(Array.unboxing(Array.boxing(this.trailingBytes).deepClone()), byte[].class);
		}
		return instance;
	}

	@Override
	final void transformBlock(byte[] input, int inOffset, int inUpperBound, byte[] output, int outOffset, int outUpperBound, boolean isLast, LimitState state)
	{
		Base64Codec.checkRanges(input, inOffset, inUpperBound, output, outOffset, outUpperBound);
		// A fresh stream clears the per-line counters before any input is read.
		if (this.state == 0)
		{
			inLine = false;
			bufferLength = 0;
			expectedLength = 0;
			pendingCount = 0;
			this.state = 1;
		}

		int i = inOffset + inUpperBound;

		// count and limit hold the starting offsets here and are turned into deltas at the end; i
		// marks the end of the input range.
		state.setCount(inOffset);
		state.setLimit(outOffset);
		if (pendingCount != 0)
		{
			int copy = MathUtil.min(outUpperBound, pendingCount);
			// copy is 1 to 3, so bit 2 writes two bytes and bit 1 writes one more; for example, 3
			// writes 2+1.
			if ((copy & 2) != 0)
			{
				output[outOffset++] = pendingBytes[pendingIndex++];
				output[outOffset++] = pendingBytes[pendingIndex++];
			}
			if ((copy & 1) != 0)
			{
				output[outOffset++] = pendingBytes[pendingIndex++];
			}
			outUpperBound -= copy;
			pendingCount -= copy;
			if (pendingCount != 0)
			{
				// The output is still too small, so the call reports no input used and copy bytes
				// written, and disabled, so the caller must call again.
				state.setCount(0);
				state.setLimit(copy);
				state.setEnabled(false);
				return;
			}
			pendingIndex = 0;
		}

		byte[] _quad = new byte[4];

		do
		{
			if (inLine)
			{
				// Whole groups are limited by both output space and bytes owed. For example, 10
				// free bytes and 7 owed give 2 groups (6 bytes), leaving 1 byte for the
				// partial-group step.
				int blocks = MathUtil.min(outUpperBound / 3, expectedLength / 3);
				for (int k = 0; k < blocks; k++)
				{
					_quad[0] = UuDecoder.uuDecodeByte(lineBuffer[lineIndex]);
					_quad[1] = UuDecoder.uuDecodeByte(lineBuffer[lineIndex + 1]);
					_quad[2] = UuDecoder.uuDecodeByte(lineBuffer[lineIndex + 2]);
					_quad[3] = UuDecoder.uuDecodeByte(lineBuffer[lineIndex + 3]);
					// Packs four 6-bit values a b c d into a<<2|b>>4, b<<4|c>>2 and c<<6|d.
					output[outOffset] = (byte)((_quad[0] & 0xff) << 2 | (_quad[1] & 0xff) >> 4);
					output[outOffset + 1] = (byte)((_quad[1] & 0xff) << 4 | (_quad[2] & 0xff) >> 2);
					output[outOffset + 2] = (byte)((_quad[2] & 0xff) << 6 | _quad[3] & 0xff);
					lineIndex += 4;
					outOffset += 3;
				}
				expectedLength -= 3 * blocks;
				outUpperBound -= 3 * blocks;
				pendingCount = 0;
				// The last short group, or a group that does not fit, is decoded into pendingBytes
				// and emitted as far as space allows.
				if (0 < outUpperBound && 0 < expectedLength)
				{
					_quad[0] = UuDecoder.uuDecodeByte(lineBuffer[lineIndex]);
					_quad[1] = UuDecoder.uuDecodeByte(lineBuffer[lineIndex + 1]);
					_quad[2] = UuDecoder.uuDecodeByte(lineBuffer[lineIndex + 2]);
					_quad[3] = UuDecoder.uuDecodeByte(lineBuffer[lineIndex + 3]);
					pendingCount = MathUtil.min(expectedLength, 3);
					pendingIndex = 0;
					pendingBytes[0] = (byte)((_quad[0] & 0xff) << 2 | (_quad[1] & 0xff) >> 4);
					pendingBytes[1] = (byte)((_quad[1] & 0xff) << 4 | (_quad[2] & 0xff) >> 2);
					pendingBytes[2] = (byte)((_quad[2] & 0xff) << 6 | _quad[3] & 0xff);
					expectedLength -= pendingCount;
					lineIndex += 4;
					int copy = MathUtil.min(outUpperBound, pendingCount);
					if ((copy & 2) != 0)
					{
						output[outOffset++] = pendingBytes[pendingIndex++];
						output[outOffset++] = pendingBytes[pendingIndex++];
					}
					if ((copy & 1) != 0)
					{
						output[outOffset++] = pendingBytes[pendingIndex++];
					}
					outUpperBound -= copy;
					pendingCount -= copy;
				}
				// A fully delivered line frees the buffer for the next one.
				if (expectedLength == 0)
				{
					lineIndex = 0;
					bufferLength = 0;
					inLine = false;
				}
				if (outUpperBound == 0)
				{
					break;
				}
			}

			while (i != inOffset || (isLast && bufferLength != 0))
			{
				// On the last block, a missing newline is supplied so that an unterminated final
				// line is still processed.
				byte ch = i != inOffset ? input[inOffset++] : (byte)'\n';
				if ('\n' == ch)
				{
					if (!processLine() && expectedLength != 0)
					{
						throw new EmailException2(StringDecoder.decode(new byte[]{}));
					}

					// A data line with bytes leaves the read loop so the outer loop decodes it
					// before more input is read.
					if (expectedLength != 0)
					{
						inLine = true;
						break;
					}
					// Lines without data are dropped.
					bufferLength = 0;
				}
				else
				{
					if (bufferLength == lineBuffer.length)
					{
						throw new EmailException2(StringDecoder.decode(new byte[]{}));
					}
					lineBuffer[bufferLength++] = ch;
				}
			}
		}
		while (inLine);

		state.setCount(inOffset - state.getCount());
		state.setLimit(outOffset - state.getLimit());
		// The block is done only when all input is consumed and, on the last block, nothing is
		// pending or still decoding.
		state.setEnabled(i == inOffset && (!isLast || (pendingCount == 0 && !inLine)));
		if (isLast && state.isEnabled())
		{
			this.state = 0;
		}
	}

	@Override
	protected void dispose(boolean value)
	{
		super.dispose(value);
	}

	@Override
	final void reset()
	{
		// State 0 makes the next transformBlock reinitialise its counters.
		state = 0;
		trailingBytes = null;
	}

	private static byte uuDecodeByte(byte b)
	{
		// A backtick decodes to 0; any other byte subtracts the space code and keeps six bits, so
		// 'M' (77) becomes 45.
		return b == '`' ? (byte)0 : (byte)(((b & 0xff) - (' ')) & 0x3f);
	}

	private boolean processLine()
	{
		expectedLength = 0;
		int bufferLengthOld = bufferLength;
		// Trailing whitespace is trimmed, but the original length is kept so trailing spaces that
		// are real data can be restored.
		while (bufferLength > 0 && Base64Codec.isWhitespace(lineBuffer[bufferLength - 1]))
		{
			bufferLength--;
		}

		if (bufferLength == 0)
		{
			return true;
		}

		// header line: octal mode digits followed by the trailing text
		if (state == 1)
		{
			if (Base64Codec.matchesPrefix(lineBuffer, 0, beginMarker, bufferLength))
			{
				// The first six bytes are skipped, then whitespace. The line needs octal digits
				// (48 to 55) and whitespace, and the rest becomes the trailer. A malformed begin
				// line is still accepted, just without a trailer.
				int pos = 6;
				int len = bufferLength - pos;
				while (len != 0 && Base64Codec.isWhitespace(lineBuffer[pos]))
				{
					pos++;
					len--;
				}
				if (len == 0 || (lineBuffer[pos] & 0xff) < 48 || (lineBuffer[pos] & 0xff) > 55)
				{
					return true;
				}
				do
				{
					pos++;
				}
				while (--len != 0 && (lineBuffer[pos] & 0xff) >= 48 && (lineBuffer[pos] & 0xff) <= 55);
				if (len == 0 || !Base64Codec.isWhitespace(lineBuffer[pos]))
				{
					return true;
				}
				do
				{
					pos++;
				}
				while (--len != 0 && Base64Codec.isWhitespace(lineBuffer[pos]));

				if (len <= 128)
				{
					trailingBytes = new byte[len];
					Base64Codec.copyRange(lineBuffer, pos, trailingBytes, 0, len);
				}
				return true;
			}
		}
			// line after encoded block reached
		else if (state == 3)
		{
			// After the terminating line, every further line is accepted and ignored.
			return true;
		}
		else if (Base64Codec.matchesPrefix(lineBuffer, 0, beginMarker, bufferLength))
		{
			return true;
		}

		// the first character gives the decoded length of the line
		while (true)
		{
			// i decoded bytes need 4 characters per full group, remainder+1 for a short group and
			// 1 length character; u counts missing padding. For example, i=5 gives l=8 and u=1, so
			// 8 or 9 characters are valid.
			int i = UuDecoder.uuDecodeByte(lineBuffer[0]) & 0xff;
			int l = i % 3;
			int u = 0;
			if (l != 0)
			{
				l++;
				u = 4 - l;
			}
			l += (4 * (i / 3)) + 1;
			if (bufferLength < l)
			{
				// A trimmed line that is too short is restored from the untrimmed length if that
				// was long enough; otherwise it is not a data line.
				if (bufferLengthOld < l)
				{
					break;
				}
				bufferLength = l;
			}
			// One extra trailing character is tolerated and dropped; any other length rejects the
			// line.
			if (l != bufferLength && l + u != bufferLength)
			{
				if (l + 1 != bufferLength && l + u + 1 != bufferLength)
				{
					break;
				}
				bufferLength--;
			}
			expectedLength = i;
			// Missing padding is filled with spaces, which decode to 0, so the last group has four
			// characters.
			if (u != 0 && l == bufferLength)
			{
				lineBuffer[l] = (byte)' ';
				if (u > 1)
				{
					lineBuffer[l + 1] = (byte)' ';
				}
				bufferLength += u;
			}
			// The length character is removed from the count and skipped through lineIndex=1.
			bufferLength--;
			lineIndex = 1;
			if (this.expectedLength == 0)
			{
				state = 3;
			}
			else
			{
				state = 2;
			}
			return true;
		}

		// A line that is not valid data is accepted only if it starts with the end marker.
		if (Base64Codec.matchesPrefix(lineBuffer, 0, endMarker, bufferLength))
		{
			state = 3;
			return true;
		}
		return false;
	}

	public String getTrailer()
	{
		// Without a captured trailer, this returns text decoded from an empty byte array.
		if (trailingBytes != null)
		{
			return TextEncoding.getStandard().getString(trailingBytes);
		}
		return StringDecoder.decode(new byte[0]);
	}
}
