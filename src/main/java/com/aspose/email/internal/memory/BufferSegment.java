/*
 * Checks that an offset and a count describe a range inside a byte array, then keeps only those
 * two numbers and not the array.
 */
package com.aspose.email.internal.memory;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * A range of a byte array, like .NET's ArraySegment&lt;byte&gt;.
 */
public class BufferSegment
{
	private final int offset;
	private final int count;

	public BufferSegment(byte[] array)
	{
		// For a null array this passes a count of 0, so the three-argument constructor is the one
		// that throws ArgumentNullException.
		this(array, 0, array == null ? 0 : array.length);
	}

	public BufferSegment(byte[] array, int offset, int count)
	{
		if (array == null)
			throw new ArgumentNullException("array");
		if (offset < 0)
			throw new ArgumentOutOfRangeException("offset");
		if (count < 0)
			throw new ArgumentOutOfRangeException("count");
		// Subtracting instead of adding offset and count avoids int overflow. For example, length
		// 10 with offset 4 allows a count of up to 6.
		if (array.length - offset < count)
			throw new ArgumentException("Offset and length were out of bounds for the array.");
		this.offset = offset;
		this.count = count;
	}

	public int getOffset()
	{
		return offset;
	}

	public int getCount()
	{
		return count;
	}
}
