package com.aspose.email.internal.compression;

import com.aspose.email.internal.codec.ByteSink;
import com.aspose.email.internal.conversion.TypeConverter;

/**
 * Extends LzwEncoder by writing the codes in size-prefixed data blocks (a stream case).
 */
public class LzwStreamEncoder extends LzwEncoder {
    /**
     * At most 255 data bytes fit in a block because the length prefix is a single byte.
     */
    private final int bufferLimit;
    private final byte[] buffer;
    private int bitCount;
    private int bitBuffer;
    private int prefixLength = 1;
    private int bufferPos;
    private int codeMask;

    /**
     * Initializes a new instance of the class.
     * @param sink The sink to write data to.
     * @param initTableSize Initial table size in bits.
     */

    public LzwStreamEncoder(ByteSink sink, int initTableSize) {
        this(sink, initTableSize, 1, 0);
    }

    /**
     * Initializes a new instance of the class.
     * @param sink The sink to write data to.
     * @param initTableSize Initial table size in bits.
     * @param startOffset An offset from the beginning of the buffer to place data to.
     * @param initCodeBits Initial code value in bits.
     */

    protected LzwStreamEncoder(ByteSink sink, int initTableSize, int startOffset, int initCodeBits) {
        super(sink, initTableSize, initCodeBits);
        // The public constructor passes 1, which reserves buffer[0] for the block length byte.
        prefixLength = startOffset;
        buffer = new byte[255 + prefixLength];
        bufferLimit = buffer.length;
        bufferPos = prefixLength;
        codeMask = (1 << this.getCodeBits()) - 1;
    }

    /**
     * Finishes compressing. Called by end of compressing.
     * @param res Final result.
     */

    public void finish(int res) {
        super.finish(res);
        // The end code is always written before the final partial byte and block are flushed.
        emitCode(getEndCode());
        if (bufferPos != prefixLength) {
            if (bitCount != 0) {
                // Leftover bits go into the current block if there is room; otherwise they are
                // sent in a block of their own.
                if (bufferPos < bufferLimit) {
                    buffer[bufferPos++] = TypeConverter.toByte(bitBuffer & 0xFF, 9);
                    flushBlock(bufferPos - prefixLength);
                } else {
                    flushBlock(bufferPos - prefixLength);
                    flushRemainingBits();
                }
            } else {
                flushBlock(bufferPos - prefixLength);
            }
        } else {
            if (bitCount != 0) {
                flushRemainingBits();
            }
        }
        // Writes the zero-length block that terminates the block sequence.
        resetTable();
        getProcessor().setLevel(res);
    }

    /**
     * Appends a code to the bit buffer and writes full blocks out.
     * @param code The code.
     */

    protected void emitCode(int code) {
        // Masking to the current code width keeps stray high bits from spilling into the next
        // code.
        code = code & codeMask;
        bitBuffer |= (code << (bitCount));
        bitCount += getCodeBits();
        while (bitCount >= 8) {
            if (bufferPos < bufferLimit) {
                buffer[bufferPos++] = TypeConverter.toByte(bitBuffer & 0xFF, 9);
                bitBuffer >>= 8;
                bitCount -= 8;
            } else {
                // A full block is written out before the loop continues, so no byte is lost.
                flushBlock(bufferPos - prefixLength);
                bufferPos = prefixLength;
            }
        }
    }

    /**
     * Updates the code mask when the code size changes.
     */

    protected void onCodeSizeChanged() {
        codeMask = (1 << getCodeBits()) - 1;
        super.onCodeSizeChanged();
    }

    protected void flushBlock(int count) {
        // Stores count in the prefix slot and writes count+1 bytes. This assumes prefixLength is
        // 1.
        buffer[0] = TypeConverter.toByte(count, 9);
        getProcessor().write(buffer, count + 1);
    }

    /**
     * Writes an empty block.
     */

    protected void resetTable() {
        getProcessor().write(new byte[1], 1);
    }

    private void flushRemainingBits() {
        byte[] codes;
        if (prefixLength > 0) {
            codes = new byte[2];
            // A one-byte block holding the final partial byte.
            codes[0] = 1;
            codes[1] = TypeConverter.toByte((bitBuffer) & 0xFF, 9);
        } else {
            codes = new byte[1];
            codes[0] = TypeConverter.toByte((bitBuffer) & 0xFF, 9);
        }
        getProcessor().write(codes, codes.length);
    }
}
