/*
 * Expands each gray byte into a four-byte pixel that holds the byte three times followed by 0xFF.
 * The area is processed one row at a time, with sourceLineSize and destLineSize as the row steps.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

public class GrayToRgbaOpaque extends BitPackedConverter {
    public GrayToRgbaOpaque(int startBit, int sourceLineSize, int elementType, PixelFormat sourceFormat, Rect rect,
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
                // Every pixel gets 0xFF as its fourth byte. A row of 5 pixels writes 20 bytes, and
                // a source byte 0x10 becomes 0x10, 0x10, 0x10, 0xFF.
                dest[dstIndex++] = (byte) 0xFF;
            }
        }
    }
}
