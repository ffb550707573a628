/*
 * Recognises and parses a GIF application extension block, introduced by byte 0x21 and labelled
 * 0xFF. matches looks at the first two bytes to decide whether this reader applies, and readBlock
 * reads the fixed header again from the block's start, checks it and collects the following data
 * sub-blocks into an ApplicationExtension.
 */
package com.aspose.email.internal.gif.reader;

import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.faults.EncodingException;
import com.aspose.email.internal.gif.GifBlock2;
import com.aspose.email.internal.gif.GifIoHelper;
import com.aspose.email.internal.gif.model.ApplicationExtension;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class ApplicationExtensionReader extends BlockReader {
    @Override
    public boolean matches(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        boolean flag = false;
        byte[] buffer = new byte[2];
        // Fewer than two bytes available, such as at the end of the stream, leaves the result
        // false; either way the bytes read are consumed from the container.
        if (streamContainer.read(buffer) == buffer.length) {
            flag = (buffer[0] == (byte) 33)
                    && (buffer[1] == (byte) -1);
        }
        return flag;
    }

    @Override
    public GifBlock2 readBlock(StreamContainer streamContainer, ScanInfo scanInfo) {
        // The header is the introducer, the label, the size byte 11, eight bytes of application
        // code and three bytes of authentication code, 14 bytes in all.
        byte[] header = GifIoHelper.readBytes(streamContainer, 14);
        if (header[0] != (byte) 33) {
            throw new EncodingException("Extension introducer is unexpected for gif application extension block.");
        }
        if (header[1] != (byte) -1) {
            throw new EncodingException("Extension label is unexpected for gif application extension block.");
        }
        if (header[2] != (byte) 11) {
            throw new EncodingException("Block size is incorrect for gif application extension block.");
        }
        String appplicationCode = TextEncoding.getDefault().getString(header, 3, 8);
        byte[] authenticationCode = new byte[3];
        Array.copy(Array.boxing(header), 11, Array.boxing(authenticationCode), 0, 3);
        byte[] data = GifIoHelper.readBlocks(streamContainer);
        return new ApplicationExtension(appplicationCode, authenticationCode, data);
    }
}
