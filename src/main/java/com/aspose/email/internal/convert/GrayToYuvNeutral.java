package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Each source byte becomes three output bytes: the byte itself, then 0x80 twice for the neutral
 * midpoint of the two remaining channels.
 */
public class GrayToYuvNeutral extends BitPackedConverter {
    public GrayToYuvNeutral(int startBit, int sourceLineSize, int elementType, PixelFormat sourceFormat, Rect rect,
            PixelFormat destFormat, int lineSize) {
        super(startBit, sourceLineSize, elementType, sourceFormat, rect.toRectangle(), destFormat, lineSize);
    }

    @Override
    protected void convertRow(byte[] source, int sourceOffset, int sourceRowOffset, int pixelCount, int rowCount,
            byte[] dest, int destOffset, int destLineSize) {
        // The whole source array is converted from index zero, so output length is three times the
        // source length.
        for (int i = 0, j = 0; i < source.length; i++) {
            dest[j++] = source[i];
            dest[j++] = (byte) 0x80;
            dest[j++] = (byte) 0x80;
        }
    }
}
