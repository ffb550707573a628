/*
 * Reads a GIF image descriptor, introduced by byte 0x2C (44), together with its optional local
 * color table and LZW-compressed image data, into an ImageFrame. readBlock parses the 10-byte
 * descriptor, reads the local palette when flagged, remembers where the image data starts and
 * skips over its sub-blocks. It then builds a GifFrame that refers back to that stream position
 * and wraps it in an ImageFrame whose data is read last.
 */
package com.aspose.email.internal.gif.reader;

import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.faults.EncodingException;
import com.aspose.email.internal.gif.GifBlock2;
import com.aspose.email.internal.gif.GifFrame;
import com.aspose.email.internal.gif.GifIoHelper;
import com.aspose.email.internal.gif.model.ImageFrame;
import com.aspose.email.internal.imaging.IndexedPalette;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.internal.math.Bounds;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class ImageDescriptorReader extends BlockReader {
    @Override
    public boolean matches(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        return (streamContainer.readByte() == 44);
    }

    @Override
    public GifBlock2 readBlock(StreamContainer streamContainer, ScanInfo scanInfo) {
        byte[] header = GifIoHelper.readBytes(streamContainer, 10);
        if (TypeConverter.toInt32(Byte.valueOf(header[0]), 6) != 44) {
            throw new EncodingException("Extension label is unexpected for image descriptor block.");
        }
        int left = BitConverter.toUInt16(header, 1);
        int top = BitConverter.toUInt16(header, 3);
        int width = BitConverter.toUInt16(header, 5);
        int height = BitConverter.toUInt16(header, 7);
        byte packedFlags = header[9];
        ScanInfo localColorTable = null;
        // Bit 0x80 of the packed byte flags a local color table whose entry count is 2 << (flags &
        // 7); for example a low three-bit value of 3 gives 16 entries.
        if ((TypeConverter.toInt32(Byte.valueOf(packedFlags), 6) & 128) != 0) {
            localColorTable = GifIoHelper.readPalette(streamContainer,
                    2 << (TypeConverter.toInt32(Byte.valueOf(packedFlags), 6) & 7));
        }
        byte lzwCodeSizeRaw = TypeConverter.toByte(Integer.valueOf(streamContainer.readByte()), 9);
        long streamLength = streamContainer.getLength();
        long blockDataPosition = streamContainer.getPosition();
        // tmp tracks the stream position just before each sub-block size byte, so tmp + 1 is where
        // that block's data begins.
        long tmp = blockDataPosition;
        // Starting at 1 only makes the loop run at least once; a size byte of 0 marks the
        // terminator and ends it.
        byte blockSize = 1;
        // skip the image data sub-blocks up to the terminator or the end of the stream
        while (TypeConverter.toInt32(Byte.valueOf(blockSize), 6) != 0) {
            int value = streamContainer.readByte();
            if (value < 0) {
                break;
            }

            long blockStart = tmp + 1L;
            blockSize = TypeConverter.toByte(Integer.valueOf(value), 9);
            long availableSize = Bounds.limit(blockStart + TypeConverter.toInt64(Byte.valueOf(blockSize), 6),
                    streamLength) - blockStart;

            // Example: a 255-byte block whose data starts at 1000 in a 1100-byte stream has only
            // 100 bytes available, so the loop skips those 100 and stops.
            if (TypeConverter.toInt32(Byte.valueOf(blockSize), 6) != availableSize) {
                // the block is truncated by the end of the stream
                streamContainer.seek(availableSize, 1);
                break;
            }

            streamContainer.seek(TypeConverter.toInt64(Byte.valueOf(blockSize), 6), 1);
            tmp = blockStart + TypeConverter.toInt64(blockSize, 6);
        }

        int[] maxDataSourceSize = ImageFrame.selectPalette(localColorTable, scanInfo).getIndices();
        IndexedPalette dataSource = new IndexedPalette(maxDataSourceSize);
        // Bit 0x40 is the interlace flag; the frame keeps blockDataPosition so the compressed data
        // can be found again from the start of its sub-blocks.
        GifFrame frame = new GifFrame(streamContainer, blockDataPosition,
                (TypeConverter.toInt32(Byte.valueOf(packedFlags), 6) & 64) != 0,
                dataSource, width, height, TypeConverter.toInt32(Byte.valueOf(lzwCodeSizeRaw), 6));
        ImageFrame frame2 = new ImageFrame(frame, left, top,
                width, height, localColorTable,
                (TypeConverter.toInt32(Byte.valueOf(packedFlags), 6) & 32) > 0,
                (TypeConverter.toInt32(Byte.valueOf(packedFlags), 6) & 64) > 0,
                lzwCodeSizeRaw);
        frame2.readData(streamContainer);

        return frame2;
    }
}
