/*
 * Turns base64 text into bytes incrementally. Characters are gathered four at a time into a 24-bit
 * buffer, and each quad gives up to three bytes. State survives between transformBlock calls, so
 * input and output may be split anywhere, and reset clears it for a new stream.
 */
package com.aspose.email;

import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.conversion.TypeConverter;

class Base64Decoder extends Base64Codec implements Cloneable
{
	/**
	 * Collected 6-bit values, newest in the low bits; a full quad fills 24 bits.
	 */
	private long bitBuffer;
	private int bitIndex;
	private int charCount;
	/**
	 * Decoded bytes still owed from the last quad; bitIndex picks which of its three bytes goes
	 * next.
	 */
	private int pendingBytes;
	private int padding;
	
	@Override
	final Base64Codec copyState() throws CloneNotSupportedException
	{
		return TypeConverter.cast(super.clone(), Base64Decoder.class);
	}

	// Decodes as much input as fits into the output; decoded bytes that did not fit stay pending for the next call.
	@Override
	final void transformBlock(byte[] source, int sourceOffset, int count, byte[] dest, int destOffset, int size, boolean toEnd, LimitState index)
	{
		Base64Codec.validateArguments(source, sourceOffset, count, dest, destOffset, size);

		index.setCount(sourceOffset);
		index.setLimit(destOffset);

		int endIndex = sourceOffset + count;
		// Owed bytes go out first; if they still do not all fit, no input is read.
		if (pendingBytes != 0)
		{
			int copy = MathHelper.min(size, pendingBytes);
			for (int n = 0; n < copy; ++n)
			{
				dest[destOffset++] = (byte)(bitBuffer >> (2 - bitIndex) * 8);
				++bitIndex;
			}
			size -= copy;
			pendingBytes -= copy;
			if (pendingBytes > 0)
			{
				index.setCount(0);
				index.setLimit(copy);
				index.setEnabled(false);
				return;
			}
		}
		while (sourceOffset < endIndex || toEnd)
		{
			while (sourceOffset < endIndex && charCount < 4)
			{
				byte val = source[sourceOffset];
				// Bytes outside the table, or mapping to 64 or more, are skipped and not counted;
				// '=' adds a zero sextet and a padding mark.
				if (val != '=' && (val & 0xFF) < tables.decodeTable.length)
				{
					val = tables.decodeTable[val & 0xff];
					if ((val & 0xFF) < 64)
					{
						bitBuffer = (bitBuffer << 6) | (val & 0xFF);
						++charCount;
					}
				}
				else if ((val & 0xFF) == '=')
				{
					bitBuffer = bitBuffer << 6;
					++charCount;
					++padding;
				}
				++sourceOffset;
			}
			// Three free bytes are required even when padding needs fewer; for example, a quad
			// ending in '==' has padding 2 and writes one byte.
			if (charCount == 4 && size > 2)
			{
				dest[destOffset] = (byte)(bitBuffer >> 16);
				--size;
				++destOffset;
				if (padding < 2)
				{
					dest[destOffset] = (byte)(bitBuffer >> 8);
					--size;
					++destOffset;
				}
				if (padding < 1)
				{
					dest[destOffset] = (byte)(bitBuffer);
					--size;
					++destOffset;
				}
				padding = 0;
				charCount = 0;
				continue;
			}
			else if (charCount == 4 || toEnd)
			{
				if (toEnd && charCount < 4)
				{
					bitBuffer = bitBuffer << 6 * (4 - charCount);
				}
				// Four unpadded sextets give 3 bytes; at the end, 2 sextets give 1 byte and 3 give
				// 2.
				pendingBytes = charCount - padding > 0 ? charCount - 1 - padding : 0;
				bitIndex = 0;
				while (pendingBytes > 0 && size > 0)
				{
					dest[destOffset++] = (byte)(bitBuffer >> (2 - bitIndex) * 8);
					++bitIndex;
					--size;
					--pendingBytes;
				}
				padding = 0;
				charCount = 0;
			}
			break;
		}
		index.setLimit(destOffset - index.getLimit());
		index.setCount(sourceOffset - index.getCount());
		// True only when all input was consumed with no partial quad or owed bytes left.
		index.setEnabled(sourceOffset == endIndex && pendingBytes == 0 && charCount == 0);
	}

	@Override
	final void reset()
	{
		pendingBytes = bitIndex = charCount = padding = 0;
		bitBuffer = 0L;
	}
}
