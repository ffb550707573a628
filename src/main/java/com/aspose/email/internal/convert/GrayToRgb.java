/*
 * Overrides BitPackedConverter's row conversion to turn one-byte gray samples into three-byte
 * pixels by writing each source byte three times in a row. The constructor only converts the Rect
 * with toRectangle and passes everything else to the base class unchanged.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

public class GrayToRgb extends BitPackedConverter {
    public GrayToRgb(int sourceBitsPerComponent, int sourceComponentsPerLine, int sourcePixelFormatId,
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
    protected void convertRow(byte[] source, int sourceIndex, int sourceStride, int width, int height,
            byte[] decompress, int resultIndex, int bufferLineSize) {
        for (int iy = 0; iy < height; iy++) {
            // Source rows start sourceLineSize bytes apart from sourceIndex, and output rows start
            // bufferLineSize bytes apart from resultIndex. Each output row therefore needs at
            // least 3 * width bytes; a width of 4 writes 12 bytes, and a source byte 0x40 becomes
            // 0x40, 0x40, 0x40.
            int lineIndex = sourceIndex + this.sourceLineSize * iy;
            int index = resultIndex + iy * bufferLineSize;
            for (int ix = 0; ix < width; ix++) {
                byte color = source[ix + lineIndex];
                decompress[index++] = color;
                decompress[index++] = color;
                decompress[index++] = color;
            }
        }
    }
}
