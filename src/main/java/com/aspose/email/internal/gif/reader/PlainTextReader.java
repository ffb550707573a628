/*
 * Recognises and reads a GIF plain text extension, introducer 0x21 and label 0x01, into a
 * PlainTextBlock. matches tests the first two bytes, while readBlock reads the fixed header from
 * the block's start, checks the introducer, label and block size 12, unpacks the text grid
 * geometry, cell size and color indexes, and takes the text from the data sub-blocks that follow.
 */
package com.aspose.email.internal.gif.reader;

import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.faults.EncodingException;
import com.aspose.email.internal.gif.GifBlock2;
import com.aspose.email.internal.gif.GifIoHelper;
import com.aspose.email.internal.gif.model.PlainTextBlock;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class PlainTextReader extends BlockReader {
    @Override
    public boolean matches(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        boolean flag = false;
        byte[] buffer = new byte[2];
        if (streamContainer.read(buffer) == buffer.length) {
            flag = (buffer[0] == (byte) 33)
                    && (buffer[1] == (byte) 1);
        }
        return flag;
    }

    @Override
    public GifBlock2 readBlock(StreamContainer streamContainer, ScanInfo scanInfo) {
        // BLOCK_SIZE is 15: three framing bytes plus the twelve bytes the size byte announces.
        byte[] header = GifIoHelper.readBytes(streamContainer, PlainTextBlock.BLOCK_SIZE);
        if (header[0] != (byte) 33) {
            throw new EncodingException("Extension introducer is unexpected for plain text extension block.");
        }
        if (header[1] != (byte) 1) {
            throw new EncodingException("Extension label is unexpected for plain text extension block.");
        }
        if (header[2] != 12) {
            throw new EncodingException("Extension block size is unexpected for plain text extension block.");
        }
        // The fields follow in order from index 3: four unsigned 16-bit values for left, top,
        // width and height at 3, 5, 7 and 9, then single bytes for cell width, cell height and the
        // two color indexes at 11 to 14.
        int intOffset = 3;
        int left = BitConverter.toUInt16(header, intOffset);
        intOffset += 2;
        int top = BitConverter.toUInt16(header, intOffset);
        intOffset += 2;
        int width = BitConverter.toUInt16(header, intOffset);
        intOffset += 2;
        int height = BitConverter.toUInt16(header, intOffset);
        intOffset += 2;
        byte cellWidth = header[intOffset++];
        byte cellHeight = header[intOffset++];
        byte foregroundColorIndex = header[intOffset++];
        byte backgroundColorIndex = header[intOffset++];
        byte[] text = GifIoHelper.readBlocks(streamContainer);

        return new PlainTextBlock(left, top, width, height, cellWidth, cellHeight, foregroundColorIndex,
                backgroundColorIndex, text);
    }
}
