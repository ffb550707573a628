/*
 * Recognises and reads a GIF comment extension, introducer 0x21 followed by label 0xFE, which is
 * (byte) -2 as a signed Java byte. matches checks the two leading bytes, and readBlock expects the
 * stream at the block start, re-reads them, and turns the joined sub-block data into the comment
 * text.
 */
package com.aspose.email.internal.gif.reader;

import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.faults.EncodingException;
import com.aspose.email.internal.gif.GifBlock2;
import com.aspose.email.internal.gif.GifIoHelper;
import com.aspose.email.internal.gif.model.CommentExtension;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class CommentReader extends BlockReader {
    @Override
    public boolean matches(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        boolean flag = false;
        byte[] buffer = new byte[2];
        if (streamContainer.read(buffer) == buffer.length) {
            flag = (buffer[0] == (byte) 33)
                    && (buffer[1] == (byte) -2);
        }
        return flag;
    }

    @Override
    public GifBlock2 readBlock(StreamContainer streamContainer, ScanInfo scanInfo) {
        byte[] header = GifIoHelper.readBytes(streamContainer, 2);
        if (header[0] != (byte) 33) {
            throw new EncodingException("Extension introducer is unexpected for gif comment block.");
        }
        if (header[1] != (byte) -2) {
            throw new EncodingException("Extension label is unexpected for gif comment block.");
        }
        byte[] data = GifIoHelper.readBlocks(streamContainer);
        // Every byte of the joined sub-block data is decoded with the default text encoding.
        String text = TextEncoding.getDefault().getString(data, 0, data.length);
        return new CommentExtension(text);
    }
}
