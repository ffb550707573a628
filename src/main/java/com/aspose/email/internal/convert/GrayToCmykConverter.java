package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Converts gray pixels (8-bit, or 16-bit gray + alpha whose first byte is the gray level) to
 * C, M, Y, K pixels: no coloured ink, the darkness goes to black.
 */
public class GrayToCmykConverter extends BitPackedConverter
{
	private final int sourceStep;

	public GrayToCmykConverter(int elementType, int startBit, int elementCount, PixelFormat sourceFormat, Rect area, PixelFormat destinationFormat, int destinationLineSize)
	{
		super(elementType, startBit, elementCount, sourceFormat, area.copy(), destinationFormat, destinationLineSize);
		// Source bytes per pixel: 8 bpp gives 1, and 16 bpp gray + alpha gives 2, which skips the
		// alpha byte. The max keeps the step at 1 or more for formats under 8 bits.
		this.sourceStep = Math.max(1, sourceFormat.getBitsPerPixel() / 8);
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
				dest[d++] = 0;
				dest[d++] = 0;
				dest[d++] = 0;
				// Black is the inverse of gray: 255 (white) gives K=0, and 0 gives K=255.
				dest[d++] = (byte)(255 - (src[s] & 0xFF));
				s += this.sourceStep;
			}
		}
	}
}
