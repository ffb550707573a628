/*
 * Decodes one row from a computed Rect, original int values and two points.
 */
package com.aspose.email.internal.codec;

import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.Rect;

public interface RowDecoder
{
    void decodeRow(Rect computed, int[] original, Point selected, Point supported);
}
