/*
 * Abstract base for GIF blocks that holds a settable enabled flag.
 */
package com.aspose.email.internal.gif;

public abstract class GifBlock implements GifBlock2 {
    private boolean enabled;

    public void setEnabled(boolean value) {
        this.enabled = value;
    }
}
