package com.aspose.email.internal.convert;

import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;

/**
 * Keeps the first byte of each two-byte group across the whole source array.
 */
public class SampleEveryOtherByte extends BitPackedConverter {
    public SampleEveryOtherByte(int sourceBpp, int sourceLineSize, int sourceChannels, PixelFormat originalColorType,
            Rect area, PixelFormat targetColorType, int lineSize) {
        super(sourceBpp, sourceLineSize, sourceChannels, originalColorType, area.toRectangle(), targetColorType, lineSize);
    }

    @Override
    protected void convertRow(byte[] source, int sourceIndex, int sourceStride, int width, int height, byte[] result,
            int resultIndex, int resultStride) {

        // Output length is half the source length, rounded up; an odd trailing byte is still
        // copied.
        for (int i = 0, j = 0; i < source.length; i += 2) {
            result[j++] = source[i];
        }
    }
}
