/*
 * Base for disposable pixel sources that know their size, colour model and optional parent. Bounds
 * start at the origin and span getWidth by getHeight. The static helpers clip a requested
 * rectangle to the source and check that a pixel array is large enough for the clipped part.
 * toRegion and toRegionFromPixels apply those helpers against the instance's own size. A colour
 * model change runs the changing hook, the assignment and the changed hook, in that order.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.awt.Color;

public abstract class RasterSource extends DisposableObject {
    private RasterSource parent;
    private boolean enabled = true;
    private ScanInfo colorModel;

    protected RasterSource() {
    }

    protected RasterSource(ScanInfo colorModel) {
        this.colorModel = colorModel;
    }

    public Rect getBounds() {
        verifyNotDisposed();
        // Passes a copy of the shared zero point rather than the instance itself.
        return new Rect(Point.getZero().copy(), getSize().copy());
    }

    public RasterSource getParent() {
        return this.parent;
    }

    public abstract int getHeight();

    public ScanInfo getColorModel() {
        return this.colorModel;
    }

    public void setColorModel(ScanInfo value) {
        // Reference comparison: setting the same object again does nothing and fires no hooks.
        if (this.colorModel != value) {
            ScanInfo oldValue = this.colorModel;
            onColorModelChanging(oldValue, value);
            this.colorModel = value;
            onColorModelChanged(oldValue, value);
        }
    }

    public Size getSize() {
        verifyNotDisposed();
        return new Size(getWidth(), getHeight());
    }

    public abstract int getWidth();

    public boolean hasAlpha() {
        return false;
    }

    public int getBackgroundRgb() {
        return Color.WHITE.getRGB();
    }

    public static Rect intersectArea(Rect area, int sourceWidth, int sourceHeight) {
        // Absolute values of the source dimensions are used, so a negative width or height clips
        // as if it were positive. For example, a 4x4 area at (6,6) on an 8x8 source is cut down to
        // 2x2.
        Rect fit = Rect.intersect(area.copy(), new Rect(new Point(), new Size(MathHelper.abs(sourceWidth), MathHelper.abs(sourceHeight)))).copy();
        // An area that misses the source is rejected here rather than returned empty.
        if (fit.getWidth() <= 0 || fit.getHeight() <= 0) {
            throw new ArgumentException("The rectangle has no common processing area. Cannot proceed.");
        } else {
            return fit;
        }
    }

    public static Rect validatePixels(Rect pixelsRect, int[] pixels, int sourceWidth, int sourceHeight) {
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        } else {
            Rect intersection = intersectArea(pixelsRect.copy(), sourceWidth, sourceHeight).copy();
            // Only a shortfall is rejected, so a longer array passes. For the 2x2 clip above, at
            // least 4 pixels are needed.
            if (pixels.length < intersection.getWidth() * intersection.getHeight()) {
                throw new ArgumentException(StringFormatter.format("The passed rectangle does not correspond to pixels array size. Expected: {0} pixels, passed: {1} pixels.", new Object[]{Integer.valueOf(intersection.getWidth() * intersection.getHeight()), Integer.valueOf(pixels.length)}));
            } else {
                return intersection;
            }
        }
    }

    public void setParent(RasterSource value) {
        this.parent = value;
    }

    protected Rect toRegion(Rect area) {
        return intersectArea(area.copy(), getWidth(), getHeight());
    }

    protected Rect toRegionFromPixels(Rect area, int[] data) {
        return validatePixels(area.copy(), data, getWidth(), getHeight());
    }

    protected void onColorModelChanged(ScanInfo oldValue, ScanInfo value) {
    }

    protected void onColorModelChanging(ScanInfo oldValue, ScanInfo value) {
    }

    @Override
    protected void dispose3() {
        this.parent = null;
        this.colorModel = null;
        super.dispose3();
    }
}
