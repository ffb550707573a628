/*
 * Reads the first byte of each two-byte source group and writes it three times. Each source pair
 * becomes one three-byte output pixel.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

public class GrayToRgbSkipTwo extends BitPackedConverter {
    public GrayToRgbSkipTwo(int sourceBpp, int sourceLineSize, int sourceChannels, PixelFormat originalColorType,
            Rect area, PixelFormat targetColorType, int lineSize) {
        super(sourceBpp, sourceLineSize, sourceChannels, originalColorType, area.toRectangle(), targetColorType, lineSize);
    }

    @Override
    protected void convertRow(byte[] source, int sourceIndex, int sourceStride, int width, int height, byte[] result,
            int resultIndex, int resultStride) {
        for (int y = 0; y < height; y++) {
            int line = sourceIndex + this.sourceLineSize * y;
            int target = (resultIndex + y * resultStride);
            for (int x = 0, i = 0; x < width; x++) {
                // The post-increment reads the kept byte and the next increment skips its partner.
                // Row offsets 0, 2 and 4 in the source therefore map to output offsets 0, 3 and 6,
                // and i restarts at 0 on every row.
                byte val = source[line + i++];
                i++;
                result[target] = val;
                target++;
                result[target] = val;
                target++;
                result[target] = val;
                target++;
            }
        }
    }
}
