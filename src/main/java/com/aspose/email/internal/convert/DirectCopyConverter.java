/*
 * Copies pixel rows unchanged, using the source format for both sides. When the source and
 * destination line sizes match and a call spans several rows that start at byte 0 and end at
 * maxByteIndex, convertRow moves them with one arraycopy; otherwise it copies each row's byte span
 * separately.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
*
* @hidden
* 
*/
public final class DirectCopyConverter extends BitPackedConverter
{
	private final boolean m_sameLayout;
	public DirectCopyConverter(int elementType, int startBit, int elementCount, Rect area, int totalDestLineSize, PixelFormat src_colorMode)
	{
		super(elementType, startBit, elementCount, src_colorMode, area.copy(), src_colorMode, totalDestLineSize);
		m_sameLayout = (destLineSize == sourceLineSize);
	}
	@Override
	protected void convertRow(byte[] src, int srcOffset, int srcByteStride, int srcNumBytes, int dirCount, byte[] dest, int destOffset, int rowByteSize)
	{
		// srcByteStride is divided by 8, so it counts bits. Example: 0 bits and 10 elements of 8
		// bits give first index 0 and last (0 + 80 - 1) / 8 = 9, so 10 bytes per row.
		int lastByteIndex = (srcByteStride + srcNumBytes * sourceElementBits - 1) / 8;
		int firstByteIndex = srcByteStride / 8;
		// whole rows with matching line sizes can be copied in one block
		boolean isSequentialCopy = (m_sameLayout && dirCount > 1 && firstByteIndex == 0) && lastByteIndex == maxByteIndex;
		if (isSequentialCopy)
		{
			System.arraycopy(src, srcOffset, dest, destOffset, rowByteSize * dirCount);
		}
		else
		{
			int blockSizeInBytes = lastByteIndex - firstByteIndex + 1;
			int srcOffset2 = srcOffset;
			for (int i = 0; i < dirCount; i++)
			{
				System.arraycopy(src, srcOffset2, dest, rowByteSize * i + destOffset, blockSizeInBytes);
				srcOffset2 += sourceLineSize;
			}
		}
	}
}
