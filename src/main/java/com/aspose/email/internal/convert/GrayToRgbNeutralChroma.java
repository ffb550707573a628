/*
 * Turns two-byte source samples into three-byte pixels. The first byte of each pair becomes the
 * first output byte, and the next two output bytes are set to 0x80, the midpoint of an unsigned
 * byte.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

public class GrayToRgbNeutralChroma extends BitPackedConverter {
    public GrayToRgbNeutralChroma(int sourceBitsPerComponent, int sourceComponentsPerLine, int sourcePixelFormatId,
            PixelFormat originalColorType, Rect area, PixelFormat targetPixelFormat, int targetLineSize) {
        super(sourceBitsPerComponent,
                sourceComponentsPerLine,
                sourcePixelFormatId,
                originalColorType,
                area.toRectangle(),
                targetPixelFormat,
                targetLineSize);
    }

    @Override
    protected void convertRow(byte[] source, int sourceIndex, int sourceStride, int width, int height, byte[] buffer,
            int bufferOffset, int bufferLineSize) {

        for (int y = 0; y < height; y++) {
            // i steps by 2, so the second byte of each source pair is never read, while j steps by
            // 3. For a width of 3, a row reads source offsets 0, 2 and 4 and writes 9 bytes.
            for (int x = 0, i = sourceIndex + this.sourceLineSize * y, j = bufferOffset + y * bufferLineSize; x < width;
                    x++, i += 2) {
                buffer[j] = source[i];
                // -0x80 stored as a byte has the bit pattern 0x80, which reads as 128 when taken
                // unsigned.
                buffer[j + 1] = -0x80;
                buffer[j + 2] = -0x80;
                j += 3;
            }
        }
    }
}
