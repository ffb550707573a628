/*
 * Abstract holder for a colour model and a background that subclasses share. Both start null, and
 * the setters store the given references as they are, with no checks and no change notification.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.codec.ScanInfo;

public abstract class ColorSettings {
    private ScanInfo colorModel;
    private Background background;

    protected ColorSettings() {
    }

    public ScanInfo getColorModel() {
        return this.colorModel;
    }

    public void setColorModel(ScanInfo value) {
        this.colorModel = value;
    }

    public Background getBackground() {
        return this.background;
    }

    public void setBackground(Background value) {
        this.background = value;
    }
}
