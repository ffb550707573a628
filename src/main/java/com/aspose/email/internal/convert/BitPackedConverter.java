/*
 * Copies a rectangular region of bit-packed pixel rows from a source pixel format into a tightly
 * strided output buffer. The constructor turns the stored bounds and the two bit widths into bit
 * and byte indices, and rejects line sizes too small to hold them. convert clips the caller's
 * rectangle against those bounds and finds the starting source byte. It sizes each output row with
 * countSpannedBytes, checks output capacity, then hands the work to the subclass's convertRow. Two
 * static helpers support indexed formats: one grows a ScanInfo index table to a power of two, the
 * other builds and range-checks a byte map.
 */
package com.aspose.email.internal.convert;

/**
 * Base class for converters that copy bit-packed pixel rows from a source format into a destination format.
 */
public abstract class BitPackedConverter {
    public final int destLineSize;
    public final int elementBits;
    public final int boundsBits;
    public final int lastBitIndex;
    public final int minByteIndex;
    public final int lastByteIndex;

    public final int startBit;
    public final int elementCount;

    public final int sourceLineSize;
    public final int sourceElementBits;
    private final int sourceMaxByteIndex;
    public final int maxByteIndex;
    public final com.aspose.email.internal.imaging.PixelFormat sourceFormat;

    public final com.aspose.email.internal.imaging.Rect bounds = new com.aspose.email.internal.imaging.Rect();
    public final com.aspose.email.internal.imaging.PixelFormat elementType;

    protected BitPackedConverter(int elementCount, int startBit, final int sourceLineSize,
                                 com.aspose.email.internal.imaging.PixelFormat sourceFormat, com.aspose.email.internal.imaging.Rect sourceBounds,
                                 com.aspose.email.internal.imaging.PixelFormat elementType, int destLineSize) {
        this.elementCount = elementCount;
        this.startBit = startBit;
        this.sourceLineSize = sourceLineSize;
        this.sourceFormat = sourceFormat;
        sourceBounds.copyTo(bounds);
        this.destLineSize = destLineSize;
        this.elementType = elementType;
        this.elementBits = elementType.getBitsPerPixel();
        // Bit and byte positions of the bounds' edges at elementBits per element; for example,
        // left 3, right 10 and 4 bits give bits 12 to 39, bytes 1 to 4, so destLineSize must be at
        // least 4.
        this.boundsBits = this.bounds.getLeft() * this.elementBits;
        this.lastBitIndex = this.bounds.getRight() * this.elementBits - 1;
        this.minByteIndex = this.boundsBits / 8;
        this.lastByteIndex = this.lastBitIndex / 8;
        final int requiredDestBytes = this.lastByteIndex - this.minByteIndex + 1;
        if (destLineSize < requiredDestBytes) {
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("destinationLineSize", com.aspose.email.internal.core.StringFormatter.concat(new String[]{"Expected at least ", com.aspose.email.internal.core.IntConverter.toString(requiredDestBytes), " bytes for the line size, otherwise the destination data does not fit."}));
        }

        this.sourceElementBits = sourceFormat.getBitsPerPixel();
        // Source bits are rounded up to whole bytes, so 9 one-bit elements need 2 bytes.
        final int requiredSourceBytes = (this.sourceElementBits * this.elementCount + 7) / 8;
        if (sourceLineSize < requiredSourceBytes) {
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("lineSize", com.aspose.email.internal.core.StringFormatter.concat(new String[]{"Expected at least ", com.aspose.email.internal.core.IntConverter.toString(requiredSourceBytes), " bytes for the line size, otherwise the source data does not fit."}));
        }

        // Index of the last byte covered by elementCount elements at elementBits;
        // countSpannedBytes compares against it to detect a full-width row.
        this.maxByteIndex = (elementCount * elementBits - 1) / 8;
        // Last source byte reached by the bounds' right edge, used to exempt that byte from the
        // span decrement in countSpannedBytes.
        this.sourceMaxByteIndex = (this.bounds.getRight() * this.sourceElementBits - 1) / 8;
    }

    /**
     * Receives a source offset already positioned at the clipped region's first byte, the absolute
     * source bit offset of its left edge, its width and height, and outLineSize as the per-row
     * output stride.
     */
    protected abstract void convertRow(byte[] data, int dataOffset, int srcBitOffset, int width, int height,
                                       byte[] outputData, int outputOffset, int outLineSize);

