package com.aspose.email.internal.codecs;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

/**
 * Copies a rectangle out of an image, keeping its colour model (palette included).
 */
public final class ImageCropper
{
	private ImageCropper()
	{
	}

	/**
	 * A new image holding the pixels of the rectangle; the rectangle is clipped to the image and must
	 * keep a positive size.
	 */
	public static BufferedImage crop(BufferedImage image, int x, int y, int width, int height)
	{
		if (image == null)
			throw new ArgumentNullException("image");
		// Clipping example: x = -5 and width 20 on an image 100 wide give left 0 and right 15, a
		// result 15 pixels wide.
		int left = Math.max(0, x);
		int top = Math.max(0, y);
		int right = Math.min(image.getWidth(), x + width);
		int bottom = Math.min(image.getHeight(), y + height);
		// A rectangle wholly outside the image, or with zero or negative width or height, stops
		// here rather than making an empty raster.
		if (right <= left || bottom <= top)
			throw new ArgumentException("The crop rectangle is outside the image.");
		WritableRaster raster = image.getColorModel().createCompatibleWritableRaster(right - left, bottom - top);
		// The child raster starts at 0, 0, so the copy lands at the origin of the new raster.
		raster.setRect(image.getRaster().createChild(left, top, right - left, bottom - top, 0, 0, null));
		return new BufferedImage(image.getColorModel(), raster, image.isAlphaPremultiplied(), null);
	}
}
