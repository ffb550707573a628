/*
 * Raster image that keeps its pixels in an ImageBuffer once it is first written. If a buffer is
 * already present, writeRows writes straight into it. Otherwise it builds a full-size buffer,
 * copies the current pixels through a ProcessorBridge, overlays the new data and installs the
 * result via applyResult. applyResult then calls fillPixel and onCompleted in that order.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.buffers.ImageBuffer;
import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.codec.StreamConfigurer;
import com.aspose.email.internal.conversion.TypeConverter;

public abstract class RasterBase extends RasterImage {
    protected RasterBase() {
    }

    protected RasterBase(ScanInfo colorModel) {
        super(colorModel);
    }

    public final boolean hasImageBuffer() {
        return TypeConverter.isInstance(getSource(), ImageBuffer.class);
    }

    public final void renderEmpty() {
        // An empty area with null data writes nothing, but it still forces the conversion to a
        // buffer when the source is not one yet.
        writeRows(Rect.getEmpty().copy(), (int[]) null);
    }

    protected abstract void fillPixel(int width, int height);

    protected void onCompleted() {
    }

    @Override
    protected final void writeRows(Rect area, int[] data) {
        if (!TypeConverter.isInstance(getSource(), ImageBuffer.class)) {
            ImageBuffer result = null;

            try {
                result = new ImageBuffer(getWidth(), getHeight());
                result.setColorModel(getColorModel());
                // When the data covers the full bounds, every pixel is replaced, so the existing
                // pixels are not forwarded first.
                if (Rect.areEqual(area, getBounds()) && data != null) {
                    result.writePixels(area.copy(), data);
                } else {
                    ProcessorBridge bridge = new ProcessorBridge(result);
                    forwardPixels(getBounds().copy(), bridge);
                    // Null data means only the existing pixels are carried over into the new
                    // buffer.
                    if (data != null) {
                        result.writePixels(area.copy(), data);
                    }
                }
            } catch (RuntimeException ex) {
                // The half-built buffer is disposed before the exception is rethrown, and
                // applyResult is never reached, so the current source stays in place.
                if (result != null) {
                    result.dispose();
                }

                throw ex;
            }

            applyResult(result);
        } else if (data != null) {
            TypeConverter.cast(getSource(), ImageBuffer.class).writePixels(area.copy(), data);
        }

    }

    @Override
    protected void onColorModelChanged(ScanInfo oldValue, ScanInfo value) {
        // Keeps an existing buffer's colour model in step before the base hook runs.
        if (TypeConverter.isInstance(getSource(), ImageBuffer.class)) {
            TypeConverter.cast(getSource(), ImageBuffer.class).setColorModel(value);
        }

        super.onColorModelChanged(oldValue, value);
    }

    protected void applyResult(ImageBuffer image) {
        setSource((StreamConfigurer) image);
        // A null image is still installed as the source, but fillPixel is skipped; onCompleted
        // runs either way.
        if (image != null) {
            fillPixel(image.getWidth(), image.getHeight());
        }

        onCompleted();
    }
}
