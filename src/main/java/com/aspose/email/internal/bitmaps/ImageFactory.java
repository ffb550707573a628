package com.aspose.email.internal.bitmaps;

import com.aspose.email.internal.imaging3.ImageBase;

import java.awt.image.BufferedImage;

/**
 * Creates blank images in a GDI+ pixel format code.
 */
public final class ImageFactory
{
	private ImageFactory()
	{
	}

	/**
	 * A new image of the BufferedImage type matching the pixel format (TYPE_INT_ARGB for codes
	 * without one).
	 */
	public static BufferedImage createImage(int width, int height, int pixelFormat)
	{
		// BufferedImage rejects a zero or negative width or height with an exception.
		return new BufferedImage(width, height, ImageBase.mapPixelFormatToType(pixelFormat));
	}
}
