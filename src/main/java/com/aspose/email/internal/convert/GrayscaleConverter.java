/*
 * Builds IndexedConverter's per-source-byte lookup table with each palette colour reduced to one
 * luminance value, written three times per pixel.
 */
package com.aspose.email.internal.convert;

class GrayscaleConverter extends IndexedConverter
{

	public GrayscaleConverter(int startBit, int srcBitCount, int destBitCount, com.aspose.email.internal.imaging.PixelFormat sourcePalette, com.aspose.email.internal.imaging.Rect area, com.aspose.email.internal.imaging.PixelFormat destPalette, int stride, com.aspose.email.internal.codec.ScanInfo paletteInfo)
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
				// Index extraction takes the highest-order bits first, so the first pixel of the
				// byte fills the first output slots.
				int index = (((value >> (8 - (pixel + 1) * this.sourceElementBits)) & this.indexMask));
				int rgba = indices[index];
				byte red = (byte)((rgba >> 16) & 0xFF);
				byte green = (byte)((rgba >> 8) & 0xFF);
				byte blue = (byte)((rgba) & 0xFF);

				// 0.2126*R + 0.7152*G + 0.0722*B
				byte gray = (byte)(int)(0.2126 * (red & 0xFF) + 0.7152 * (green & 0xFF) + 0.0722 * (blue & 0xFF));
				// The gray value is truncated, not rounded: pure red (255, 0, 0) gives 0.2126 *
				// 255 = 54.2, stored as 54, and that value fills all three channels.
				for (int channel = 0; channel < 3; channel++)
				{
					values[value][offset++] = gray;
				}
			}
		}

		return values;
	}
}
