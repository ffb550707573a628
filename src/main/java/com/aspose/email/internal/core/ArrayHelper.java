/*
 * Static array helpers: copy delegates to Array.copy, clear zero-fills a range of an int array
 * after a bounds check, and blockCopy moves raw bytes between primitive arrays of possibly
 * different element types. blockCopy takes whole-element System.arraycopy when types and offsets
 * line up. Otherwise it reads every source byte through getByte into a buffer, then writes each
 * one through setByte, which changes one byte of an element and leaves the rest.
 */
package com.aspose.email.internal.core;

import com.aspose.email.system.Array;

/**
 * System.Array.Copy / Array.Clear and System.Buffer.BlockCopy statics.
 */
public class ArrayHelper
{
	/**
	 * Being protected, it lets the final subclasses extend this class to share its statics.
	 */
	protected ArrayHelper()
	{
	}

	/** Array.Copy(source, sourceIndex, destination, destinationIndex, length). */
	public static void copy(Array source, int sourceIndex, Array destination, int destinationIndex, int length)
	{
		Array.copy(source, sourceIndex, destination, destinationIndex, length);
	}

	public static void clear(int[] array, int index, int length)
	{
		// Checks before filling: index 2 with length 3 on a 4-element array gives 5 > 4 and throws
		// IndexOutOfRangeException.
		checkRange(array.length, index, length);
		java.util.Arrays.fill(array, index, index + length, 0);
	}

	private static void checkRange(int arrayLength, int index, int length)
	{
		if (index < 0 || length < 0 || index + length > arrayLength)
			throw new com.aspose.email.system.exceptions.IndexOutOfRangeException("Index was outside the bounds of the array.");
	}

	/**
	 * Buffer.BlockCopy: copies count bytes between arrays of primitive numbers, offsets counted in bytes,
	 * elements laid out little-endian as in .NET memory.
	 */
	public static void blockCopy(Array source, int sourceOffset, Array destination, int destinationOffset, int count)
	{
		Object src = Array.unboxing(source);
		Object dst = Array.unboxing(destination);
		// Both unboxed objects must be primitive arrays, or elementSize throws ArgumentException.
		// This check comes before the offset checks.
		int srcSize = elementSize(src);
		int dstSize = elementSize(dst);
		if (sourceOffset < 0 || destinationOffset < 0 || count < 0)
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("offset", "Non-negative number required.");
		// Bounds are measured in bytes: an int[3] holds 12, so offset 10 with count 4 reaches 14
		// and throws.
		if (sourceOffset + count > srcSize * java.lang.reflect.Array.getLength(src) || destinationOffset + count > dstSize * java.lang.reflect.Array.getLength(dst))
			throw new com.aspose.email.system.exceptions.ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		// Same element type with offsets and count all multiples of the element size copies whole
		// elements. For int[] offsets 4 and 8 with count 8, this copies 2 ints from index 1 to
		// index 2.
		if (src.getClass() == dst.getClass() && sourceOffset % srcSize == 0 && destinationOffset % srcSize == 0 && count % srcSize == 0)
		{
			System.arraycopy(src, sourceOffset / srcSize, dst, destinationOffset / srcSize, count / srcSize);
			return;
		}
		// Reading all bytes before writing any keeps overlapping ranges within one array correct.
		byte[] bytes = new byte[count];
		for (int i = 0; i < count; i++)
			bytes[i] = getByte(src, srcSize, sourceOffset + i);
		for (int i = 0; i < count; i++)
			setByte(dst, dstSize, destinationOffset + i, bytes[i]);
	}

	private static int elementSize(Object array)
	{
		if (array instanceof byte[] || array instanceof boolean[])
			return 1;
		if (array instanceof short[] || array instanceof char[])
			return 2;
		if (array instanceof int[] || array instanceof float[])
			return 4;
		if (array instanceof long[] || array instanceof double[])
			return 8;
		throw new com.aspose.email.system.exceptions.ArgumentException("Object must be an array of primitives.");
	}

	/**
	 * Returns the element's bits as a long; byte, short and int are sign-extended. Only the low
	 * bits are used by callers.
	 */
	private static long bitsAt(Object array, int index)
	{
		if (array instanceof byte[])
			return ((byte[]) array)[index];
		if (array instanceof boolean[])
			return ((boolean[]) array)[index] ? 1 : 0;
		if (array instanceof short[])
			return ((short[]) array)[index];
		if (array instanceof char[])
			return ((char[]) array)[index];
		if (array instanceof int[])
			return ((int[]) array)[index];
		if (array instanceof float[])
			return Float.floatToRawIntBits(((float[]) array)[index]);
		if (array instanceof long[])
			return ((long[]) array)[index];
		return Double.doubleToRawLongBits(((double[]) array)[index]);
	}

	private static void setBits(Object array, int index, long bits)
	{
		if (array instanceof byte[])
			((byte[]) array)[index] = (byte) bits;
		else if (array instanceof boolean[])
			((boolean[]) array)[index] = bits != 0;
		else if (array instanceof short[])
			((short[]) array)[index] = (short) bits;
		else if (array instanceof char[])
			((char[]) array)[index] = (char) bits;
		else if (array instanceof int[])
			((int[]) array)[index] = (int) bits;
		else if (array instanceof float[])
			((float[]) array)[index] = Float.intBitsToFloat((int) bits);
		else if (array instanceof long[])
			((long[]) array)[index] = bits;
		else
			((double[]) array)[index] = Double.longBitsToDouble(bits);
	}

	/**
	 * Picks byte byteIndex % size of element byteIndex / size, counting from the low end. Byte 5
	 * of an int[] whose element 1 is 0x11223344 gives 0x33.
	 */
	private static byte getByte(Object array, int size, int byteIndex)
	{
		long bits = bitsAt(array, byteIndex / size);
		return (byte) (bits >>> (8 * (byteIndex % size)));
	}

	private static void setByte(Object array, int size, int byteIndex, byte value)
	{
		int index = byteIndex / size;
		int shift = 8 * (byteIndex % size);
		long bits = bitsAt(array, index);
		// Replaces only the 8 bits at shift: writing 0xAA at byte 5 turns 0x11223344 into
		// 0x1122AA44. setBits then narrows the value back to the element type.
		bits = (bits & ~(0xFFL << shift)) | ((value & 0xFFL) << shift);
		setBits(array, index, bits);
	}
}
