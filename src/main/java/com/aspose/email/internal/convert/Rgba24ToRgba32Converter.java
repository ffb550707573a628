package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Converts a block of pixels: reads 24-bit R, G, B pixels of the RGBA color mode (no alpha byte: opaque), and writes 32-bit R, G, B, A pixels.
 */
public class Rgba24ToRgba32Converter extends BitPackedConverter
{
	public Rgba24ToRgba32Converter(int elementType, int startBit, int elementCount, PixelFormat sourceFormat, Rect area, PixelFormat destinationFormat, int destinationLineSize)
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
				int r = src[s] & 0xFF;
				int g = src[s + 1] & 0xFF;
				int b = src[s + 2] & 0xFF;
				int a = 255;
				// Destination pixels are 4 bytes wide. The source has no alpha, so every written
				// pixel gets alpha 255, fully opaque.
				int d = destLine + x * 4;
				dest[d] = (byte)r;
				dest[d + 1] = (byte)g;
				dest[d + 2] = (byte)b;
				dest[d + 3] = (byte)a;
			}
		}
	}
}
