/*
 * Packs each gray sample into a 16-bit value holding the same 5-bit level in bits 0–4, 5–9 and
 * 10–14, with bit 15 clear, and writes it low byte first. Like GrayToRgb24Converter it reads every
 * other source byte, and srcNumBytes is the pixel count per row.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
*
* @hidden
* 
*/
public class GrayToRgb555Converter extends BitPackedConverter
{
	public GrayToRgb555Converter(int elementType, int startBit, int elementCount, PixelFormat src_pf, Rect area, PixelFormat dest_pf, int totalDestLineSize)
	{
		super (elementType, startBit, elementCount, src_pf, area.copy(), dest_pf, totalDestLineSize);
	}
	@Override
	protected void convertRow(byte[] src, int srcByteOffset, int srcByteStride, int srcNumBytes, int dirCount, byte[] dest, int destOffset, int rowByteSize)
	{
		for (int h = 0; h < dirCount; h++)
		{
			int sOffset = (srcByteOffset + (sourceLineSize * h));
			int tOffset = destOffset + (h * rowByteSize);
			int dw;
			for (int x = 0; x < srcNumBytes; x++)
			{
				int color;
				// scale the 8-bit gray value to 5 bits (255 / 31) with rounding
				color = (int)((src[sOffset + (x << 1)] & 0xff) / 8.225806451612904 + 0.5);
				// Example: gray 128 gives 128 / 8.2258 + 0.5 ≈ 16.06, level 16, so dw = 16 | 512 |
				// 16384 = 0x4210, written as 0x10 then 0x42; gray 255 gives level 31.
				dw = 0x1f & color;
				dw |= (0x1f & color) << 5;
				dw |= (0x1f & color) << 10;
				dest[tOffset++] = (byte)(dw & 0x00FF);
				dest[tOffset++] = (byte)((dw & 0xFF00) >> 8);
			}
		}
	}
}
