/*
 * Reads bit fields, least significant bit first, from a byte source, keeping one partly consumed
 * byte and its bit position between calls; readBytes drops any bits left in that byte, so byte
 * reads start on a byte boundary.
 */
package com.aspose.email.internal.compression;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.imaging.ByteSource;
import com.aspose.email.system.exceptions.EndOfStreamException;

public class BitReader {
    private final static byte[] masks = new byte[]{(byte) 0b00000001, (byte) 0b00000011, (byte) 0b00000111, 0b00001111, 0b00011111, 0b00111111, 0b01111111, (byte) 0b11111111};
    private final ByteSource stream;
    private int currentByte;
    private int bitPosition;

    public BitReader(ByteSource stream) {
        this.stream = stream;
        // -1 marks that no byte is buffered, so the first readBits fetches one.
        bitPosition = -1;
    }

    public int readBytes(byte[] buffer, int offset, int count) {
        this.resetBitBuffer();
        return this.stream.read(buffer, offset, count);
    }

    public int readBits(int bits) {
        int num = 0;
        int startBit = 0;
        int curbits = 0;
        for (; bits > 0; bits -= curbits) {
            if (bitPosition < 0 || 8 <= bitPosition) {
                currentByte = this.stream.readByte();
                bitPosition = 0;
                if (currentByte == -1) {
                    throw new EndOfStreamException();
                }
            }
            // A field that crosses the end of the byte takes only the bits left here; the loop
            // then fetches the next byte and places the rest above startBit.
            if (bitPosition + bits - 8 > 0) {
                curbits = 8 - bitPosition;
            } else {
                curbits = bits;
            }
            int nextByte = (currentByte & TypeConverter.toInt(Byte.valueOf(masks[curbits - 1]), 6));
            num |= nextByte << startBit;
            startBit += curbits;
            bitPosition += curbits;
            // Example: from byte 0b10110101, readBits(3) yields 0b101 = 5 and shifts the byte to
            // 0b10110, so readBits(5) then yields 22.
            if (bitPosition < 8) {
                currentByte >>= curbits;
            }
        }
        return num;
    }

    public void resetBitBuffer() {
        this.bitPosition = -1;
    }
}
