/*
 * Fixed fill options with no setters: the transparent index stays 0, and the background is white
 * in the ARGB form from ColorHelper.
 */
package com.aspose.email.internal.imaging;

import java.awt.Color;

public class FillSettings {
    private int transparentIndex;
    private int backgroundRgb = ColorHelper.toArgb(Color.WHITE);

    public FillSettings() {
    }

    public int getTransparentIndex() {
        return this.transparentIndex;
    }

    public int getBackgroundRgb() {
        return this.backgroundRgb;
    }
}
