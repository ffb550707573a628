package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Pairs every source byte with an opaque 0xFF byte, so the output is exactly twice the source
 * length.
 */
public class GrayToGrayAlpha extends BitPackedConverter {
    public GrayToGrayAlpha(int sourceBitsPerComponent, int sourceComponentsPerLine, int sourcePixelFormatId,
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
            int bufferIndex, int bufferStride) {
        // This walks the whole source array from index zero; the output j grows by 2 per input
        // byte.
        for (int i = 0, j = 0; i < source.length; i++) {
            buffer[j] = source[i];
            buffer[j + 1] = (byte) 0xFF;
            j += 2;
        }
    }
}
