/*
 * Fills the per-byte lookup table used by IndexedConverter with four bytes per pixel, in blue,
 * green, red, alpha order, taken from the palette entry that each packed index selects.
 */
package com.aspose.email.internal.convert;

public class BgraConverter extends IndexedConverter {
	public BgraConverter(int startBit, int srcBitCount, int destBitCount, com.aspose.email.internal.imaging.PixelFormat sourcePalette, com.aspose.email.internal.imaging.Rect area, com.aspose.email.internal.imaging.PixelFormat destPalette, int stride, com.aspose.email.internal.codec.ScanInfo paletteInfo) {
		super(startBit, srcBitCount, destBitCount, sourcePalette, area.copy(), destPalette, stride, paletteInfo);
	}

	@Override
	protected byte[][] buildEntryTable(int[] indices) {
		byte[][] values = new byte[256][];
		int size = this.bytesPerUnit * this.pixelsPerByte;
		for (int value = 0; value < 256; value++) {
			values[value] = new byte[size];
			int offset = 0;
			for (int pixel = 0; pixel < this.pixelsPerByte; pixel++) {
				int index = ((value >> (8 - (pixel + 1) * this.sourceElementBits)) & this.indexMask);

				int rgba = indices[index];
				// Alpha is the top byte of the palette entry; no mask is needed because the byte
				// cast keeps only the low eight bits of the shifted value.
				byte alpha = (byte) ((rgba >> 24));
				byte red = (byte) ((rgba >> 16) & 255);
				byte green = (byte) ((rgba >> 8) & 255);
				byte blue = (byte) ((rgba) & 255);

				values[value][offset++] = blue;
				values[value][offset++] = green;
				values[value][offset++] = red;
				values[value][offset++] = alpha;
			}
		}

		return values;
	}
}
