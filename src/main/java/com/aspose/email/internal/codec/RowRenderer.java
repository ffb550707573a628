/*
 * Renders one row of byte data between a source and a destination position.
 */
package com.aspose.email.internal.codec;

import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.Rect;

public interface RowRenderer
{
	 void renderRow(Rect row, byte[] data, Point src_pos, Point dst_pos);
}
