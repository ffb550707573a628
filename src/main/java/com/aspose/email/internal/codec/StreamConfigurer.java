/*
 * A Stage that can also be configured with an output area and row decoder.
 */
package com.aspose.email.internal.codec;

import com.aspose.email.internal.imaging.Rect;

public interface StreamConfigurer extends Stage
{
    void configure(Rect output, RowDecoder buffer);
}
