package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Converts between the 32-bit RGB layouts (R, G, B, padding and R, G, B, A): the colour bytes are
 * copied and the fourth byte holds the source alpha, or opaque when the source has no alpha.
 */
public class Pixel32To32Converter extends BitPackedConverter
{
	private final boolean sourceHasAlpha;

	public Pixel32To32Converter(int elementType, int startBit, int elementCount, PixelFormat sourceFormat, Rect area, PixelFormat destinationFormat, int destinationLineSize)
	{
		super(elementType, startBit, elementCount, sourceFormat, area.copy(), destinationFormat, destinationLineSize);
		// Only colour mode 2 counts as carrying alpha. Every other mode gets an opaque fourth
		// byte.
		this.sourceHasAlpha = sourceFormat.getColorMode() == 2;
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
				dest[d] = src[s];
				dest[d + 1] = src[s + 1];
				dest[d + 2] = src[s + 2];
				// Decided once in the constructor, so every pixel of a call gets the same
				// treatment.
				dest[d + 3] = this.sourceHasAlpha ? src[s + 3] : (byte)0xFF;
				s += 4;
				d += 4;
			}
		}
	}
}
