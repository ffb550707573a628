package com.aspose.email.internal.gif;

import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.imaging.StreamContainer;

/**
* Declares methods for GIF block reading.
*/
public interface GifBlockReader {
    /**
    * Determines whether the block may be deserialized by this reader next.
    * @return Returns true if block may be deserialized by this reader next.
    */
    boolean matches(StreamContainer reader);
    
    /**
    * Reads the GIF block.
    * @return Returns the read GIF block.
    */
    GifBlock2 readBlock(StreamContainer reader, ScanInfo colorPalette);
}
