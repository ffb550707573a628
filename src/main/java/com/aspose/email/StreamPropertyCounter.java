package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Provides a helper to read values from a memory stream.
 */
class StreamPropertyCounter {
    /**
     * Reads a little-endian 32-bit integer value at the specified offset in the given memory stream.
     *
     * @param stream source memory stream
     * @param offset byte offset to read from
     * @return the int value at the specified position
     */
    public static int readInt32At(MemoryStream stream, long offset) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (offset + 4L > stream.getLength()) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        stream.setPosition(offset);
        return stream.readByte()
            | stream.readByte() << 8
            | stream.readByte() << 16
            | stream.readByte() << 24;
    }
}
