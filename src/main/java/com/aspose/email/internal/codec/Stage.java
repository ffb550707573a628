/*
 * A step set up with a source area, source settings and a row renderer, then polled until
 * finished.
 */
package com.aspose.email.internal.codec;

import com.aspose.email.internal.imaging.RawDataSettings;
import com.aspose.email.internal.imaging.Rect;

public interface Stage
{
    boolean isFinished();

    RawDataSettings getBuffer();

    void init(Rect srcArea, RawDataSettings srcBuffer, RowRenderer dstBuffer);
}
