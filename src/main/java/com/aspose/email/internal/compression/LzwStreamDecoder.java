package com.aspose.email.internal.compression;

import com.aspose.email.internal.imaging.ByteSource;
import com.aspose.email.internal.imaging.DecodeResult;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * LZW decoder that reads codes from size-prefixed data blocks (a stream case).
 */
public class LzwStreamDecoder extends LzwDecoderBase {
    /**
     * Data comes in blocks: one length byte (0 to 255) followed by that many bytes of data.
     */
    private final ByteSource stream;
    private final int startOffset;
    private byte[] inBuffer;
    private int bitBuffer;
    private int bitCount;
    private int bufferPos;
    private int codeMask;
    private int bufferLimit;
    private int savedBits;
    private int savedBitCount;

    /**
     * Initializes a new instance of the class.
     * @param stream The stream container.
     * @param initTableSize Initial table size in bits.
     */

    public LzwStreamDecoder(ByteSource stream, int initTableSize) {
        this(stream, initTableSize, 0, 1);
    }

    /**
     * Initializes a new instance of the class.
     * @param stream The stream container.
     * @param initTableSize Initial table size in bits.
     * @param initCodeBits Initial code value in bits.
     * @param startOffset An offset from the beginning of the buffer to place data to.
     */

    protected LzwStreamDecoder(ByteSource stream, int initTableSize, int initCodeBits, int startOffset) {
        super(initTableSize, initCodeBits);
        if (stream == null) throw new ArgumentNullException("streamContainer");
        this.stream = stream;
        this.startOffset = startOffset;
        // 255 is the largest block a length byte can describe; startOffset leaves room for the
        // length byte at index 0.
        inBuffer = new byte[255 + this.startOffset];
        this.codeMask = (1 << this.getCodeBits()) - 1;
        bufferLimit = bufferPos = this.startOffset;
    }

    /**
     * Reads the next code from a stream considering buffer.
     * A result. If it is false an error is occurred.
     */

    protected DecodeResult readCode() {
        DecodeResult result = new DecodeResult();
        result.signedFlag = true;
        int currentCode = getEndCode();
        // Bits are packed least significant first. Whole bytes are added above the bits still
        // pending until a full code is available.
        while (bitCount < getCodeBits()) {
            if (bufferPos < bufferLimit) {
                bitBuffer |= (TypeConverter.toInt(inBuffer[bufferPos++], 6) << bitCount);
                bitCount += 8;
            } else {
                DecodeResult readResult = readChunk().copy();
                if (!readResult.signedFlag) return readResult;
                bufferLimit = readResult.value;
                // A zero-length block ends the data. The code then stays at the end code and the
                // bit state is left unchanged.
                if (bufferLimit <= 0) break;
                bufferLimit += startOffset;
                bufferPos = startOffset;
            }
        }
        if (bufferLimit > 0) {
            currentCode = bitBuffer & codeMask;
            // Saves the bit state from before this code so restoreBits can step back to it.
            savedBits = bitBuffer;
            bitBuffer >>= getCodeBits();
            savedBitCount = bitCount;
            bitCount -= getCodeBits();
        }
        result.value = currentCode;
        return result;
    }

    /**
     * Reads codes, moving one bit forward each time, until a clear code is found.
     * A result. If it is false an error is occurred.
     */

    protected DecodeResult readNextCode() {
        DecodeResult result = readCode().copy();
        // Slides forward one bit at a time until a clear code lines up, so decoding can resync at
        // the start of the data. An error or end of data stops the search.
        while (bufferLimit != 0 && result.signedFlag && result.value != getClearCode()) {
            restoreBits();
            result = readCode().copy();
        }
        return result;
    }

    /**
     * Rewinds the bit buffer to the state before the last code and skips one bit.
     */

    protected void restoreBits() {
        bitBuffer = savedBits;
        bitBuffer >>= 1;
        bitCount = savedBitCount;
        bitCount--;
    }

    /**
     * Fired when current code size has been increased.
     */

    protected void onCodeSizeChanged() {
        codeMask = (1 << getCodeBits()) - 1;
    }

    /**
     * Reads a chunk of data from underline stream with first byte representing data size.
     * A result. If it is false an error is occurred.
     */

    protected DecodeResult readChunk() {
        DecodeResult result = new DecodeResult();
        result.signedFlag = false;
        // Reads the length byte into slot 0 and the data right after it, which matches a
        // startOffset of 1.
        if (stream.read(inBuffer, 0, 1) != 1) {
            result.error = "Unexpected end of stream. Cannot decompress data.";
        } else {
            int dataSize = TypeConverter.toInt(inBuffer[0], 6);
            if (stream.read(inBuffer, 1, dataSize) == dataSize) {
                result.signedFlag = true;
                result.value = dataSize;
            } else
                result.error = "Unexpected end of stream. Cannot decompress data.";
        }
        return result;
    }
}
