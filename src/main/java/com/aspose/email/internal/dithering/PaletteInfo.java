/*
 * Holds a width, height and ScanInfo palette behind getters only; this class never assigns these
 * fields.
 */
package com.aspose.email.internal.dithering;

import com.aspose.email.internal.codec.ScanInfo;

public class PaletteInfo {
    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public ScanInfo getPalette() {
        return this.palette;
    }

    private int width;
    private int height;
    private ScanInfo palette;
}
