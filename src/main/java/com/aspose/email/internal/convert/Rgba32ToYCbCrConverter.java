/*
 * Converts each 4-byte R, G, B, A pixel into three bytes Y, Cb, Cr. It uses floating-point BT.601
 * weights with Cb and Cr centred on 128, and alpha is dropped.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Converts a block of pixels: reads 32-bit R, G, B, A pixels, and writes Y, Cb, Cr pixels (JFIF, full range).
 */
public class Rgba32ToYCbCrConverter extends BitPackedConverter
{
	/**
	 * area must be non-null, since area.copy() is evaluated as a base constructor argument.
	 */
	public Rgba32ToYCbCrConverter(int elementType, int startBit, int elementCount, PixelFormat sourceFormat, Rect area, PixelFormat destinationFormat, int destinationLineSize)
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
				int d = destLine + x * 3;
				dest[d] = (byte)clamp(0.299 * r + 0.587 * g + 0.114 * b);
				// Chroma can leave 0..255 before clamping. Pure blue gives Cb = 128 + 127.5 =
				// 255.5, which rounds to 256 and clamps to 255; its Y of 29.07 becomes 29.
				dest[d + 1] = (byte)clamp(128 - 0.168736 * r - 0.331264 * g + 0.5 * b);
				dest[d + 2] = (byte)clamp(128 + 0.5 * r - 0.418688 * g - 0.081312 * b);
			}
		}
	}

	/**
	 * Rounds half up with Math.round, then limits the result to 0..255 so the byte cast never
	 * wraps.
	 */
	private static int clamp(double value)
	{
		int v = (int)Math.round(value);
		return v < 0 ? 0 : (v > 255 ? 255 : v);
	}
}
