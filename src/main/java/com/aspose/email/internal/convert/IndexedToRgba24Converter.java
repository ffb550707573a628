/*
 * Reads bit-packed palette indices, looks each colour up in the source palette, and writes three
 * bytes per pixel as red, green, blue. Palette alpha is not written anywhere in the output. The
 * palette is checked once at construction, and its colour table is fetched at the start of each
 * convertRow call.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Converts a block of pixels: reads bit-packed palette indices and looks each colour up in the source palette, and writes 24-bit R, G, B pixels of the RGBA color mode.
 */
public class IndexedToRgba24Converter extends BitPackedConverter
{
	private final ScanInfo palette;

	public IndexedToRgba24Converter(int elementType, int startBit, int elementCount, PixelFormat sourceFormat, Rect area, PixelFormat destinationFormat, int destinationLineSize, ScanInfo sourcePalette)
	{
		super(elementType, startBit, elementCount, sourceFormat, area.copy(), destinationFormat, destinationLineSize);
		if (sourcePalette == null)
		{
			throw new ArgumentNullException("sourcePalette");
		}
		this.palette = sourcePalette;
	}

	@Override
	protected void convertRow(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dest, int destOffset, int destLineSize)
	{
		// Every row in this call reads from this one fetched colour table.
		int[] colors = ensureCapacity(this.palette, this.sourceElementBits).getIndices();
		int mask = (1 << this.sourceElementBits) - 1;
		for (int row = 0; row < height; row++)
		{
			int srcLine = srcOffset + row * this.sourceLineSize;
			int destLine = destOffset + row * destLineSize;
			for (int x = 0; x < width; x++)
			{
				int bit = (srcBitOffset % 8) + x * this.sourceElementBits;
				// For example, 4-bit indices at bit 4 shift the byte right by 0 and keep the low
				// nibble.
				int index = ((src[srcLine + bit / 8] & 0xFF) >> (8 - this.sourceElementBits - bit % 8)) & mask;
				int argb = colors[index];
				int a = (argb >>> 24) & 0xFF;
				int r = (argb >> 16) & 0xFF;
				int g = (argb >> 8) & 0xFF;
				int b = argb & 0xFF;
				// Pixels are three bytes apart, so a row of width w fills 3w bytes starting at
				// destLine.
				int d = destLine + x * 3;
				dest[d] = (byte)r;
				dest[d + 1] = (byte)g;
				dest[d + 2] = (byte)b;
			}
		}
	}
}
