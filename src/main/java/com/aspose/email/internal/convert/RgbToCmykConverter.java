/*
 * Produces four CMYK-style bytes per pixel from one source byte per pixel. The byte is inverted to
 * the range 0..1, k is the smallest inverted component, and the others are rescaled by 1 - k.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.internal.core.MathHelper;

public class RgbToCmykConverter extends BitPackedConverter {
    public RgbToCmykConverter(int sourceBitsPerComponent, int sourceComponentsPerLine, int sourcePixelFormatId,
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
        for (int iy = 0; iy < height; iy++) {
            int lineIndex = sourceIndex + this.sourceLineSize * iy;
            int index = bufferOffset + iy * bufferLineSize;
            for (int ix = 0; ix < width; ix++) {
                // All three inputs come from the same byte at row offset ix, so the source
                // advances one byte per pixel.
                int i = ix + lineIndex;
                double r = 1d - (source[i] & 0xFF) / 255d;
                double g = 1d - (source[i] & 0xFF) / 255d;
                double b = 1d - (source[i] & 0xFF) / 255d;

                double k = MathHelper.min(MathHelper.min(MathHelper.min(1d, g), b), r);
                double c, m, y;
                // When k is within 0.001 of 1, the divisor 1 - k is near zero, so c, m and y are
                // set to 0 instead of dividing. For example, a source byte of 0 gives r = g = b =
                // k = 1, and the output is 0, 0, 0, 255.
                if (MathHelper.abs(k - 1d) < 0.001d) {
                    c = m = y = 0d;
                } else {
                    m = (g - k) / (1d - k);
                    y = (b - k) / (1d - k);
                    c = (r - k) / (1d - k);
                }

                // Each component is scaled to 0..255 and clamped, so the byte cast never goes out
                // of range. The cast truncates, and values above 127 are stored as negative signed
                // bytes with the same bit pattern.
                k = MathHelper.max(0d, MathHelper.min(255d, k * 255d));
                c = MathHelper.max(0d, MathHelper.min(255d, c * 255d));
                m = MathHelper.max(0d, MathHelper.min(255d, m * 255d));
                y = MathHelper.max(0d, MathHelper.min(255d, y * 255d));

                // Each pixel is written in the order m, y, c, k, so output rows advance 4 * width
                // bytes from bufferOffset + iy * bufferLineSize.
                buffer[index++] = (byte) m;
                buffer[index++] = (byte) y;
                buffer[index++] = (byte) c;
                buffer[index++] = (byte) k;
            }
        }
    }
}
