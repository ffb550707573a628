/*
 * Recognises and reads a GIF graphic control extension, introducer 0x21 and label 0xF9, into a
 * GraphicsControlBlock. matches tests the first two bytes, and readBlock reads the whole fixed
 * 8-byte block from its start, validates its framing bytes and passes the packed flags, delay and
 * transparent index unchanged to the block's constructor.
 */
package com.aspose.email.internal.gif.reader;

import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.faults.EncodingException;
import com.aspose.email.internal.gif.GifBlock2;
import com.aspose.email.internal.gif.GifIoHelper;
import com.aspose.email.internal.gif.model.GraphicsControlBlock;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class GraphicsControlReader extends BlockReader {
    @Override
    public boolean matches(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        boolean flag = false;
        byte[] buffer = new byte[2];
        if (streamContainer.read(buffer) == buffer.length) {
            // Both bytes are compared as unsigned values, so 249 matches the same byte that
            // readBlock checks as (byte) -7.
            flag = (TypeConverter.toInt32(Byte.valueOf(buffer[0]), 6) == 33)
                    && (TypeConverter.toInt32(Byte.valueOf(buffer[1]), 6) == 249);
        }
        return flag;
    }

    @Override
    public GifBlock2 readBlock(StreamContainer streamContainer, ScanInfo scanInfo) {
        byte[] bts = GifIoHelper.readBytes(streamContainer, 8);
        if (bts[0] != (byte) 33) {
            throw new EncodingException("Extension introducer is unexpected for graphics control block.");
        }
        if (bts[1] != (byte) -7) {
            throw new EncodingException("Extension label is unexpected for graphics control block.");
        }
        if (bts[2] != (byte) 4) {
            throw new EncodingException("Extension block size is unexpected for graphics control block.");
        }
        // Byte 7 must be the zero block terminator; the size byte 4 at index 2 covers the four
        // bytes at indexes 3 to 6.
        if (bts[7] != 0) {
            throw new EncodingException(
                    "Extension block terminator value is unexpected for graphics control block.");
        }

        byte packedFlags = bts[3];
        int delayTime = BitConverter.toUInt16(bts, 4);
        byte transparentColorIndex = bts[6];

        return new GraphicsControlBlock(packedFlags, delayTime, transparentColorIndex);
    }
}
