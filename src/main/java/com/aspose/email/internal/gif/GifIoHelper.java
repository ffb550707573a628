/*
 * Static helpers for byte-level GIF structures: RGB color tables, and the length-prefixed
 * sub-block chains that carry image and extension data. Palettes are read and written as three
 * bytes per entry. Sub-block chains are written in chunks and read back by joining the chunk
 * payloads up to the zero terminator.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.codec.ScanInfo;
import com.aspose.email.internal.faults.EncodingException;
import com.aspose.email.internal.imaging.ColorHelper;
import com.aspose.email.internal.imaging.IndexedPalette;
import com.aspose.email.internal.imaging.IntBuffers;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

public class GifIoHelper {
    public static ScanInfo readPalette(StreamContainer streamContainer, int palSize) {
        if (streamContainer == null) {
            throw new ArgumentNullException("stream");
        }
        if (palSize <= 0) {
            throw new NotSupportedException("palSize");
        }
        // Each entry takes three bytes, red, green and blue, read as unsigned values. A palSize of
        // 4 reads 12 bytes, and entry i comes from bytes 3i to 3i+2.
        int byteCount = 3 * palSize;
        int[] colors = IntBuffers.allocate(palSize);
        byte[] bytes = new byte[byteCount];
        if (byteCount != streamContainer.read(bytes)) {
            throw new EncodingException("Cannot load palette. Not enough bytes to read from the stream.");
        }
        for (int i = 0; i < palSize; i++) {
            colors[i] = ColorHelper.toArgb(ColorHelper.fromRgb(bytes[(i * 3)] & 255, bytes[(i * 3) + 1] & 255, bytes[(i * 3) + 2] & 255));
        }
        return new IndexedPalette(colors);
    }

    public static void writePalette(StreamContainer streamContainer, ScanInfo pixelsPalette) {
        if (streamContainer == null) {
            throw new ArgumentNullException("stream");
        }
        if (pixelsPalette == null) {
            throw new ArgumentNullException("palette");
        }
        int[] indices = pixelsPalette.getIndices();
        byte[] bytes = new byte[(indices.length * 3)];
        int offset = 0;
        // Only the red, green and blue bytes of each ARGB value are written; the alpha byte is
        // dropped.
        for (int color : indices) {
            byte red = (byte) ((color >> 16) & 255);
            byte green = (byte) ((color >> 8) & 255);
            byte blue = (byte) (color & 255);
            bytes[offset++] = red;
            bytes[offset++] = green;
            bytes[offset++] = blue;
        }
        streamContainer.write(bytes);
    }

    public static byte[] readBytes(StreamContainer streamContainer, int count) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }
        byte[] data = new byte[count];
        if (streamContainer.read(data) != count) {
            throw new EncodingException("Cannot load data. There is not enough bytes to read from stream.");
        }
        return data;
    }

    public static void writeSubBlocks(byte[] dataBlocks, Stream stream) {
        if (dataBlocks != null) {
            int i = 0;
            while (i < Array.boxing(dataBlocks).getLength()) {
                // Data is split into sub-blocks of at most 255 bytes, each preceded by its length
                // byte: 600 bytes are written as 255, 255 and 90.
                int chunkSize = MathHelper.min(255, Array.boxing(dataBlocks).getLength() - i);
                stream.writeByte((byte) chunkSize);
                stream.write(dataBlocks, i, chunkSize);
                i += chunkSize;
            }
        }
        // The zero-length block ends the chain, and it is written even for null or empty data.
        stream.writeByte((byte) 0);
    }

    public static byte[] readBlocks(StreamContainer imageStream) {
        return readAppData(imageStream.getStream());
    }

    public static byte[] readAppData(Stream stream) {
        // The start position is kept so the payloads can be read in a second pass once the total
        // size is known.
        long position = stream.getPosition();
        // First pass: sum the sub-block sizes up to the terminator.
        int readByte = stream.readByte();
        int total = 0;
        while (readByte != 0) {
            total += readByte;
            stream.seek(readByte, 1);
            readByte = stream.readByte();
            if (readByte == -1) {
                // If the stream ends before the terminator, a one-byte array holding zero is
                // returned instead of the data.
                return new byte[]{0};
            }
        }
        byte[] data = new byte[total];
        stream.seek(position, 0);
        int blockSize;
        // Second pass: each length byte is read, then that many payload bytes are appended at
        // offset. For blocks of 3 and 2 bytes, total is 5.
        for (int offset = 0; offset < total; offset += blockSize) {
            blockSize = stream.readByte();
            if (stream.read(data, offset, blockSize) != blockSize) {
                throw new EncodingException("Cannot load application data. There is not enough bytes to read from stream.");
            }
        }
        // Consumes the zero terminator, so the stream is left just past the sub-block chain.
        stream.readByte();
        return data;
    }
}
