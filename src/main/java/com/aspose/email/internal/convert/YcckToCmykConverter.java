package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Converts Y, Cb, Cr, K pixels (Adobe YCCK) to C, M, Y, K: the Y, Cb, Cr part gives R, G, B,
 * whose complements are C, M, Y; K is copied.
 */
public class YcckToCmykConverter extends BitPackedConverter
{
	public YcckToCmykConverter(int elementType, int startBit, int elementCount, PixelFormat sourceFormat, Rect area, PixelFormat destinationFormat, int destinationLineSize)
	{
		super(elementType, startBit, elementCount, sourceFormat, area.copy(), destinationFormat, destinationLineSize);
	}

	@Override
	protected void convertRow(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dest, int destOffset, int destLineSize)
	{
		for (int row = 0; row < height; row++)
		{
			// s and d start from the row base on every row, so padding at the end of a row is
			// skipped. Within a row they advance 4 bytes per pixel.
			int s = srcOffset + row * this.sourceLineSize;
			int d = destOffset + row * destLineSize;
			for (int x = 0; x < width; x++)
			{
				int yy = src[s] & 0xFF;
				int cb = (src[s + 1] & 0xFF) - 128;
				int cr = (src[s + 2] & 0xFF) - 128;
				// C, M and Y are the complements of the clamped RGB. Example: Y=255 with neutral
				// chroma gives R=G=B=255, so C=M=Y=0.
				dest[d] = (byte)(255 - clamp(yy + 1.402 * cr));
				dest[d + 1] = (byte)(255 - clamp(yy - 0.344136 * cb - 0.714136 * cr));
				dest[d + 2] = (byte)(255 - clamp(yy + 1.772 * cb));
				// K is copied byte for byte.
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
