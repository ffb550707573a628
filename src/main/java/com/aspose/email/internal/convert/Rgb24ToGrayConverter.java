/*
 * Turns each 24-bit pixel of a block into one gray byte, walking rows by the source stride
 * inherited from BitPackedConverter and the destination stride passed in, and adds an opaque alpha
 * byte when the destination has two bytes per pixel.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Converts a block of pixels: reads 24-bit R, G, B pixels, and writes gray pixels (BT.601 luminance; with a 16-bit destination the alpha byte follows).
 */
public class Rgb24ToGrayConverter extends BitPackedConverter
{
	/**
	 * Bytes per destination pixel, taken from the destination format: 1 for 8 bits per pixel, 2
	 * for 16.
	 */
	private final int grayStep;

	public Rgb24ToGrayConverter(int elementType, int startBit, int elementCount, PixelFormat sourceFormat, Rect area, PixelFormat destinationFormat, int destinationLineSize)
	{
		super(elementType, startBit, elementCount, sourceFormat, area.copy(), destinationFormat, destinationLineSize);
		this.grayStep = destinationFormat.getBitsPerPixel() / 8;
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
				int d = destLine + x * grayStep;
				// Integer BT.601 weights sum to 1000, and the +500 rounds to nearest: white gives
				// 255500/1000 = 255, and pure red gives (76245+500)/1000 = 76.
				dest[d] = (byte)((299 * r + 587 * g + 114 * b + 500) / 1000);
				// The source has no alpha, so the second byte is always 255 (opaque).
				if (grayStep == 2)
				{
					dest[d + 1] = (byte)a;
				}
			}
		}
	}
}
