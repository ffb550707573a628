/*
 * Converts numbers to and from little-endian byte arrays. Every getBytes method goes through
 * bytes, which writes the low byte first. Every to method goes through read, which checks the
 * array and range and rebuilds the bytes into a long that the caller then narrows. Floats and
 * doubles travel as their IEEE bit patterns.
 */
package com.aspose.email.system;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Converts numbers to and from their bytes, little-endian (.NET BitConverter on x86). Unsigned
 * values come in the next wider Java type: UInt16 as int, UInt32 as long, UInt64 as long (its bits).
 */
public final class BitConverter
{
	/** The byte order of the conversions. */
	public static final boolean IsLittleEndian = true;

	private BitConverter()
	{
	}

	/**
	 * Byte i takes bits 8*i upward, so the low byte lands first: 0x1234 with size 2 gives {0x34,
	 * 0x12}. Bits above size bytes are dropped, so a negative short widened to long still yields
	 * only its two low bytes.
	 */
	private static byte[] bytes(long value, int size)
	{
		byte[] result = new byte[size];
		for (int i = 0; i < size; i++)
		{
			result[i] = (byte) (value >>> (8 * i));
		}
		return result;
	}

	private static long read(byte[] value, int startIndex, int size)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		// An empty array fails here for every start index, and a start past the end fails before
		// the length check.
		if (startIndex < 0 || startIndex >= value.length)
		{
			throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
		}
		// Written as length minus size so that a start near Integer.MAX_VALUE cannot overflow the
		// sum. For example, length 5 and size 4 allow only starts 0 and 1.
		if (startIndex > value.length - size)
		{
			throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length.");
		}
		long result = 0;
		// Reads from the highest byte down, shifting left, so {0x34, 0x12} yields 0x1234. The &
		// 0xFFL stops each byte's sign extension, so the result is never negative for sizes below
		// 8 and signed callers narrow it with a cast.
		for (int i = size - 1; i >= 0; i--)
		{
			result = (result << 8) | (value[startIndex + i] & 0xFFL);
		}
		return result;
	}

	public static byte[] getBytesBoolean(boolean value)
	{
		return new byte[] { (byte) (value ? 1 : 0) };
	}

	public static byte[] getBytesInt16(short value)
	{
		return bytes(value, 2);
	}

	public static byte[] getBytesUInt16(int value)
	{
		return bytes(value, 2);
	}

	public static byte[] getBytesInt32(int value)
	{
		return bytes(value, 4);
	}

	public static byte[] getBytesUInt32(long value)
	{
		return bytes(value, 4);
	}

	public static byte[] getBytesInt64(long value)
	{
		return bytes(value, 8);
	}

	public static byte[] getBytesUInt64(long value)
	{
		return bytes(value, 8);
	}

	public static byte[] getBytesSingle(float value)
	{
		return bytes(Float.floatToIntBits(value), 4);
	}

	public static byte[] getBytesDouble(double value)
	{
		return bytes(Double.doubleToLongBits(value), 8);
	}

	public static short toInt16(byte[] value, int startIndex)
	{
		// The cast keeps the low 16 bits and so gives the sign back: bytes {0xFF, 0xFF} read as
		// 65535 and become -1.
		return (short) read(value, startIndex, 2);
	}

	public static int toUInt16(byte[] value, int startIndex)
	{
		// Stays non-negative: {0xFF, 0xFF} gives 65535.
		return (int) read(value, startIndex, 2);
	}

	public static int toInt32(byte[] value, int startIndex)
	{
		return (int) read(value, startIndex, 4);
	}

	public static long toUInt32(byte[] value, int startIndex)
	{
		return read(value, startIndex, 4);
	}

	public static long toInt64(byte[] value, int startIndex)
	{
		return read(value, startIndex, 8);
	}

	/**
	 * Values above Long.MAX_VALUE come back negative, carrying the same 64 bits.
	 */
	public static long toUInt64(byte[] value, int startIndex)
	{
		return read(value, startIndex, 8);
	}

	public static float toSingle(byte[] value, int startIndex)
	{
		return Float.intBitsToFloat((int) read(value, startIndex, 4));
	}

	public static double toDouble(byte[] value, int startIndex)
	{
		return Double.longBitsToDouble(read(value, startIndex, 8));
	}

	/** The bytes as hexadecimal pairs joined by hyphens, e.g. "0A-1B-FF". */
	public static String toString(byte[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		return toString(value, 0, value.length);
	}

	public static String toString(byte[] value, int startIndex, int length)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		// A start equal to the length is let through only when it is 0, so an empty array with
		// start 0 and length 0 gives an empty string.
		if (startIndex < 0 || (startIndex >= value.length && startIndex > 0))
		{
			throw new ArgumentOutOfRangeException("startIndex", "StartIndex cannot be less than zero.");
		}
		if (length < 0)
		{
			throw new ArgumentOutOfRangeException("length", "Value must be positive.");
		}
		if (startIndex > value.length - length)
		{
			throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length.");
		}
		final String digits = "0123456789ABCDEF";
		StringBuilder sb = new StringBuilder(length * 3);
		for (int i = startIndex; i < startIndex + length; i++)
		{
			if (i > startIndex)
			{
				sb.append('-');
			}
			// The high nibble is masked after the shift because the byte's sign extension would
			// otherwise give a negative index, e.g. 0xFF >> 4 is -1.
			sb.append(digits.charAt((value[i] >> 4) & 0xF)).append(digits.charAt(value[i] & 0xF));
		}
		return sb.toString();
	}
}
