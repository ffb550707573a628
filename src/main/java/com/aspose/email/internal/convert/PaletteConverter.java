/*
 * Hands each batch of rows to a BlockTransform, passing sourceFormat, elementType, offsets, stride
 * and counts straight through, so all pixel work happens in the transform and rowByteSize is not
 * passed on. ConverterFactory builds it when destinationElementType is 2 and a transform is
 * supplied.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.codec.BlockTransform;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
*
* @hidden
* 
*/
public class PaletteConverter extends BitPackedConverter
{
	private final BlockTransform m_colorConverter;
	public PaletteConverter(int elementType, int startBit, int elementCount, PixelFormat src_colorMode, Rect area, PixelFormat dest_colorMode, int totalDestLineSize, BlockTransform colorConverter)
	{
		super(elementType, startBit, elementCount, src_colorMode, area.copy(), dest_colorMode, totalDestLineSize);
		// Rejecting null here makes a missing transform fail at construction instead of on the
		// first convertRow call.
		if (colorConverter == null)
		{
			throw new ArgumentNullException("colorConverter");
		}
		m_colorConverter = colorConverter;
	}
	@Override
	protected void convertRow(byte[] src, int srcOffset, int srcByteStride, int srcNumBytes, int dirCount, byte[] dest, int destOffset, int rowByteSize)
	{
		m_colorConverter.transform(sourceFormat, src, srcOffset, srcByteStride, srcNumBytes, dirCount, elementType, dest, destOffset);
	}
}
