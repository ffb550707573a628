/*
 * Decodes each 3-byte Y, Cb, Cr pixel to clamped R, G, B and writes them as 3 bytes in that order.
 * Source and destination share the 3-byte pixel step but keep separate row strides.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Converts a block of pixels: reads Y, Cb, Cr pixels (JFIF, full range) and turns them into RGB, and writes 24-bit R, G, B pixels.
 */
public class YCbCrToRgb24Converter extends BitPackedConverter
{
	public YCbCrToRgb24Converter(int elementType, int startBit, int elementCount, PixelFormat sourceFormat, Rect area, PixelFormat destinationFormat, int destinationLineSize)
	{
		super(elementType, startBit, elementCount, sourceFormat, area.copy(), destinationFormat, destinationLineSize);
	}

	@Override
	protected void convertRow(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dest, int destOffset, int destLineSize)
	{
		for (int row = 0; row < height; row++)
		{
			int srcLine = srcOffset + row * this.sourceLineSize;
			int destLine = destOffset + row * destLineSize;
			for (int x = 0; x < width; x++)
			{
				int s = srcLine + x * 3;
				int yy = src[s] & 0xFF;
				// Both chroma values become signed offsets around 0.
				int cb = (src[s + 1] & 0xFF) - 128;
				int cr = (src[s + 2] & 0xFF) - 128;
				// For Y 76, Cb 85, Cr 255: cb is -43 and cr is 127. Then r = 254.05 gives 254, g =
				// 0.1 gives 0, and b = -0.2 rounds and clamps to 0, close to pure red.
				int r = clamp(yy + 1.402 * cr);
				int g = clamp(yy - 0.344136 * cb - 0.714136 * cr);
				int b = clamp(yy + 1.772 * cb);
				int a = 255;
				int d = destLine + x * 3;
				dest[d] = (byte)r;
				dest[d + 1] = (byte)g;
				dest[d + 2] = (byte)b;
			}
		}
	}

	/**
	 * Rounds half up, then clamps to 0..255, so the byte casts above store the intended value.
	 */
	private static int clamp(double value)
	{
		int v = (int)Math.round(value);
		return v < 0 ? 0 : (v > 255 ? 255 : v);
	}
}
