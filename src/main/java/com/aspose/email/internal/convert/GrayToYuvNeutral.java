/*
 * Writes each source byte followed by two 0x80 bytes, turning one byte per pixel into three-byte
 * pixels. The second and third components sit at the unsigned midpoint, 128.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

public class GrayToYuvNeutral extends BitPackedConverter {
    public GrayToYuvNeutral(int startBit, int sourceLineSize, int elementType, PixelFormat sourceFormat, Rect rect,
            PixelFormat destFormat, int lineSize) {
        super(startBit, sourceLineSize, elementType, sourceFormat, rect.toRectangle(), destFormat, lineSize);
    }

    @Override
    protected void convertRow(byte[] source, int sourceOffset, int sourceRowOffset, int pixelCount, int rowCount,
            byte[] dest, int destOffset, int destLineSize) {
        // Each row of pixelCount source bytes is converted, so each output row is three times the
        // pixel count.
        for (int row = 0; row < rowCount; row++) {
            // i walks the source row one byte per pixel from sourceOffset + sourceLineSize * row,
            // and j starts each output row at destOffset + row * destLineSize. A source byte 0x10
            // yields 0x10, 0x80, 0x80.
            for (int i = sourceOffset + sourceLineSize * row, j = destOffset + row * destLineSize, p = 0;
                    p < pixelCount; i++, p++) {
                dest[j++] = source[i];
                dest[j++] = (byte) 0x80;
                dest[j++] = (byte) 0x80;
            }
        }
    }
}
