package com.aspose.email.internal.imaging;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.OutOfMemoryException;

/**
 * Allocates the int (ARGB pixel) buffers of the imaging code, within the byte-buffer size limit
 * (four bytes a pixel).
 */
public final class IntBuffers
{
	private IntBuffers()
	{
	}

	public static int[] allocate(long count)
	{
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException("count");
		}
		long limit = ByteBuffers.getMaxBufferSize();
		// A count past int range cannot be an array size, and a limit of zero or less applies no
		// cap. For example, a limit of 4096 allows 1024 pixels.
		if (count > Integer.MAX_VALUE || (limit > 0 && count * 4 > limit))
		{
			throw new OutOfMemoryException();
		}
		return new int[(int)count];
	}
}
