/*
 * Receives pixel rows, each handed over as a Rect through emit.
 */
package com.aspose.email.internal.codec;

import com.aspose.email.internal.imaging.Rect;

public interface RowSink
{
    void emit(Rect pixels);
}
