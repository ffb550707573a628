package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Converts inverted C, M, Y, K samples (as an Adobe JPEG stores them, read as R, G, B, K) to
 * Y, Cb, Cr, K (YCCK): the first three bytes go through the JFIF RGB to YCbCr transform, the
 * fourth is copied.
 */
public class CmykConverter extends BitPackedConverter
{
	public CmykConverter(int elementType, int startBit, int elementCount, PixelFormat sourceFormat, Rect area, PixelFormat destinationFormat, int destinationLineSize)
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
				int r = src[s] & 0xFF;
				int g = src[s + 1] & 0xFF;
				int b = src[s + 2] & 0xFF;
				dest[d] = (byte)clamp(0.299 * r + 0.587 * g + 0.114 * b);
				dest[d + 1] = (byte)clamp(128 - 0.168736 * r - 0.331264 * g + 0.5 * b);
				dest[d + 2] = (byte)clamp(128 + 0.5 * r - 0.418688 * g - 0.081312 * b);
				dest[d + 3] = src[s + 3];
				s += 4;
				d += 4;
			}
		}
	}

	private static int clamp(double value)
	{
		int v = (int)Math.round(value);
		return v < 0 ? 0 : (v > 255 ? 255 : v);
	}
}
