package com.aspose.email.internal.convert;

import com.aspose.email.internal.codec.Filter;
import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Re-indexes palette pixels into a destination palette of more bits per pixel; the
 * indices are unpacked at the source depth, mapped, and packed again at the destination depth.
 */
public class IndexedExpandDepthConverter extends IndexedSameDepthConverter
{
	public IndexedExpandDepthConverter(int elementType, int startBit, int elementCount, ScanInfo sourcePalette, PixelFormat sourceFormat, Rect area, int destinationLineSize, ScanInfo destinationPalette, PixelFormat destinationFormat, int destinationElementType, Filter filter, int fallbackIndex)
	{
		// Passes the destination format on to the protected constructor. The public same-depth
		// constructor instead passes the source format in its place.
		super(elementType, startBit, elementCount, sourcePalette, sourceFormat, area, destinationLineSize, destinationPalette, destinationFormat, destinationElementType, filter, fallbackIndex);
	}
}
