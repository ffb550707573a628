package com.aspose.email.internal.codec;

import com.aspose.email.internal.imaging.PixelFormat;

/**
 * A single-method pixel filter working between two pixel formats.
 */
public interface Filter
{
    /**
	 Processes <paramref name="pixels"></paramref> from <paramref name="inputFormat"></paramref> to <paramref name="outputFormat"></paramref>.
	*/
    void process(byte[] pixels, PixelFormat inputFormat, PixelFormat outputFormat);
}
