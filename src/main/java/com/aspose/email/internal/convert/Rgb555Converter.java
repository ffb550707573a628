/*
 * Builds IndexedConverter's per-source-byte table in which each packed palette index becomes a
 * 16-bit 5-5-5 pixel, stored low byte first.
 */
package com.aspose.email.internal.convert;

public class Rgb555Converter extends IndexedConverter
{

	public Rgb555Converter(int startBit, int srcBitCount, int destBitCount, com.aspose.email.internal.imaging.PixelFormat sourcePalette, com.aspose.email.internal.imaging.Rect area, com.aspose.email.internal.imaging.PixelFormat destPalette, int stride, com.aspose.email.internal.codec.ScanInfo paletteInfo)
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
				int index = (((value >> (8 - (pixel + 1) * this.sourceElementBits)) & this.indexMask));
				int rgba = indices[index];
				byte blue = (byte)((rgba) & 0xFF);
				byte green = (byte)((rgba >> 8) & 0xFF);
				byte red = (byte)((rgba >> 16) & 0xFF);

				// 255 / 31: scales 8-bit channels to 5 bits
				double out555 = 8.225806451612904;

				// Rounds to the nearest step: 200 / 8.2258 + 0.5 = 24.8, giving 24; 255 maps to 31
				// and 0 to 0, so the mask only guards the range.
				blue = (byte)(0x1F & (int)((blue & 0xFF) / out555 + 0.5));
				green = (byte)(0x1F & (int)((green & 0xFF) / out555 + 0.5));
				red = (byte)(0x1F & (int)((red & 0xFF) / out555 + 0.5));

				// Blue takes bits 0 to 4, green bits 5 to 9 and red bits 10 to 14; bit 15 stays 0.
				int packed = blue | (green << 5) | (red << 10);

				// Low byte first, then high byte.
				values[value][offset++] = (byte)(packed & 0xFF);
				values[value][offset++] = (byte)((packed & 0xFF00) >> 8);
			}
		}

		return values;
	}

}