    public int convert(com.aspose.email.internal.imaging.Rect sourceBounds, byte[] data, int dataOffset, byte[] outputData,
                       int outputOffset) {
        if (data == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("data");
        }
        // A negative offset makes the difference exceed the length, and an offset at or past the
        // end leaves nothing to read; both are rejected. The output check below allows an offset
        // equal to the length.
        if (data.length - dataOffset <= 0 || data.length - dataOffset > data.length) {
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
        }
        if (outputData == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("outputData");
        }
        if (outputData.length - outputOffset < 0 || outputData.length - outputOffset > outputData.length) {
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
        }

        int result = 0;
        // Only the overlap of the stored bounds and the caller's rectangle is converted; with no
        // overlap the width or height is not positive and 0 is returned.
        final com.aspose.email.internal.imaging.Rect intersection = com.aspose.email.internal.imaging.Rect
                .intersect(this.bounds.normalized(), sourceBounds.normalized()).normalized();

        final int width = intersection.getWidth();
        final int height = intersection.getHeight();
        final int left = intersection.getLeft();
        final int srcLeft = sourceBounds.getLeft();
        if (width > 0 && height > 0) {
            final int srcBitOffset = left * this.sourceElementBits;
            final int rowOffset = (intersection.getTop() - sourceBounds.getTop()) * this.sourceLineSize;
            // For example, with 4-bit source pixels, intersection left 5, source left 2, a top
            // difference of 3 and line size 10, the offset is 20/8 - 8/8 + 30 = 31 bytes past
            // dataOffset.
            final int sourceOffset = (srcBitOffset / 8) - (srcLeft * this.sourceElementBits / 8) + rowOffset + dataOffset;
            final int spanBytes = this.countSpannedBytes(srcBitOffset, width, height);
            // The return value is the number of output bytes written, since rows are stored back
            // to back at spanBytes each.
            result = spanBytes * height;
            if (outputData.length - outputOffset < result) {
                String s = com.aspose.email.internal.core.StringFormatter.format("Not enough data to convert to, expected {0} bytes but got only {1} free bytes",
                        new Object[]{com.aspose.email.internal.conversion.TypeConverter.box(result),
                                com.aspose.email.internal.conversion.TypeConverter.box(outputData.length - outputOffset)});
                throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("outputData", s);
            }
            this.convertRow(data, sourceOffset, srcBitOffset, width, height, outputData, outputOffset, spanBytes);
        }
        return result;
    }

    protected static com.aspose.email.internal.codec.ScanInfo ensureCapacity(com.aspose.email.internal.codec.ScanInfo scanInfo, int requiredCount) {
        // The table must hold 2^requiredCount entries, so 4 gives 16.
        int requiredLength = (int) com.aspose.email.internal.core.MathHelper.pow(2.0, requiredCount);
        com.aspose.email.internal.codec.ScanInfo result = scanInfo;
        if (scanInfo.getCount() < requiredLength) {
            final int[] indices = scanInfo.getIndices();
            final int[] newIndices = new int[requiredLength];
            System.arraycopy(indices, 0, newIndices, 0, indices.length);
            // Existing indices are copied into the larger array and the rest stay zero; when the
            // table is already large enough the same instance is returned.
            result = new com.aspose.email.internal.imaging.IndexedPalette(newIndices);
        }

        return result;
    }

    // Number of destination bytes touched by one row of the span; a full-width multi-row span uses the whole line.
    protected int countSpannedBytes(int pixelIndex, int count, int rowCount) {
        // pixelIndex is a bit offset in source units; dividing by sourceElementBits gives the
        // pixel, rescaled to element bits. With 8-bit source, 1-bit elements, offset 16 and count
        // 10, bits 2 to 11 give bytes 0 to 1, so 2 bytes.
        final int bitStart = pixelIndex / this.sourceElementBits * this.elementBits;
        final int byteStart = bitStart / 8;
        final int byteEnd = (bitStart + count * this.elementBits - 1) / 8;
        int spanned = byteEnd - byteStart + 1;
        // A multi-row span covering the whole line uses destLineSize, so each row advances by the
        // full line stride.
        if (byteStart == 0 && byteEnd == this.maxByteIndex && rowCount > 1) {
            spanned = this.destLineSize;
        } else {
            // Integer ratio of source width to element width; the adjustment applies only when
            // each source element is at least twice as wide.
            final int ratio = this.sourceElementBits / this.elementBits;
            if (ratio > 1) {
                final int byteIndex = (pixelIndex + count * this.sourceElementBits - 1) / 8;
                // With 8-bit source, 4-bit elements, offset 0 and count 3, byteIndex is 2; since 2
                // % 2 is below 1, the span drops from 2 to 1 unless byte 2 is sourceMaxByteIndex.
                if (byteIndex % ratio < ratio - 1 && byteIndex != this.sourceMaxByteIndex) {
                    spanned--;
                }
            }
        }

        return spanned;
    }

    protected static byte[] buildIndexMap(com.aspose.email.internal.codec.Filter indexedConverter,
                                          com.aspose.email.internal.imaging.PixelFormat sourcePixelFormat,
                                          com.aspose.email.internal.imaging.PixelFormat targetPixelFormat, int count, int entryCount) {
        if (indexedConverter == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("indexedConverter");
        }

        // The filter fills one byte per entry; each unsigned value, 0 to 255, must be below
        // entryCount or the whole map is rejected.
        final byte[] map = new byte[count];
        indexedConverter.process(map, sourcePixelFormat, targetPixelFormat);
        for (int i = 0; i < count; i++) {
            if ((map[i] & 0xff) >= entryCount) {
                throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("indexedConverter", com.aspose.email.internal.core.StringFormatter.concat(new String[]{"The converted value at map index ", com.aspose.email.internal.core.IntConverter.toString(i), " is not valid since it goes out of destination entries range."}));
            }
        }

        return map;
    }
}
