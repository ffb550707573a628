/*
 * Copies each gray byte into the first three bytes of a four-byte output pixel and leaves the
 * fourth byte unwritten. The area is processed one row at a time.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

public class GrayToRgbPadded extends BitPackedConverter {
    public GrayToRgbPadded(int startBit, int sourceLineSize, int elementType, PixelFormat sourceFormat, Rect rect,
            PixelFormat destFormat, int lineSize) {
        super(startBit, sourceLineSize, elementType, sourceFormat, rect.toRectangle(), destFormat, lineSize);
    }

    @Override
    protected void convertRow(byte[] source, int sourceOffset, int sourceRowOffset, int pixelCount, int rowCount,
            byte[] dest, int destOffset, int destLineSize) {
        for (int row = 0; row < rowCount; row++) {
            int srcRowStart = sourceOffset + sourceLineSize * row;
            int dstIndex = row * destLineSize + destOffset;
            for (int px = 0; px < pixelCount; px++) {
                byte b = source[px + srcRowStart];
                dest[dstIndex++] = b;
                dest[dstIndex++] = b;
                dest[dstIndex++] = b;
                // The fourth byte is skipped rather than written, so it keeps whatever dest
                // already held there. Output rows still cover 4 * pixelCount bytes; for example, 8
                // pixels span 32 bytes.
                dstIndex++;
            }
        }
    }
}
