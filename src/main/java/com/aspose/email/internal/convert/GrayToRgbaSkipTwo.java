/*
 * Reads the first byte of each two-byte source group and writes it as three equal bytes followed
 * by 255. Each source pair becomes one four-byte pixel.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

public class GrayToRgbaSkipTwo extends BitPackedConverter {
    public GrayToRgbaSkipTwo(int sourceBpp, int sourceLineSize, int sourceChannels, PixelFormat originalColorType,
            Rect area, PixelFormat targetColorType, int lineSize) {
        super(sourceBpp, sourceLineSize, sourceChannels, originalColorType, area.toRectangle(), targetColorType, lineSize);
    }

    @Override
    protected void convertRow(byte[] source, int sourceIndex, int sourceStride, int width, int height, byte[] result,
            int resultIndex, int resultStride) {
        for (int y = 0; y < height; y++) {
            // A source row starts at sourceIndex plus sourceLineSize per row, and an output row
            // starts at resultIndex plus resultStride per row. The source cursor i restarts at 0
            // on each row.
            int line = sourceIndex + this.sourceLineSize * y;
            int target = (resultIndex + y * resultStride);
            for (int x = 0, i = 0; x < width; x++) {
                byte val = source[line + i];
                result[target] = val;
                target++;
                result[target] = val;
                target++;
                result[target] = val;
                target++;
                result[target] = (byte) 255;
                target++;
                // Advancing i by 2 skips the second byte of each group. A width of 2 reads row
                // offsets 0 and 2 and writes 8 bytes.
                i += 2;
            }
        }
    }
}
