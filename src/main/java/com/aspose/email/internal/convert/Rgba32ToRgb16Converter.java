/*
 * Packs each 4-byte R, G, B, A source pixel into a 2-byte 5-5-5 value and drops alpha. Red goes in
 * bits 14-10, green in 9-5 and blue in 4-0, with bit 15 left zero.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Converts a block of pixels: reads 32-bit R, G, B, A pixels, and writes 16-bit 5-5-5 pixels (little-endian).
 */
public class Rgba32ToRgb16Converter extends BitPackedConverter
{
	/**
	 * A null area fails with NullPointerException before the base constructor runs, since
	 * area.copy() is its argument.
	 */
	public Rgba32ToRgb16Converter(int elementType, int startBit, int elementCount, PixelFormat sourceFormat, Rect area, PixelFormat destinationFormat, int destinationLineSize)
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
				int a = src[s + 3] & 0xFF;
				int d = destLine + x * 2;
				// (v * 31 + 127) / 255 scales 0..255 to 0..31 with rounding: 255 gives 8032/255 =
				// 31 and 128 gives 4095/255 = 16. Pure red packs to 0x7C00.
				int packed = ((r * 31 + 127) / 255) << 10 | ((g * 31 + 127) / 255) << 5 | ((b * 31 + 127) / 255);
				// The low byte is stored first, so 0x7C00 is written as 0x00, 0x7C.
				dest[d] = (byte)(packed & 0xFF);
				dest[d + 1] = (byte)((packed >> 8) & 0xFF);
			}
		}
	}
}
