package com.aspose.email.internal.imaging;

/**
 * Allocates pixel buffers for an area. Within the buffer size limit (ByteBuffers, four bytes a
 * pixel) the buffer covers the whole area; above it, as many whole rows as fit, at least one.
 */
public final class BufferAllocator
{
	private BufferAllocator()
	{
	}

	public static PixelBuffer allocate(Rect area)
	{
		int rows = area.getHeight();
		long limit = ByteBuffers.getMaxBufferSize();
		// Long arithmetic keeps width * 4 * rows from overflowing int.
		long rowBytes = (long)area.getWidth() * 4;
		if (limit > 0 && rowBytes > 0 && rowBytes * rows > limit)
		{
			// For example, a limit of 1,000,000 and width 1000 (4000 bytes a row) gives 250 rows;
			// a row larger than the limit still gets one.
			rows = (int)Math.max(1, limit / rowBytes);
		}
		return new PixelBuffer(new Rect(area.getX(), area.getY(), area.getWidth(), rows));
	}
}
