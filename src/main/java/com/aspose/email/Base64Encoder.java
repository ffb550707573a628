/*
 * Turns bytes into base64 text incrementally, three input bytes to four characters, with optional
 * CRLF line breaks. State kept between transformBlock calls holds a partial input group, encoded
 * characters that did not fit, and any owed line break. The LimitState reports bytes consumed,
 * bytes written, and whether nothing is left over.
 */
package com.aspose.email;

import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Base64Encoder extends Base64Codec implements Cloneable
{
	private long bitBuffer;
	/**
	 * Input bytes held in bitBuffer for an unfinished group; flushPadding leaves it at -1.
	 */
	private int bitCount;
	private int bufferIndex;
	/**
	 * Characters of encodeBuffer still to be written, starting at bufferIndex.
	 */
	private int bufferRemaining;
	/**
	 * Line length in 4-character groups: 76 gives 19, and 0 turns line breaks off; lineCharCount
	 * counts the groups on the current line.
	 */
	private int charsPerLine;
	private int lineCharCount;
	/**
	 * True while a CRLF is owed because the output had fewer than two bytes free.
	 */
	private boolean endOfStream;
	private byte[] encodeBuffer = new byte[4];
	
	public Base64Encoder()
	{
		this(76);
	}

	/// <exception cref="ArgumentOutOfRangeException">The value is neither 0 nor 76.</exception>
	public Base64Encoder(int value)
	{
		this.setLineLength(value);
	}

	/// <exception cref="ArgumentOutOfRangeException">The value is neither 0 nor 76.</exception>
	public void setLineLength(int value)
	{
		if (value == 0 || value == 76)
		{
			this.charsPerLine = value / 4;
			return;
		}
		throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] { }));
	}

	@Override
	final Base64Codec copyState() throws CloneNotSupportedException
	{
		Base64Encoder encoder = TypeConverter.cast(super.clone(), Base64Encoder.class);
		encoder.encodeBuffer = TypeConverter.cast(Array.boxing(this.encodeBuffer).deepClone(), byte[].class);
		encoder.bitBuffer = this.bitBuffer;
		encoder.bitCount = this.bitCount;
		encoder.bufferIndex = this.bufferIndex;
		encoder.bufferRemaining = this.bufferRemaining;
		return encoder;
	}

	// Encodes as much input as fits into the output, inserting CRLF after each full line when line length is set.
	@Override
	final void transformBlock(byte[] source, int offset, int count, byte[] dest, int destOffset, int size, boolean toEnd, LimitState index)
	{
		Base64Codec.validateArguments(source, offset, count, dest, destOffset, size);
		index.setCount(offset);
		index.setLimit(destOffset);
		// A group left from an earlier call is finished first; if it still does not fit, nothing
		// is consumed and the call ends.
		if (this.bufferRemaining > 0)
		{
			int copyCount = MathHelper.min(this.bufferRemaining, size);
			for (int n = 0; n < copyCount; ++n)
			{
				dest[destOffset++] = this.encodeBuffer[this.bufferIndex++];
			}
			size -= copyCount;
			this.bufferRemaining -= copyCount;
			if (this.bufferRemaining > 0)
			{
				index.setCount(0);
				index.setLimit(copyCount);
				index.setEnabled(false);
				return;
			}
			// The group is now fully written, so it counts toward the line.
			++this.lineCharCount;
		}
		else if (this.bitCount > 0)
		{
			// A 1- or 2-byte group from an earlier call is topped up to three bytes from the new
			// input before any whole groups are taken.
			while (this.bitCount < 3 && count > 0)
			{
				this.bitBuffer = (this.bitBuffer << 8) | (long)(source[offset++] & 0xFF);
				++this.bitCount;
				--count;
			}
			// Without enough input and not at the end, the bytes are kept and reported as
			// consumed, with nothing written.
			if (this.bitCount < 3 && !toEnd)
			{
				index.setCount(offset - index.getCount());
				index.setLimit(0);
				index.setEnabled(false);
				return;
			}
			this.flushPadding();
			for (this.bufferIndex = 0; size > 0 && this.bufferRemaining > 0; --size)
			{
				dest[destOffset++] = this.encodeBuffer[this.bufferIndex++];
				--this.bufferRemaining;
			}
			if (this.bufferRemaining > 0)
			{
				index.setCount(offset - index.getCount());
				index.setLimit(destOffset - index.getLimit());
				index.setEnabled(false);
				return;
			}
			++this.lineCharCount;
		}
		if (this.endOfStream || (this.charsPerLine > 0 && this.lineCharCount >= this.charsPerLine))
		{
			// One-element arrays let appendLineBreak move the offset and size; if it fails, the
			// break stays owed and the call returns.
			int[] destOffsetRef = new int[]
				{
					destOffset
				};
			int[] sizeRef = new int[]
				{
					size
				};
			boolean[] breakPending = new boolean[]
				{
					!this.appendLineBreak(dest, destOffsetRef, sizeRef)
				};
			destOffset = destOffsetRef[0];
			size = sizeRef[0];
			if (breakPending[0])
			{
				index.setCount(offset - index.getCount());
				index.setLimit(destOffset - index.getLimit());
				index.setEnabled(false);
				return;
			}
		}
		while (true)
		{
			// Whole groups that fit the input, the output and the current line. For example, with
			// count 10, size 20, 19 per line and 17 used: min(3, 5) = 3, then min(3, 2) = 2.
			int groupCount = MathHelper.min(count / 3, size / 4);
			if (this.charsPerLine > 0)
			{
				groupCount = MathHelper.min(groupCount, this.charsPerLine - this.lineCharCount);
			}
			if (groupCount < 1)
			{
				// Fewer than 3 input bytes or 4 output bytes remain. The tail starts a fresh
				// partial group, which is encoded now only if it is full or at the end; any
				// unwritten characters stay in encodeBuffer.
				if (size > 0 && count > 0)
				{
					this.bitCount = 0;
					this.bitBuffer = 0L;
					while (this.bitCount < 3 && count > 0)
					{
						this.bitBuffer = (this.bitBuffer << 8) | (long)(source[offset++] & 0xFF);
						++this.bitCount;
						--count;
					}
					if (this.bitCount == 3 || toEnd)
					{
						this.flushPadding();
						for (this.bufferIndex = 0; size > 0 && this.bufferRemaining > 0; --size)
						{
							dest[destOffset++] = this.encodeBuffer[this.bufferIndex++];
							--this.bufferRemaining;
						}
					}
				}
				// At the end, a final CRLF closes a non-empty line, or always follows when line
				// breaks are off.
				if (toEnd && (this.lineCharCount > 0 || this.charsPerLine == 0))
				{
					int[] destOffsetRef = new int[]
						{
							destOffset
						};
					int[] sizeRef = new int[]
						{
							size
						};
					this.appendLineBreak(dest, destOffsetRef, sizeRef);
					destOffset = destOffsetRef[0];
					size = sizeRef[0];
				}
				index.setLimit(destOffset - index.getLimit());
				index.setCount(offset - index.getCount());
				// True only with all input consumed and no partial group, unwritten characters or
				// owed break.
				index.setEnabled(count == 0 && this.bufferRemaining == 0 && this.bitCount <= 0 && !this.endOfStream);
				return;
			}
			for (int group = 0; group < groupCount; ++group)
			{
				// Packs three bytes into 24 bits, read as four 6-bit table indexes from the high
				// end.
				this.bitBuffer = (source[offset++] & 0xFF) << 16;
				this.bitBuffer |= (long)((source[offset++] & 0xFF) << 8);
				this.bitBuffer |= (long)(source[offset++] & 0xFF);
				dest[destOffset++] = tables.encodeTable[(int)(this.bitBuffer >> 18)];
				dest[destOffset++] = tables.encodeTable[(int)((this.bitBuffer >> 12) & 0x3F)];
				dest[destOffset++] = tables.encodeTable[(int)((this.bitBuffer >> 6) & 0x3F)];
				dest[destOffset++] = tables.encodeTable[(int)(this.bitBuffer & 0x3F)];
			}
			count -= groupCount * 3;
			size -= groupCount * 4;
			if (this.charsPerLine > 0)
			{
				this.lineCharCount += groupCount;
				// A full line gets CRLF at once when two bytes are free; otherwise the break is
				// marked owed and written by the next call.
				if (this.lineCharCount >= this.charsPerLine)
				{
					if (size > 1)
					{
						dest[destOffset++] = 0x0D;
						dest[destOffset++] = 0x0A;
						size -= 2;
						this.lineCharCount = 0;
						continue;
					}
					this.endOfStream = true;
					index.setCount(offset - index.getCount());
					index.setLimit(destOffset - index.getLimit());
					index.setEnabled(false);
					return;
				}
			}
		}
	}

	/// <summary>
	/// Reset current state for new operation.
	/// </summary>
	@Override
	final void reset()
	{
		// The line length setting is kept.
		this.lineCharCount = this.bufferRemaining = this.bufferIndex = 0;
		this.bitBuffer = 0L;
		this.bitCount = 0;
	}

	/// <summary>
	/// Add padding according to remainder.
	/// </summary>
	private void flushPadding()
	{
		// Pads a short group with zero bytes: 1 byte gives 2 characters and '==', 2 bytes give 3
		// and '=', and 3 bytes give 4.
		if (this.bitCount < 3)
		{
			this.bitBuffer = this.bitBuffer << (8 * (3 - this.bitCount));
		}
		this.bufferRemaining = 0;
		// Emits bitCount + 1 characters, leaving bitCount at -1.
		while (this.bitCount >= 0)
		{
			this.encodeBuffer[this.bufferRemaining] = tables.encodeTable[(int)((this.bitBuffer >> 6 * (3 - this.bufferRemaining)) & 0x3F)];
			this.bitCount--;
			this.bufferRemaining++;
		}
		while (this.bufferRemaining < 4)
		{
			this.encodeBuffer[this.bufferRemaining++] = '=';
		}
	}

	/// <summary>Writes CRLF if there is room; otherwise marks the line break as pending.</summary>
	/// <returns>true if the line break was written.</returns>
	private boolean appendLineBreak(byte[] dest, int[] destOffset, int[] bufSize)
	{
		// CR and LF are written together, so both bytes must fit.
		if (bufSize[0] > 1)
		{
			dest[destOffset[0]++] = 0x0D;
			dest[destOffset[0]++] = 0x0A;
			this.lineCharCount = 0;
			bufSize[0] -= 2;
			this.endOfStream = false;
			return true;
		}
		this.endOfStream = true;
		return false;
	}
}
