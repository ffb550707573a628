package com.aspose.email.internal.gif;

import com.aspose.email.system.io.Stream;

/**
 * A GIF stream element (a frame or an extension) that can serialise itself.
 */
public interface GifBlock2 {
    /**
    * Writes the GIF block into stream.
    */
    void write(Stream stream);
}
