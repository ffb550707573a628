/*
 * Performs the same conversion as GrayToRgbaSkipTwo. The first byte of every two-byte source group
 * becomes three equal bytes plus a trailing 255, giving a four-byte pixel.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

public class GrayToRgbaSkipTwoAlt extends BitPackedConverter {
    public GrayToRgbaSkipTwoAlt(int sourceBpp, int sourceLineSize, int sourceChannels, PixelFormat originalColorType,
            Rect area, PixelFormat targetColorType, int lineSize) {
        super(sourceBpp, sourceLineSize, sourceChannels, originalColorType, area.toRectangle(), targetColorType, lineSize);
    }

    @Override
    protected void convertRow(byte[] source, int sourceIndex, int sourceStride, int width, int height, byte[] result,
            int resultIndex, int resultStride) {
        for (int y = 0; y < height; y++) {
            // Row starts follow sourceLineSize on the source side and resultStride on the output
            // side. The cursor i is relative to the current source row.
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
                // The step of 2 passes over each group's second byte. A row of 3 pixels reads
                // offsets 0, 2 and 4 and fills 12 output bytes.
                i += 2;
            }
        }
    }
}
