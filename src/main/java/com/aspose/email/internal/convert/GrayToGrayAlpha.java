package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Pairs every source byte with an opaque 0xFF byte, so each output row is exactly twice the
 * area width.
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
        // Source rows are sourceLineSize apart from sourceIndex and output rows bufferStride apart
        // from bufferIndex; the output j grows by 2 per input byte.
        for (int y = 0; y < height; y++) {
            int line = sourceIndex + this.sourceLineSize * y;
            for (int i = line, j = bufferIndex + y * bufferStride; i < line + width; i++) {
                buffer[j] = source[i];
                buffer[j + 1] = (byte) 0xFF;
                j += 2;
            }
        }
    }
}
