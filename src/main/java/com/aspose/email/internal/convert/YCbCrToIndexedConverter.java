/*
 * Decodes each 3-byte Y, Cb, Cr pixel to clamped R, G, B, asks the ScanInfo palette for an index
 * for that opaque colour, and packs the indices, elementBits wide, from the high bit of each
 * destination byte. Rows are zeroed before packing because indices are OR-ed in. Any index outside
 * the usable range becomes the fallback index.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Converts a block of pixels: reads Y, Cb, Cr pixels (JFIF, full range) and turns them into RGB, and writes palette indices (nearest palette entry, bit-packed; the fallback index for colours with no entry).
 */
public class YCbCrToIndexedConverter extends BitPackedConverter
{
	private final ScanInfo palette;
	private final int fallbackIndex;

	public YCbCrToIndexedConverter(int elementType, int startBit, int elementCount, PixelFormat sourceFormat, Rect area, PixelFormat destinationFormat, int destinationLineSize, ScanInfo destinationPalette, int fallbackIndex)
	{
		super(elementType, startBit, elementCount, sourceFormat, area.copy(), destinationFormat, destinationLineSize);
		// The base constructor must run first, so a null palette is rejected only afterwards, with
		// ArgumentNullException.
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
		// Gives the bit where packing starts in the first destination byte. srcBitOffset 48 with
		// 24-bit source pixels and 2-bit indices gives 2 pixels * 2 bits = 4.
		int destBitStart = (srcBitOffset / this.sourceElementBits) * this.elementBits % 8;
		// The field-width limit: 1 << elementBits, e.g. 4 for 2-bit indices. maxIndex - 1 is the
		// mask applied when packing.
		int maxIndex = 1 << this.elementBits;
		for (int row = 0; row < height; row++)
		{
			int srcLine = srcOffset + row * this.sourceLineSize;
			int destLine = destOffset + row * destLineSize;
			// Zeroes the row, within dest's length, because the packing below only sets bits with
			// |= and never clears them.
			for (int i = 0; i < destLineSize && destLine + i < dest.length; i++)
			{
				dest[destLine + i] = 0;
			}
			for (int x = 0; x < width; x++)
			{
				int s = srcLine + x * 3;
				int yy = src[s] & 0xFF;
				int cb = (src[s + 1] & 0xFF) - 128;
				int cr = (src[s + 2] & 0xFF) - 128;
				int r = clamp(yy + 1.402 * cr);
				int g = clamp(yy - 0.344136 * cb - 0.714136 * cr);
				int b = clamp(yy + 1.772 * cb);
				int a = 255;
				// With a fixed at 255 the top byte is 0xFF, so this int is always negative.
				int argb = (a << 24) | (r << 16) | (g << 8) | b;
				int index = this.palette.decodeSymbol(argb);
				// The palette's answer is kept only when 0 <= index < min(maxIndex, palette
				// count); otherwise fallbackIndex is used.
				if (index < 0 || index >= maxIndex || index >= this.palette.getCount())
				{
					index = this.fallbackIndex;
				}
				int dbit = destBitStart + x * this.elementBits;
				// With 2-bit indices and destBitStart 0, pixels 0 to 3 shift by 6, 4, 2 and 0 into
				// byte 0. Masking with maxIndex - 1 stops any value, including fallbackIndex, from
				// touching neighbouring fields.
				dest[destLine + dbit / 8] |= (byte)((index & (maxIndex - 1)) << (8 - this.elementBits - dbit % 8));
			}
		}
	}

	/**
	 * Rounds half up and pins the value to 0..255, so decoded channels never wrap in the byte and
	 * ARGB packing.
	 */
	private static int clamp(double value)
	{
		int v = (int)Math.round(value);
		return v < 0 ? 0 : (v > 255 ? 255 : v);
	}
}
