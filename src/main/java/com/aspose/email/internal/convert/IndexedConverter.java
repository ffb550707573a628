/*
 * Converts rows of bit-packed palette indices into wider pixels through a 256-entry table keyed by
 * source byte value. A subclass builds the table from the palette's indices on the first
 * convertRow call, and the table is then reused. Each row is walked byte by byte, and only the
 * pixels inside the requested span are copied from each table entry.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.helpers.MathUtils;
import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class IndexedConverter extends BitPackedConverter
{
	private byte[][] entryTable;
	protected final int bytesPerUnit;
	protected final int unitsPerRow;
	protected final int pixelsPerByte;
	protected final int indexMask;
	protected final com.aspose.email.internal.codec.ScanInfo sourcePalette;

	protected IndexedConverter(int startBit, int srcBitCount, int destBitCount, com.aspose.email.internal.imaging.PixelFormat sourcePalette, com.aspose.email.internal.imaging.Rect area, com.aspose.email.internal.imaging.PixelFormat destPalette, int stride, com.aspose.email.internal.codec.ScanInfo paletteInfo)
	{
		super(startBit, srcBitCount, destBitCount, sourcePalette, area.copy(), destPalette, stride);

		// Throws when paletteInfo is null, because the entry table is built from it.
		if (paletteInfo == null)
		{
			throw new ArgumentNullException("sourcePalette");
		}
		
		this.sourcePalette = paletteInfo;
		// For 2-bit indices into 32-bit output: indexMask 3, pixelsPerByte 4, bytesPerUnit 4.
		this.indexMask = (int) MathUtils.pow(2.0, this.sourceElementBits) - 1;
		this.pixelsPerByte = 8 / this.sourceElementBits;
		this.unitsPerRow = this.elementBits / this.sourceElementBits;
		this.bytesPerUnit = this.elementBits / 8;
	}

	protected abstract byte[][] buildEntryTable(int[] indices);

	@Override
	protected void convertRow(byte[] sourceBuffer, int startX, int sourceBit, int width, int height, byte[] destinationBuffer, int startX2, int stride)
	{
		if (this.entryTable == null)
		{
			// build the conversion table
			int[] indices = ensureCapacity(this.sourcePalette, sourceElementBits).getIndices();
			this.entryTable = buildEntryTable(indices);
		}

		for (int row = 0; row < height; row++)
		{
			// Worked trace: sourceBit 4, width 3 and 2-bit indices give bitsProcessed 10 and
			// maxBytes 2; byte 0 skips two pixels (startMask) and copies two, and byte 1 copies
			// one.
			int bitsProcessed = sourceBit + width * this.sourceElementBits;
			int maxBytes = (bitsProcessed - 1) / 8 - sourceBit / 8 + 1;
			int startAlignment = sourceBit;
			int startMask = (sourceBit % 8) / this.sourceElementBits;
			startMask *= this.bytesPerUnit;
			int destIndex = 0;
			for (int b = 0; b < maxBytes; b++)
			{
				// The & 0xFF turns the signed source byte into a table index from 0 to 255.
				byte[] values = this.entryTable[(int)(sourceBuffer[(b + this.sourceLineSize * row + startX)]) & 0xFF];
				int endAlignment = MathUtils.min(((startAlignment + 8) / 8) * 8, bitsProcessed);
				int content = endAlignment - startAlignment;
				int unitsToCopy = content / this.sourceElementBits;

				System.arraycopy(values, startMask, destinationBuffer, startX2 + destIndex, unitsToCopy * this.bytesPerUnit);

				startAlignment += unitsToCopy * this.sourceElementBits;
				startMask = 0;
				destIndex += (unitsToCopy * this.bytesPerUnit);
			}

			startX2 += stride;
		}
	}
}
