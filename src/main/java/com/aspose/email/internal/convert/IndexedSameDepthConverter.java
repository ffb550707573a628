/*
 * Maps each bit-packed palette index through a table built once in the constructor and writes the
 * mapped index bit-packed into the destination row. The constructor fills indexMap either from the
 * filter or by looking up every source palette colour in the destination palette, so convertRow
 * only does table lookups and bit shifts. Subclasses reuse this path with a different destination
 * format, so elementBits may differ from sourceElementBits.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.codec.Filter;
import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Re-indexes palette pixels from the source palette into the destination palette at the same
 * bit depth. The index map comes from the filter when one is given, otherwise each source colour
 * is matched to its nearest destination entry (the fallback index when none fits).
 */
public class IndexedSameDepthConverter extends BitPackedConverter
{
	/**
	 * Holds one destination index per possible source index, stored as a byte; convertRow masks
	 * each entry with the destination mask before packing it.
	 */
	private final byte[] indexMap;

	public IndexedSameDepthConverter(int elementType, int startBit, int elementCount, ScanInfo sourcePalette, PixelFormat sourceFormat, Rect area, int destinationLineSize, ScanInfo destinationPalette, int destinationElementType, Filter filter, int fallbackIndex)
	{
		// Passing sourceFormat again as the destination format is what keeps the source and
		// destination depths equal.
		this(elementType, startBit, elementCount, sourcePalette, sourceFormat, area, destinationLineSize, destinationPalette, sourceFormat, destinationElementType, filter, fallbackIndex);
	}

	protected IndexedSameDepthConverter(int elementType, int startBit, int elementCount, ScanInfo sourcePalette, PixelFormat sourceFormat, Rect area, int destinationLineSize, ScanInfo destinationPalette, PixelFormat destinationFormat, int destinationElementType, Filter filter, int fallbackIndex)
	{
		super(elementType, startBit, elementCount, sourceFormat, area.copy(), destinationFormat, destinationLineSize);
		// Table sizes follow the bit depths: a 4-bit source gives 16 entries and an 8-bit source
		// gives 256.
		int sourceCount = 1 << this.sourceElementBits;
		int destinationCount = 1 << this.elementBits;
		if (filter != null)
		{
			this.indexMap = buildIndexMap(filter, sourceFormat, destinationFormat, sourceCount, destinationCount);
		}
		else
		{
			// Both palettes are needed only when no filter supplies the map.
			if (sourcePalette == null)
			{
				throw new ArgumentNullException("sourcePalette");
			}
			if (destinationPalette == null)
			{
				throw new ArgumentNullException("destinationPalette");
			}
			this.indexMap = new byte[sourceCount];
			int[] colors = ensureCapacity(sourcePalette, this.sourceElementBits).getIndices();
			for (int i = 0; i < sourceCount; i++)
			{
				// A result is kept only if it is non-negative, fits the destination depth and is
				// below the palette's entry count; otherwise fallbackIndex is stored. For example,
				// a 2-bit destination with a result of 5 stores fallbackIndex.
				int index = destinationPalette.decodeSymbol(colors[i]);
				if (index < 0 || index >= destinationCount || index >= destinationPalette.getCount())
				{
					index = fallbackIndex;
				}
				this.indexMap[i] = (byte)index;
			}
		}
	}

	@Override
	protected void convertRow(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dest, int destOffset, int destLineSize)
	{
		int srcMask = (1 << this.sourceElementBits) - 1;
		int destMask = (1 << this.elementBits) - 1;
		// The destination bit phase comes from how many source elements come before the start.
		// With srcBitOffset 4, a 4-bit source and a 2-bit destination, one element precedes it, so
		// the phase is 2 bits.
		int destBitStart = (srcBitOffset / this.sourceElementBits) * this.elementBits % 8;
		for (int row = 0; row < height; row++)
		{
			int srcLine = srcOffset + row * this.sourceLineSize;
			int destLine = destOffset + row * destLineSize;
			// The row is cleared first because pixels are merged in with OR. The dest.length bound
			// stops a short final row from running past the array.
			for (int i = 0; i < destLineSize && destLine + i < dest.length; i++)
			{
				dest[destLine + i] = 0;
			}
			for (int x = 0; x < width; x++)
			{
				int bit = (srcBitOffset % 8) + x * this.sourceElementBits;
				// Indices are read most significant bit first. With 4-bit indices at bit 4 the
				// byte is shifted right by 0, which takes the low nibble; at bit 0 it is shifted
				// by 4, which takes the high nibble.
				int index = ((src[srcLine + bit / 8] & 0xFF) >> (8 - this.sourceElementBits - bit % 8)) & srcMask;
				int mapped = this.indexMap[index] & destMask;
				int dbit = destBitStart + x * this.elementBits;
				// The mapped index goes into the same MSB-first position within the destination
				// byte and is ORed into the cleared row.
				dest[destLine + dbit / 8] |= (byte)(mapped << (8 - this.elementBits - dbit % 8));
			}
		}
	}
}
