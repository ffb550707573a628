/*
 * Writes each two-byte gray sample as three equal bytes, reading the byte at every even offset
 * from srcByteOffset and skipping the other. Rows start sourceLineSize apart in the source and
 * rowByteSize apart in the destination; srcNumBytes is used as the pixel count per row.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
*
* @hidden
* 
*/
public class GrayToRgb24Converter extends BitPackedConverter
{
	public GrayToRgb24Converter(int elementType, int startBit, int elementCount, PixelFormat src_pf, Rect area, PixelFormat dest_pf, int totalDestLineSize)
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
			for (int x = 0; x < srcNumBytes; x++)
			{
				byte color = src[sOffset];
				dest[tOffset++] = color;
				dest[tOffset++] = color;
				dest[tOffset++] = color; 
				sOffset += 2;
			}
		}
	}
}
