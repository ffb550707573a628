package com.aspose.email.internal.imaging;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.OutOfMemoryException;

/**
 * Allocates the byte buffers of the imaging code, under an optional size limit (0 = none), and
 * copies rectangular regions out of row-major pixel buffers.
 */
public final class ByteBuffers
{
	/**
	 * 0 means no limit; the value is static and so shared by all allocations.
	 */
	private static long maxBufferSize;

	private ByteBuffers()
	{
	}

	public static long getMaxBufferSize()
	{
		return maxBufferSize;
	}

	public static byte[] allocate(long size)
	{
		if (size < 0)
		{
			throw new ArgumentOutOfRangeException("size");
		}
		// Sizes beyond Integer.MAX_VALUE cannot be a Java array, so they fail the same way as
		// sizes over the limit.
		if (size > Integer.MAX_VALUE || (maxBufferSize > 0 && size > maxBufferSize))
		{
			throw new OutOfMemoryException();
		}
		return new byte[(int)size];
	}

	/**
	 * Copies the region (relative to the width x height source) into target, one byte per pixel,
	 * row after row. With no target buffer the source itself is returned when the region covers it
	 * all and copying is not forced; otherwise a new buffer is allocated.
	 */
	public static byte[] extractRegion(byte[] source, int width, int height, byte[] target, Rect region, boolean forceCopy)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}
		// Clipping to the source bounds keeps every row copy inside the source.
		Rect area = Rect.intersect(region.copy(), new Rect(0, 0, width, height)).copy();
		if (target == null)
		{
			if (!forceCopy && area.getX() == 0 && area.getY() == 0 && area.getWidth() == width && area.getHeight() == height)
			{
				// The caller then gets the source array itself, so writes to the result change the
				// source.
				return source;
			}
			// Long product so a large region cannot overflow before the size checks.
			target = allocate((long)area.getWidth() * area.getHeight());
		}
		// A supplied target must hold the clipped width * height bytes; rows are packed at row *
		// clipped width.
		for (int row = 0; row < area.getHeight(); row++)
		{
			// For example width 100 and a region at (10, 5) start row 0 at offset 5 * 100 + 10 =
			// 510.
			System.arraycopy(source, (area.getY() + row) * width + area.getX(), target, row * area.getWidth(), area.getWidth());
		}
		return target;
	}
}
