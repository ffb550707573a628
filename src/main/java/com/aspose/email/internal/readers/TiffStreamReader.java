/*
 * Decodes TIFF numbers from a stream. Each fixed-size read first fills the shared 8-byte scratch
 * buffer through readFully, then assembles the bytes in the order isBigEndian reports, so a
 * subclass switches the whole reader by overriding that one method. Each read advances the stream
 * position, and seek and getPosition pass straight through to the stream.
 */
package com.aspose.email.internal.readers;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

/**
 * Reads the numbers of a TIFF file ("II", Intel byte order: least significant byte first) from a
 * stream. Positions are absolute stream positions, as TIFF offsets are counted from the header.
 */
public class TiffStreamReader
{
	private final Stream stream;
	private final byte[] scratch = new byte[8];
	private boolean endiannessSwitching = true;

	public TiffStreamReader(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		this.stream = stream;
	}

	public Stream getStream()
	{
		return this.stream;
	}

	public long getLength()
	{
		return this.stream.getLength();
	}

	public long getPosition()
	{
		return this.stream.getPosition();
	}

	public long seek(long offset, int origin)
	{
		return this.stream.seek(offset, origin);
	}

	public int read(byte[] buffer, int offset, int count)
	{
		return this.stream.read(buffer, offset, count);
	}

	public void setEndiannessSwitching(boolean value)
	{
		this.endiannessSwitching = value;
	}

	/**
	 * True when the file stores numbers most significant byte first ("MM").
	 */
	public boolean isBigEndian()
	{
		return false;
	}

	public int readByte()
	{
		readFully(1);
		return this.scratch[0] & 0xFF;
	}

	public int readUInt16()
	{
		readFully(2);
		return isBigEndian()
				? ((this.scratch[0] & 0xFF) << 8) | (this.scratch[1] & 0xFF)
				: ((this.scratch[1] & 0xFF) << 8) | (this.scratch[0] & 0xFF);
	}

	public short readInt16()
	{
		return (short)readUInt16();
	}

	public long readUInt32()
	{
		readFully(4);
		long value = 0;
		for (int i = 0; i < 4; i++)
		{
			// In little-endian order the index runs 3, 2, 1, 0, so the last byte read ends up in
			// the high bits; bytes 01 00 00 00 give 1 in II order and 16777216 in MM order.
			int index = isBigEndian() ? i : 3 - i;
			value = (value << 8) | (this.scratch[index] & 0xFF);
		}

		return value;
	}

	public int readInt32()
	{
		return (int)readUInt32();
	}

	public float readSingle()
	{
		return Float.intBitsToFloat(readInt32());
	}

	public double readDouble()
	{
		long first = readUInt32();
		long second = readUInt32();
		// A double is read as two 32-bit halves, each already assembled in the file's order; that
		// same order decides which half holds the high bits.
		long bits = isBigEndian() ? (first << 32) | second : (second << 32) | first;
		return Double.longBitsToDouble(bits);
	}

	private void readFully(int count)
	{
		int total = 0;
		while (total < count)
		{
			int read = this.stream.read(this.scratch, total, count - total);
			// A read of zero or less means the stream ended before the value was complete, so a
			// truncated file fails here instead of yielding a partial value.
			if (read <= 0)
			{
				throw new InvalidOperationException("TiffImageException: Unexpected end of the tiff data.");
			}

			total += read;
		}
	}
}
