/*
 * Describes a pixel layout as bit widths per channel, total bits per pixel and a numeric colour
 * mode, and it is built only through the static factories. The constructor turns the name and
 * channel widths into a description string. That string alone drives equals, hashCode and
 * toString, so two formats compare equal when their descriptions match even if other fields
 * differ.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

public class PixelFormat {
    private final int[] channelBits;
    private final int bitsPerPixel;
    private String description;
    private final int colorMode;

    private PixelFormat(int[] channelBits, int pixelDataBitDepth, int colorMode, String name) {
        this.colorMode = colorMode;
        this.channelBits = channelBits;
        this.bitsPerPixel = pixelDataBitDepth;
        // Starts the description with the format name followed by a label for the channel list.
        this.description = StringFormatter.concat(this.description, StringFormatter.concat(new String[]{name, ", used channels: "}));
        // Appends each channel width with a separator between entries but none after the last. For
        // three 8-bit channels, the list part has three 8s and two separators.
        for (int i = 0; i < this.channelBits.length; ++i) {
            this.description = StringFormatter.concat(this.description, TypeConverter.toString(Integer.valueOf(this.channelBits[i])));
            if (i < (this.channelBits.length - 1)) {
                this.description = StringFormatter.concat(this.description, TypeConverter.toString((char) 44));
            }
        }
    }

    public static PixelFormat createRgb32Bpp() {
        return new PixelFormat(new int[]{8, 8, 8, 8}, 32, 1, "Rgb32Bpp");
    }

    public static PixelFormat createCmyk() {
        // Same channel widths and bit depth as createRgb32Bpp; only the colour mode value and the
        // name set it apart.
        return new PixelFormat(new int[]{8, 8, 8, 8}, 32, 4, "CMYK");
    }

    public static PixelFormat createRgb24Bpp() {
        return new PixelFormat(new int[]{8, 8, 8}, 24, 1, "Rgb24Bpp");
    }

    public static PixelFormat createRgbIndexed8Bpp() {
        return new PixelFormat(new int[]{8}, 8, 1, "RgbIndexed8Bpp");
    }

    public static PixelFormat createRgbIndexed1Bpp() {
        return new PixelFormat(new int[]{1}, 1, 1, "RgbIndexed1Bpp");
    }

    public int getColorMode() {
        return this.colorMode;
    }

    public int getBitsPerPixel() {
        return this.bitsPerPixel;
    }

    public int getChannelCount() {
        return this.channelBits.length;
    }

    public static PixelFormat createYCbCr() {
        return new PixelFormat(new int[]{8, 8, 8}, 24, 3, "YCbCr");
    }

    public static PixelFormat createGrayscale() {
        return new PixelFormat(new int[]{8}, 8, 0, "Grayscale");
    }

    public static PixelFormat createYcck() {
        return new PixelFormat(new int[]{8, 8, 8, 8}, 32, 5, "YCCK");
    }

    public static PixelFormat createRgba32Bpp() {
        return new PixelFormat(new int[]{8, 8, 8, 8}, 32, 2, "RGBA32Bpp");
    }

    public static PixelFormat createRgb24BppTagged() {
        // Same channel layout and bit depth as createRgb24Bpp, but with a different colour mode
        // value and name.
        return new PixelFormat(new int[]{8, 8, 8}, 24, 2, "RGB24Bpp");
    }

    public static PixelFormat createGrayscaleAlpha16Bpp() {
        // Two 8-bit channels in 16 bits, with the same colour mode value as createGrayscale.
        return new PixelFormat(new int[]{8, 8}, 16, 0, "GrayscaleAlpha16Bpp");
    }

    public boolean equals(Object target) {
        boolean result = false;
        if (TypeConverter.isInstance(target, PixelFormat.class)) {
            // Only descriptions are compared, so colour mode and bits per pixel take no part.
            result = StringFormatter.areEqual(((PixelFormat) target).description, this.description);
        }

        return result;
    }

    public int hashCode() {
        // Follows the description so it stays in step with equals.
        return this.description.hashCode();
    }

    public String toString() {
        return this.description;
    }
}
