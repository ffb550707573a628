/*
 * Converts pixels through a color transform built from a source profile and a destination profile.
 * The constructor adds both profiles to a DefaultColorTransform, falling back to default profiles
 * when a header is rejected. convertRow scales each input byte to the range 0..1, passes one pixel
 * at a time through the shared transform, and scales the result back to bytes. The input channel
 * count comes from sourceFormat and the output channel count from elementType.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.icc.ColorTransform;
import com.aspose.email.internal.icc.DefaultColorTransform;
import com.aspose.email.internal.icc.InvalidHeaderException;
import com.aspose.email.internal.imaging.ColorProfile;
import com.aspose.email.internal.imaging.DefaultColorProfiles;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.Rect;
import com.aspose.email.system.collections.generic.Dictionary;

public class ProfiledColorConverter extends BitPackedConverter {
    /**
     * Built once in the constructor and used by every convertRow call. The source profile is added
     * first and the destination profile second.
     */
    protected ColorTransform transform;

    public ProfiledColorConverter(int startBit, int sourceLineSize, int elementType, PixelFormat sourceFormat, Rect rect,
            PixelFormat destFormat, int lineSize, ColorProfile sourceProfile, ColorProfile destProfile) {
        super(startBit, sourceLineSize, elementType, sourceFormat, rect.toRectangle(), destFormat, lineSize);
        DefaultColorTransform transform = new DefaultColorTransform();
        // If the source profile data raises InvalidHeaderException, the default source profile is
        // added in its place, so a source profile still precedes the target one.
        try {
            transform.addProfile(sourceProfile.getData());
        } catch (InvalidHeaderException e) {
            // fall back to the default source profile
            transform.addProfile(DefaultColorProfiles.getSourceProfile().getData());
        }

        // The same fallback applies to the destination profile, which is replaced by the default
        // target profile when its header is rejected.
        try {
            transform.addProfile(destProfile.getData());
        } catch (InvalidHeaderException e) {
            // fall back to the default target profile
            transform.addProfile(DefaultColorProfiles.getTargetProfile().getData());
        }

        this.transform = transform;
    }

    @Override
    protected void convertRow(byte[] source, int sourceOffset, int sourceRowOffset, int pixelCount, int rowCount,
            byte[] dest, int destOffset, int destLineSize) {

        int inputChannels = sourceFormat.getChannelCount();
        int outputChannels = elementType.getChannelCount();

        for (int row = 0; row < rowCount; row++) {
            int srcRowStart = sourceOffset + sourceLineSize * row;
            int dstIndex = row * destLineSize + destOffset;

            // The input and output arrays are allocated once per row and reused for every pixel in
            // it. The values found in output after each transform call are the ones written to
            // dest.
            double[] input = new double[inputChannels];
            double[] output = new double[outputChannels];

            int srcIndex = srcRowStart;

            for (int px = 0; px < pixelCount; px++) {
                for (int ch = 0; ch < inputChannels; ch++) {
                    // Masking with 0xFF reads the byte as unsigned, so 0x80 becomes 128/255, about
                    // 0.502, rather than a negative number.
                    input[ch] = (source[srcIndex++] & 0xFF) / 255d;
                }

                this.transform.transform(input, output);

                for (int ch = 0; ch < outputChannels; ch++) {
                    // The cast truncates instead of rounding: an output of 0.5 gives 127.5, which
                    // is stored as 127.
                    dest[dstIndex++] = (byte) (output[ch] * 255d);
                }
            }
        }
    }

    private Dictionary<Object, double[]> colorCache = new Dictionary<Object, double[]>();
}
