/*
 * Builds a 256-entry lookup table that maps each source byte of packed palette indices to the
 * blue, green and red bytes of every pixel it holds. IndexedConverter builds this table on its
 * first row conversion and copies pixels from it.
 */
package com.aspose.email.internal.convert;

public class BgrConverter extends IndexedConverter
{

	public BgrConverter(int startBit, int srcBitCount, int destBitCount, com.aspose.email.internal.imaging.PixelFormat sourcePalette, com.aspose.email.internal.imaging.Rect area, com.aspose.email.internal.imaging.PixelFormat destPalette, int stride, com.aspose.email.internal.codec.ScanInfo paletteInfo)
	{
		super(startBit, srcBitCount, destBitCount, sourcePalette, area.copy(), destPalette, stride, paletteInfo);
	}

	@Override
	protected byte[][] buildEntryTable(int[] indices)
	{
		byte[][] values = new byte[256][];
		int size = this.bytesPerUnit * this.pixelsPerByte;
		for (int value = 0; value < 256; value++)
		{
			values[value] = new byte[size];
			int offset = 0;
			for (int pixel = 0; pixel < this.pixelsPerByte; pixel++)
			{
				// Pixels are read from the high bits first: with 4-bit indices, byte 0xA3 gives
				// index 0xA, then 3.
				int index = (((value >> (8 - (pixel + 1) * this.sourceElementBits)) & this.indexMask));
				int rgba = indices[index];
				byte red = (byte)((rgba >> 16) & 0xFF);
				byte green = (byte)((rgba >> 8) & 0xFF);
				byte blue = (byte)((rgba) & 0xFF);

				values[value][offset++] = blue;
				values[value][offset++] = green;
				values[value][offset++] = red;
			}
		}

		return values;
	}
}
