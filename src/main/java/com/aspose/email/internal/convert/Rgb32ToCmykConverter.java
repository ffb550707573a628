package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Converts a block of pixels: reads 32-bit R, G, B, padding pixels (the padding byte is ignored: opaque), and writes C, M, Y, K pixels (0 means no ink, full black generation).
 */
public class Rgb32ToCmykConverter extends BitPackedConverter
{
	public Rgb32ToCmykConverter(int elementType, int startBit, int elementCount, PixelFormat sourceFormat, Rect area, PixelFormat destinationFormat, int destinationLineSize)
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
				int s = srcLine + x * 4;
				int r = src[s] & 0xFF;
				int g = src[s + 1] & 0xFF;
				int b = src[s + 2] & 0xFF;
				int a = 255;
				int d = destLine + x * 4;
				// K is how far the brightest channel falls short of 255, so black (0,0,0) gives k
				// = 255 and white gives k = 0.
				int k = 255 - Math.max(r, Math.max(g, b));
				// For pure black, 255 - k is 0, so the division is skipped and C, M and Y are
				// written as 0, with K alone carrying ink.
				if (k == 255)
				{
					dest[d] = 0;
					dest[d + 1] = 0;
					dest[d + 2] = 0;
				}
				else
				{
					// Stays in 0..255 because no channel exceeds the maximum. Example: (128,64,0)
					// gives k 127, C 0, M 64*255/128 = 127 after truncation, Y 255.
					dest[d] = (byte)((255 - r - k) * 255 / (255 - k));
					dest[d + 1] = (byte)((255 - g - k) * 255 / (255 - k));
					dest[d + 2] = (byte)((255 - b - k) * 255 / (255 - k));
				}
				dest[d + 3] = (byte)k;
			}
		}
	}
}
