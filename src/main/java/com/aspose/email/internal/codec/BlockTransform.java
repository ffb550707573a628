package com.aspose.email.internal.codec;

import com.aspose.email.internal.imaging.PixelFormat;

/// Transforms a block of pixel data from a source format into a destination format.
public interface BlockTransform
{
	/**
	 * One method converts pixels between two formats and returns an int.
	 */
	int transform(PixelFormat srcFormat, byte[] data, int index, int srcStride, int dstW, int dstH, PixelFormat dstFormat, byte[] buffer, int bufOffset);
}
