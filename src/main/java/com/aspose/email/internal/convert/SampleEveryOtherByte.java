package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Keeps the first byte of each two-byte group in each row of the area.
 */
public class SampleEveryOtherByte extends BitPackedConverter {
    public SampleEveryOtherByte(int sourceBpp, int sourceLineSize, int sourceChannels, PixelFormat originalColorType,
            Rect area, PixelFormat targetColorType, int lineSize) {
        super(sourceBpp, sourceLineSize, sourceChannels, originalColorType, area.toRectangle(), targetColorType, lineSize);
    }

    @Override
    protected void convertRow(byte[] source, int sourceIndex, int sourceStride, int width, int height, byte[] result,
            int resultIndex, int resultStride) {

        // Each result row takes the first byte of each two-byte group from its source row,
        // starting at the given offsets.
        for (int y = 0; y < height; y++) {
            int i = sourceIndex + this.sourceLineSize * y;
            int j = resultIndex + y * resultStride;
            for (int x = 0; x < width; x++, i += 2) {
                result[j + x] = source[i];
            }
        }
    }
}
