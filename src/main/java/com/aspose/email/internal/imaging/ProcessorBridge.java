/*
 * Turns row-decoder callbacks into pixel writes on a target raster. Each block is written to a
 * copy of its area through writePixels, and the start and end points are ignored.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.codec.RowDecoder;

public class ProcessorBridge implements RowDecoder {

    private final RasterImage target;


    public ProcessorBridge(RasterImage target) {
        this.target = target;
    }

    @Override
    public void decodeRow(Rect area, int[] rows, Point startPoint, Point endPoint) {
        this.target.writePixels(area.copy(), rows);
    }
}
