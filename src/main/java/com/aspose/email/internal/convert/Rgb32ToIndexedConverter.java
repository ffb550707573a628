/*
 * Maps each 4-byte pixel to a palette index and packs the indices most-significant-bit first into
 * each destination row. Only the first three bytes of each pixel are read, and a lookup result
 * that the index width or the palette cannot hold is replaced by the fallback index.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Converts a block of pixels: reads 32-bit R, G, B, padding pixels (the padding byte is ignored: opaque), and writes palette indices (nearest palette entry, bit-packed; the fallback index for colours with no entry).
 */
public class Rgb32ToIndexedConverter extends BitPackedConverter
{
	/**
	 * Palette used for the lookup; the constructor rejects null.
	 */
	private final ScanInfo palette;
	/**
	 * Index stored when the lookup fails the range check; it is masked to the index width when
	 * stored.
	 */
	private final int fallbackIndex;

	public Rgb32ToIndexedConverter(int elementType, int startBit, int elementCount, PixelFormat sourceFormat, Rect area, PixelFormat destinationFormat, int destinationLineSize, ScanInfo destinationPalette, int fallbackIndex)
	{
		super(elementType, startBit, elementCount, sourceFormat, area.copy(), destinationFormat, destinationLineSize);
		if (destinationPalette == null)
		{
			throw new ArgumentNullException("destinationPalette");
		}
		this.palette = destinationPalette;
		this.fallbackIndex = fallbackIndex;
	}

	@Override
	protected void convertRow(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dest, int destOffset, int destLineSize)
	{
		// Example: a bit offset of 64 with 32-bit source pixels is pixel 2; at 2 bits per index
		// that is 4 bits, so packing starts at bit 4 of the first byte.
		int destBitStart = (srcBitOffset / this.sourceElementBits) * this.elementBits % 8;
		// Exclusive upper bound of an index; maxIndex - 1 also serves as the mask when the index
		// is stored.
		int maxIndex = 1 << this.elementBits;
		for (int row = 0; row < height; row++)
		{
			int srcLine = srcOffset + row * this.sourceLineSize;
			int destLine = destOffset + row * destLineSize;
			// The row is zeroed first because indices are ORed into it. The loop stops at the end
			// of the array.
			for (int i = 0; i < destLineSize && destLine + i < dest.length; i++)
			{
				dest[destLine + i] = 0;
			}
			for (int x = 0; x < width; x++)
			{
				// Pixels are 4 bytes apart; the fourth byte is never read.
				int s = srcLine + x * 4;
				int r = src[s] & 0xFF;
				int g = src[s + 1] & 0xFF;
				int b = src[s + 2] & 0xFF;
				int a = 255;
				// The palette is queried with an opaque ARGB value, with 255 in the top byte.
				int argb = (a << 24) | (r << 16) | (g << 8) | b;
				int index = this.palette.decodeSymbol(argb);
				// The looked-up index must be at least 0 and below both 2^elementBits and the
				// palette count.
				if (index < 0 || index >= maxIndex || index >= this.palette.getCount())
				{
					index = this.fallbackIndex;
				}
				int dbit = destBitStart + x * this.elementBits;
				// The shift is 8 - elementBits - (dbit % 8), so with 1-bit indices, pixel 0 at
				// dbit 0 lands in bit 7 and pixel 7 lands in bit 0.
				dest[destLine + dbit / 8] |= (byte)((index & (maxIndex - 1)) << (8 - this.elementBits - dbit % 8));
			}
		}
	}
}
