package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Converts 32-bit R, G, B, A (or padding) pixels to 24-bit R, G, B pixels by dropping the fourth byte.
 */
public class Pixel32To24Converter extends BitPackedConverter
{
	public Pixel32To24Converter(int elementType, int startBit, int elementCount, PixelFormat sourceFormat, Rect area, PixelFormat destinationFormat, int destinationLineSize)
	{
		super(elementType, startBit, elementCount, sourceFormat, area.copy(), destinationFormat, destinationLineSize);
	}

	@Override
	protected void convertRow(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dest, int destOffset, int destLineSize)
	{
		for (int row = 0; row < height; row++)
		{
			int s = srcOffset + row * this.sourceLineSize;
			int d = destOffset + row * destLineSize;
			for (int x = 0; x < width; x++)
			{
				// Bytes 0-2 are copied unchanged, so the source channel order is kept. The fourth
				// byte is skipped, whether it is alpha or padding.
				dest[d++] = src[s];
				dest[d++] = src[s + 1];
				dest[d++] = src[s + 2];
				// The source advances 4 bytes per pixel while the destination advances 3.
				s += 4;
			}
		}
	}
}
