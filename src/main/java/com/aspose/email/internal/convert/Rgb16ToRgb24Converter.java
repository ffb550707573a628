/*
 * Unpacks each little-endian 16-bit word into red (bits 10-14), green (bits 5-9) and blue (bits
 * 0-4), widens each to 8 bits, and writes three bytes per pixel. The word's top bit is ignored.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Converts a block of pixels: reads 16-bit 5-5-5 pixels (little-endian, blue in the low bits), and writes 24-bit R, G, B pixels.
 */
public class Rgb16ToRgb24Converter extends BitPackedConverter
{
	public Rgb16ToRgb24Converter(int elementType, int startBit, int elementCount, PixelFormat sourceFormat, Rect area, PixelFormat destinationFormat, int destinationLineSize)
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
				int s = srcLine + x * 2;
				// The two source bytes are combined low byte first into one 16-bit value.
				int v = (src[s] & 0xFF) | ((src[s + 1] & 0xFF) << 8);
				// Widening truncates: 5-bit 31 becomes 255, 16 becomes 131, and 1 becomes 8.
				int r = ((v >> 10) & 0x1F) * 255 / 31;
				int g = ((v >> 5) & 0x1F) * 255 / 31;
				int b = (v & 0x1F) * 255 / 31;
				int a = 255;
				// Destination pixels are three bytes apart.
				int d = destLine + x * 3;
				dest[d] = (byte)r;
				dest[d + 1] = (byte)g;
				dest[d + 2] = (byte)b;
			}
		}
	}
}
