/*
 * Reads bytes from either a Stream or a BlockSource and decodes them in chunks into a growable
 * char buffer, which callers see through decodeChars and advance with consume. On the first decode
 * it can detect a byte order mark and skip the encoding's preamble. While a flush listener is
 * attached, consumed bytes are copied to a byte queue, so that changeEncoding can restart the
 * listener and decode the same bytes again under a new encoding. bytesDecoded, byteStart and
 * byteEnd track source positions, and charOffset and charCount bound the unread chars, with a zero
 * char kept after the last one.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.runtime.BufferHelper;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.Utf32Encoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

/**
 Decodes a stream or a BlockSource into a char buffer using a text encoding, optionally detecting a byte order mark.
*/
class EncodedStreamReader extends CharReaderBase {
    /**
     The source stream.
    */
    private Stream stream;

    /**
     The source block source. At most one of stream or byteSource is non-null.
    */
    private BlockSource byteSource;

    /**
     Set once the source has no more bytes.
    */
    private boolean endOfStream;

    /**
     Bytes read but not yet decoded.
    */
    private byte[] byteBuffer;
    /**
     * Undecoded bytes lie in byteBuffer from byteStart up to byteEnd; bytes before byteStart are
     * decoded but not yet shifted out.
     */
    private int byteStart;
    private int byteEnd;
    /**
     * Source bytes already shifted out of byteBuffer or released from blocks; bytesDecoded +
     * byteStart is the source position of the next byte, and decodeInto treats position zero as
     * the first decode.
     */
    private int bytesDecoded;

    /**
     Copies of consumed bytes, kept while a flush listener is set so they can be decoded again after an encoding change.
    */
    private ByteQueue byteQueue;

    /**
     The listener that holds back output until the encoding is settled.
    */
    private ITokenListener flushListener;

    /**
     The block last read from the block source.
    */
    private byte[] pendingBytes;
    /**
     * pendingOffset and pendingLength bound the block's data, and pendingConsumed counts its bytes
     * decoded in place; a pendingLength of zero means no block is held.
     */
    private int pendingOffset;
    private int pendingLength;
    private int pendingConsumed;
    /**
     * Set by changeEncoding when kept bytes must be decoded again before any new input is read.
     */
    private boolean hasQueued;


    /**
     * Decoded chars; those from charOffset up to charCount are unread, and charBuffer[charCount]
     * is kept at zero.
     */
    private char[] charBuffer;
    private int charOffset;
    private int charCount;
    /**
     * chunkSize is the smallest byte run fetched before decoding, and maxByteCount is the char
     * bound for one chunk under the current encoding; decodeChars keeps more than maxByteCount
     * chars free.
     */
    private int chunkSize;
    private int maxByteCount;

    private boolean detectPreamble;
    /**
     * Set after the first decode or an encoding change; decodeChars returns it when a call decodes
     * nothing.
     */
    private boolean initialized;
    private Decoder decoder;
    private byte[] preamble;
    private TextEncoding encoding;

    /**
     * Told of progress after each stream read that returns bytes.
     */
    private ErrorHandler progressCallback;

    //Byte position beyond which consumed bytes are no longer kept
    private int bufferLimit;
    /**
     * Receives (0, encoding) at construction and on each successful changeEncoding.
     */
    private Notifiable listener;
    
    /**
     * A block stream is cast to BlockSource and read block by block; otherwise bytes are read from
     * the stream into byteBuffer.
     */
    public EncodedStreamReader(Stream stream, boolean isBlockStream, TextEncoding encoding, boolean detectPreamble, int byteBufferSize, int limit, int blockSize, Notifiable listener, ErrorHandler progressCallback) {
        this.progressCallback = progressCallback;
        this.listener = listener;
        this.bufferLimit = limit;

        
        if (isBlockStream) {
            byteSource = TypeConverter.cast(stream, BlockSource.class);
        } else {
            this.stream = stream;
        }
        
        this.encoding = encoding;
        if (this.listener != null) {
            this.listener.dispatch(0, encoding);
        }
        
        decoder = this.encoding.getDecoder();
        preamble = this.encoding.getPreamble();
        this.detectPreamble = detectPreamble;
        chunkSize = 64;
        // encoding must already be assigned here, since maxBytesFor reads its code page.
        maxByteCount = maxBytesFor(chunkSize);
        // Rounds up to a multiple of 1024 unless unlimited: 1500 gives 2048, 1024 stays 1024.
        bufferSize = (byteBufferSize == Integer.MAX_VALUE ? byteBufferSize : ((byteBufferSize + 1023) / 1024) * 1024);
        // The char buffer starts at no more than 4096 chars; ensureCharCapacity grows it towards
        // bufferSize later.
        charBuffer = new char[MathHelper.min(4096, bufferSize)];
        if (byteSource != null) {
            // A block source needs only a small buffer of max(128, 8) = 128 bytes, because most
            // block bytes are decoded in place; a stream buffer must hold at least blockSize bytes
            // and enough bytes to fill the char buffer.
            byteBuffer = new byte[MathHelper.max(2 * chunkSize, 8)];
        } else {
            byteBuffer = new byte[MathHelper.max(boundaryFor(charBuffer.length), blockSize)];
        }
        
    }
    
    /**
     Keeps a copy of the given bytes in the byte queue, or drops the flush listener once the limit is passed.
    */
    private void decodeChunk(byte[] data, int dataOffset, int numBytes, int currentDecoding, boolean finish) {
        // ByteQueue hands out its write slot through these one-element arrays.
        byte[][] writeData = new byte[1][];
        int[] writeOffset = new int[1];
        
        // Bytes are kept while their source position is within bufferLimit, or whenever finish is
        // set; past the limit the listener is told it can no longer reset and is dropped, so later
        // changeEncoding calls return false.
        if (finish || currentDecoding <= bufferLimit) {
            if (byteQueue == null) {
                byteQueue = new ByteQueue();
            }
            
            byteQueue.getWriteBuffer(numBytes, writeData, writeOffset);
            BufferHelper.blockCopy(Array.boxing(data), dataOffset, Array.boxing(writeData[0]), writeOffset[0], numBytes);
            byteQueue.commitWritten(numBytes);
        } else {
            flushListener.disableReset();
            flushListener = null;
            preamble = null;
        }
    }
    
    /**
     * Inspects the bytes from byteOffset up to the end offset end: FE FF selects big-endian
     * UTF-16, FF FE 00 00 UTF-32, other FF FE UTF-16, EF BB BF UTF-8, and 00 00 FE FF big-endian
     * UTF-32.
     */
    private void detectByteOrderMark(byte[] bytes, int byteOffset, int end) {
        //Check for byte order mark
        if ((end - byteOffset) >= 2) {
            TextEncoding bomencoding = null;
            if ((bytes[byteOffset] & 0xff) == 0xfe && (bytes[byteOffset + 1] & 0xff) == 0xff) {
                bomencoding = TextEncoding.getBigEndianUnicode();
            } else if ((bytes[byteOffset] & 0xff) == 0xff && (bytes[byteOffset + 1] & 0xff) == 0xfe) {
                // FF FE 00 00 is read as UTF-32 rather than as UTF-16 starting with a zero char.
                if ((end - byteOffset) >= 4 && bytes[byteOffset + 2] == 0 && bytes[byteOffset + 3] == 0) {
                    bomencoding = TextEncoding.getUtf32();
                } else {
                    bomencoding = TextEncoding.getUnicode();
                }
            } else if ((end - byteOffset) >= 3 && (bytes[byteOffset] & 0xff) == 0xef && (bytes[byteOffset + 1] & 0xff) == 0xbb && (bytes[byteOffset + 2] & 0xff) == 0xbf) {
                bomencoding = TextEncoding.getUtf8();
            } else if ((end - byteOffset) >= 4 && bytes[byteOffset] == 0 && bytes[byteOffset + 1] == 0 && (bytes[byteOffset + 2] & 0xff) == 0xfe && (bytes[byteOffset + 3] & 0xff) == 0xff) {
                bomencoding = new Utf32Encoding(true, true);
            }
            
            // A detected mark replaces the encoding, decoder, preamble and chunk bound; the
            // encoding is now fixed, so the flush listener is released.
            if (bomencoding != null)
            {
                encoding = bomencoding;
                decoder = encoding.getDecoder();
                preamble = encoding.getPreamble();
                maxByteCount = maxBytesFor(chunkSize);
                if (flushListener != null) {
                    flushListener.disableReset();
                    flushListener = null;
                }
            }
        }
    }
    
    /**
     * Finds the largest byte count whose char bound does not exceed numChars, so decoding that
     * many bytes fits the space. The first checks catch fixed bounds: for UTF-8, 100 chars gives
     * 99 bytes, and for GB18030, 100 chars gives 97.
     */
    private int boundaryFor(int numChars) {
        if (numChars == maxBytesFor(numChars)) {
            return numChars;
        }
        if (numChars == maxBytesFor(numChars - 1)) {
            return numChars - 1;
        }
        
        if (numChars == maxBytesFor(numChars - 3)) {
            return numChars - 3;
        }
        
        //Estimate from the bound of numChars - 4, then adjust
        int newLength = (numChars - 4);
        // For other encodings, scale by the ratio of numChars to the bound of numChars - 4, step
        // up until the bound reaches numChars, then step down.
        newLength = (int) ((float) newLength * numChars / maxBytesFor(newLength));
        
        while (maxBytesFor(newLength) < numChars) {
            newLength++;
        }
        
        // The do loop steps down at least once, so the result's bound never exceeds numChars.
        do {
            newLength--;
        } while (maxBytesFor(newLength) > numChars);
        return newLength;
    }
    
    /**
     * Decodes bytes from byteOffset[0] up to the end offset numBytes into charBuffer after
     * charCount, advances byteOffset[0], and returns the bytes used plus any skipped preamble;
     * currentDecoding is the source position of byteOffset[0].
     */
    private int decodeInto(byte[] byteBuffer, int[] byteOffset, int numBytes, int currentDecoding, boolean flush) {
        int startByte = 0;

        // preambles are only allowed at the start.
        if (currentDecoding == 0) {
            if (detectPreamble) {
                detectByteOrderMark(byteBuffer, byteOffset[0], numBytes);
            }
            
            
            // The preamble is compared only when at least its length of bytes is present; either
            // way preamble is cleared below, so no later call looks for it again.
            if (preamble.length != 0) {
                if (numBytes - byteOffset[0] >= preamble.length) {
                    //Skip the preamble if the chunk starts with it.
                    int matchDetected = 0;
                    while (matchDetected < preamble.length) {
                        if (preamble[matchDetected] == byteBuffer[byteOffset[0] + matchDetected]) {
                            matchDetected++;
                        } else {
                            break;
                        }
                    }
                    
                    if (matchDetected == preamble.length)  // The preamble has been found
                    {
                        byteOffset[0] += preamble.length;
                        startByte = preamble.length;

                        // A found preamble fixes the encoding, so the listener can no longer be
                        // asked to reset.
                        if (flushListener != null) {
                            flushListener.disableReset();
                            flushListener = null;
                        }
                    }
                }

            }
            initialized = true;
            preamble = null;
        }
        
        int bytesCount = numBytes - byteOffset[0];
        //Try and limit the data coming out of the decoder to fit into remaining space in the charBuffer
        if (maxBytesFor(bytesCount) >= (charBuffer.length - charCount)) {
            bytesCount = boundaryFor(charBuffer.length - charCount - 1);
        }
        

        int charsDecoded = decoder.getChars(byteBuffer, byteOffset[0], bytesCount, charBuffer, charCount);
        charCount += charsDecoded;

        // This zero after the last char is carried along by ensureCharCapacity's copies and
        // rewritten by setCharCount.
        charBuffer[charCount] = 0;
        
        byteOffset[0] += bytesCount;
        return bytesCount + startByte;
    }

    /**
     Gets the next queued bytes; len receives the end offset of the data.
    */
    private boolean nextPending(byte[][] data, int[] offset, int[] len) {
	    int size = 0;
        // An empty queue yields null data and false, which makes decodeChars clear hasQueued.
        if (byteQueue.getSize() == size) {
            data[0] = null;
            offset[0] = 0;
            len[0] = 0;
            return false;
        }
        
        int[] byteLength = new int[1];
        
        byteQueue.getReadBuffer(data, offset, byteLength);
        int initialLen = byteLength[0];

        // len[0] becomes an end offset because decodeInto takes the end of the data rather than a
        // count.
        len[0] = offset[0] + initialLen;
        return true;
    }
    
    @Override
    protected void release() {
        byteQueue = null;
        stream = null;
        byteSource = null;
        charBuffer = null;
        byteBuffer = null;
        pendingBytes = null;
        preamble = null;
        flushListener = null;
        
        super.release();
    }
    
    /**
     * Makes room for maxByteCount + 1 chars after the unread ones. If compacting gives that room
     * and either at least maxByteCount chars are consumed or the buffer has reached its cap of
     * bufferSize + maxByteCount + 1, unread chars move to the front; otherwise the buffer grows.
     * Returns false when neither works.
     */
    private boolean ensureCharCapacity() {
        if (((charBuffer.length - (charCount - charOffset)) >= (maxByteCount + 1)) && ((charOffset >= maxByteCount) || charBuffer.length >= ((long) bufferSize + (maxByteCount + 1)))) {
            //Move the unread chars, including the terminator, to the front
            BufferHelper.blockCopy(Array.boxing(charBuffer), charOffset * 2, Array.boxing(charBuffer), 0, (charCount - charOffset + 1) * 2);
            charCount = charCount - charOffset;
            charOffset = 0;
        } else {
            // At the cap, with too little room even after compacting, nothing more can be decoded
            // until chars are consumed.
            if (charBuffer.length >= ((long) bufferSize + (maxByteCount + 1))) {
                return false;
            }
            //Grow the buffer, up to bufferSize plus room for one chunk
            long newSize = charBuffer.length * 2;
            if (newSize > (long) bufferSize + (maxByteCount + 1)) {
                newSize = (long) bufferSize + (maxByteCount + 1);
            }
            // The cap can pass the int range when bufferSize is Integer.MAX_VALUE.
            if (newSize > Integer.MAX_VALUE) {
                newSize = Integer.MAX_VALUE;
            }
            // Even a grown buffer must leave maxByteCount + 1 chars free after the unread ones.
            if (newSize - (charCount - charOffset) < maxByteCount + 1) {
                return false;
            }
            char[] newBuffer;
            try {
                newBuffer = new char[(int) newSize];
            }
            catch (OutOfMemoryError e) {
                // A failed allocation is rethrown as EmailException with the original error as its
                // cause.
                throw new EmailException(StringDecoder.decode(new byte[] { (byte) 0x8e, (byte) 0x3b, (byte) 0x28, (byte) 0x2f, (byte) 0x2c, (byte) 0xb3, (byte) 0x7b, (byte) 0x9d, (byte) 0xbf, (byte) 0xd3, (byte) 0xc4, (byte) 0x1f, (byte) 0x6c, (byte) 0xea, (byte) 0x38, (byte) 0xba, (byte) 0x2b, (byte) 0x28 }), e);
            }
            //Next two lines store the data to the beginning of the new buffer
            BufferHelper.blockCopy(Array.boxing(charBuffer), charOffset * 2, Array.boxing(newBuffer), 0, (charCount - charOffset + 1) * 2);
            
            charBuffer = newBuffer;
            charCount = charCount - charOffset;
            charOffset = 0;
        }
        return true;
    }
    
    /**
     * Gives the most chars that charCount bytes can decode to; for UTF-8, 64 bytes give 65. It
     * sizes decodes here and, through boundaryFor, byte counts.
     */
    private int maxBytesFor(int charCount) {
        //UTF-8 and GB18030 get fixed bounds
	    if (encoding.getCodePage() == 65001) {
            return charCount + 1;
        } else if (encoding.getCodePage() == 54936) {
            return charCount + 3;
        } else {
            return encoding.getMaxCharCount(charCount);
        }
    }
    
/*
 Decodes queued bytes first, then new bytes, into the char buffer.
*/

    @Override
    public boolean decodeChars(char[][] chars, int[] charOffset, int[] pcharCount, int[] pcharCapacity)
    {
        
        
        // totalLen sums the bytes decoded in this call and decides the return value. The method
        // returns true when it decodes something, when input has ended or when no room can be
        // made, and otherwise returns initialized.
        int totalLen = 0;
        //Make room in the char buffer if needed
        if (charBuffer.length - charCount > maxByteCount || ensureCharCapacity()) {
            // Loops until the source is exhausted with no buffered or queued bytes left, or the
            // free chars drop to maxByteCount.
            while (!(endOfStream && (byteEnd - byteStart) == 0 && !hasQueued) && charBuffer.length - charCount > maxByteCount) {
                // New bytes are fetched only when fewer than a chunk are buffered, and the first
                // decode needs max(4, chunkSize), which is 64; otherwise the buffered bytes are
                // decoded.
                if (((byteEnd - byteStart) < (bytesDecoded == 0 ? (MathHelper.max(4, chunkSize)) : chunkSize)) && (!endOfStream || hasQueued)) {
                    // Kept bytes come before new input, so after changeEncoding the text read so
                    // far is decoded again under the new encoding.
                    if (hasQueued) {
                        //Prefer to re-decode stored data into the visible data buffer
                        byte[][] pendingData = new byte[1][];
                        int[] pendingOffset = new int[1];
                        int[] pendingLen = new int[1];
                        
                        if (!nextPending(pendingData, pendingOffset, pendingLen)) {
                            hasQueued = false;
                        } else {
                            int originalOffset = pendingOffset[0];
                            int[] outByteOffset = new int[1];
                            outByteOffset[0] = pendingOffset[0];
                            
                            int lenWrittenToCharbuffer = 0;
                            lenWrittenToCharbuffer = decodeInto(pendingData[0], outByteOffset, pendingLen[0], bytesDecoded, false);
                            
                            totalLen = totalLen + lenWrittenToCharbuffer;
                            // bytesDecoded advances by the bytes actually taken, and the same
                            // number is skipped in the queue, so a decode cut short by char space
                            // resumes at the next byte.
                            bytesDecoded += outByteOffset[0] - originalOffset;
                            discardEncoded(outByteOffset[0] - originalOffset);
                        }
                    } else {
                        if (byteSource != null) {
                            // With no block held, ask the source for one; if none is ready, stop
                            // and report what was decoded so far.
                            if (pendingLength == 0) {
                                byte[][] outPendingBytes = {pendingBytes};
                                int[] outPendingOffset = {pendingOffset};
                                int[] outPendingLength = {pendingLength};
                                boolean[] outEndOfStream = {endOfStream};
                                boolean blockRead = byteSource.tryGetPendingChunk(outPendingBytes, outPendingOffset, outPendingLength, outEndOfStream);
                                pendingBytes = outPendingBytes[0];
                                pendingOffset = outPendingOffset[0];
                                pendingLength = outPendingLength[0];
                                endOfStream = outEndOfStream[0];
                                if (!blockRead) {
                                    break;
                                }
                            } else if ((pendingLength - pendingConsumed) == 0) {
                                if (flushListener != null) {
                                    decodeChunk(pendingBytes, pendingOffset, pendingLength, bytesDecoded, false);
                                }

                                byteSource.consumeWrite(pendingLength);
                                bytesDecoded += pendingLength;
                                pendingLength = 0;
                                pendingConsumed = 0;
                                break;
                            }

                            //The first decode needs at least max(4, chunkSize) bytes
                            if ((pendingLength - pendingConsumed) < (bytesDecoded == 0 ? MathHelper.max(4, chunkSize) : chunkSize)) {
                                if (pendingLength - pendingConsumed != 0) {
                                    if (byteBuffer.length - byteEnd < (pendingLength - pendingConsumed)) {
                                        //Move the undecoded bytes to the front of the byte buffer
                                        if (flushListener != null) {
                                            // Bytes before byteStart are already decoded and are
                                            // about to be overwritten, so they are kept first.
                                            decodeChunk(byteBuffer, 0, byteStart, bytesDecoded, false);
                                        }

                                        BufferHelper.blockCopy(Array.boxing(byteBuffer), byteStart, Array.boxing(byteBuffer), 0, byteEnd - byteStart);
                                        bytesDecoded += byteStart;
                                        byteEnd -= byteStart;
                                        byteStart = 0;
                                    }
                                    
                                    // The block's decoded part is counted, and kept at its source
                                    // position bytesDecoded + byteEnd, before its remainder is
                                    // appended.
                                    if (pendingConsumed != 0) {
                                        if (flushListener != null) {
                                            decodeChunk(pendingBytes, pendingOffset, pendingConsumed, bytesDecoded + byteEnd, false);
                                        }

                                        bytesDecoded += pendingConsumed;
                                    }
                                    
                                    // The block's short remainder is appended to byteBuffer and
                                    // the whole block is released, so it is decoded together with
                                    // the next block's bytes.
                                    BufferHelper.blockCopy(Array.boxing(pendingBytes), pendingOffset + pendingConsumed, Array.boxing(byteBuffer), byteEnd, pendingLength - pendingConsumed);
                                    byteEnd += pendingLength - pendingConsumed;
                                    byteSource.consumeWrite(pendingLength);
                                    pendingLength = 0;
                                    pendingConsumed = 0;

                                    if (byteEnd - byteStart < (bytesDecoded == 0 ? MathHelper.max(4, chunkSize) : chunkSize)) {
                                        //The minimum number of bytes was not available in the buffers
                                        break;
                                    }
                                }

                                int[] outByteStart = new int[1];
                                outByteStart[0] = byteStart;
                                totalLen += decodeInto(byteBuffer, outByteStart, byteEnd, bytesDecoded + byteStart, endOfStream);
                                byteStart = outByteStart[0];
                            } else {
                                if (byteEnd - byteStart != 0) {
                                    if (bytesDecoded == 0 && byteStart == 0) {
                                        //Makes the first decode contain at least max(4, chunkSize) bytes
                                        int copyCount = (MathHelper.max(4, chunkSize)) - (byteEnd - byteStart);
                                        BufferHelper.blockCopy(Array.boxing(pendingBytes), pendingOffset + pendingConsumed, Array.boxing(byteBuffer), byteEnd, copyCount);
                                        byteEnd += copyCount;
                                        // The copied bytes are released from the block, and its
                                        // window shrinks by the same amount.
                                        byteSource.consumeWrite(copyCount);
                                        pendingLength -= copyCount;
                                        pendingOffset += copyCount;
                                    }


                                    int[] outByteStart = new int[1];
                                    outByteStart[0] = byteStart;
                                    totalLen += decodeInto(byteBuffer, outByteStart, byteEnd, bytesDecoded + byteStart, false);
                                    byteStart = outByteStart[0];
                                }
                            }
                            
                            if (charBuffer.length - charCount > maxByteCount && (pendingLength - pendingConsumed) != 0 && (byteEnd - byteStart == 0)) {
                                //i.e. the char buffer now has space and there are pending bytes but no encoded bytes, decode from pending.
                                if (byteEnd != 0) {
                                    if (flushListener != null) {
                                        decodeChunk(byteBuffer, 0, byteStart, bytesDecoded, false);
                                    }

                                    bytesDecoded += byteStart;
                                    byteEnd = 0;
                                    byteStart = 0;
                                }

                                int startChunk = pendingOffset + pendingConsumed;
                                int[] outPendingConsumed = new int[1];
                                outPendingConsumed[0] = startChunk;

                                // Decodes straight from the block without copying; its source
                                // position is bytesDecoded plus pendingConsumed.
                                totalLen += decodeInto(pendingBytes, outPendingConsumed, pendingOffset + pendingLength, bytesDecoded + pendingConsumed, false);
                                // decodeInto advanced an absolute offset, so subtracting
                                // pendingOffset turns it back into a count.
                                pendingConsumed = outPendingConsumed[0] - pendingOffset;
                            }
                            // The stream handling below applies only when no block source is set.
                            continue;
                        }
                        
                        // With less than a chunk of space left, decoded bytes are dropped by
                        // shifting the undecoded ones to the front, after they are kept for the
                        // listener.
                        if ((byteBuffer.length - byteEnd) < chunkSize) {
                            if (flushListener != null) {
                                decodeChunk(byteBuffer, 0, byteStart, bytesDecoded, false);
                            }

                            BufferHelper.blockCopy(Array.boxing(byteBuffer), byteStart, Array.boxing(byteBuffer), 0, byteEnd - byteStart);
                            bytesDecoded += byteStart;
                            byteEnd -= byteStart;
                            byteStart = 0;
                        }

                        // A read of zero bytes marks the end of the stream; the decode below still
                        // runs on what is buffered.
                        int bytesRead = stream.read(byteBuffer, byteEnd, byteBuffer.length - byteEnd);

                        if ((bytesRead) == 0) {
                            endOfStream = true;
                        } else {
                            byteEnd += bytesRead;
                            progressCallback.markProgress();
                        }
                        int[] outByteStart = new int[1];
                        outByteStart[0] = byteStart;
                        totalLen += decodeInto(byteBuffer, outByteStart, byteEnd, bytesDecoded + byteStart, endOfStream);
                        byteStart = outByteStart[0];
                    }
                } else {
                    // A chunk is already buffered, or input has ended, so decode without fetching.
                    int[] outByteStart = new int[1];
                    outByteStart[0] = byteStart;
                    totalLen += decodeInto(byteBuffer, outByteStart, byteEnd, bytesDecoded + byteStart, endOfStream);
                    byteStart = outByteStart[0];
                }
            }
            
            // Input ends only when the source is exhausted and every buffered byte is decoded.
            if (endOfStream && (byteEnd - byteStart == 0)) {
                endOfInput = true;
            }
            
            if (chars[0] != charBuffer) {
                chars[0] = charBuffer;
            }

            if (charOffset[0] != this.charOffset) {

                // The caller's count is shifted like its offset after compaction: offset 100 moved
                // to 0 with count 130 gives 30.
                pcharCount[0] = this.charOffset + (pcharCount[0] - charOffset[0]);
                charOffset[0] = this.charOffset;

            }
            pcharCapacity[0] = charCount;

            // Nothing decoded and more input to come: initialized is false before the first
            // decode, telling the caller no chars are ready yet.
            if (totalLen == 0 && !endOfInput) {
                return initialized;
            }
        }
        return true;
    }

    @Override
    public int setCharCount(int newCount, int charOffset) {
        this.charCount = newCount;
        // The zero terminator is rewritten at the new end.
        charBuffer[newCount] = 0;
        return newCount;
    }

    //Marks chars as consumed.
    
    @Override
    public void consume(int consumed) {
        // Only moves the consume position; the space is reclaimed by the next ensureCharCapacity.
        charOffset += consumed;
    }
    
    private void discardEncoded(int bytesUsed) {
        byteQueue.skip(bytesUsed);
    }
    
    /**
     * Returns false when the code page is unchanged, after releasing the listener and dropping
     * kept bytes, or when the listener is gone or cannot reset. Otherwise it restarts the
     * listener, switches encoding, and sets up all kept bytes to be decoded again with chars and
     * positions reset.
     */
    public boolean changeEncoding(TextEncoding newEncoding) {
        if (encoding.getCodePage() == newEncoding.getCodePage()) {
            if (flushListener != null) {
                flushListener.disableReset();
                flushListener = null;
                if (byteQueue != null) {
                    byteQueue.clear();
                    byteQueue = null;
                }
            }
            return false;
        }
        
        if (flushListener == null || !flushListener.canReset()) {
            return false;
        } else {
            flushListener.restart();
            encoding = newEncoding;
            decoder = encoding.getDecoder();
            preamble = encoding.getPreamble();
            
            if (listener != null) {
                listener.dispatch(0, newEncoding);
            }

            // Set so decodeChars reports readiness even before the re-decode produces chars.
            initialized = true;

            maxByteCount = maxBytesFor(chunkSize);

            if (!(byteEnd == 0 || bytesDecoded == 0)) {
                // Undecoded bytes in byteBuffer are appended to the queue with finish set, so they
                // are kept even past bufferLimit; decoding then starts over from the first kept
                // byte.
                decodeChunk(byteBuffer, 0, byteEnd, bytesDecoded, true);
                byteEnd = 0;
                bytesDecoded = 0;
            }

            byteStart = 0;
            pendingConsumed = 0;
            // Dropping the listener means later changeEncoding calls return false until
            // setFlushListener is called again.
            flushListener = null;

            charCount = 0;
            charOffset = 0;
            // Queued bytes make the next decodeChars take them before reading new input.
            hasQueued = byteQueue != null && byteQueue.getSize() != 0;
        }
        return true;
    }
    
    

   
    @Override
    public void setFlushListener(ITokenListener flushListener) {
        // A listener is kept only when bufferLimit is not zero; null always clears it.
        if (bufferLimit != 0 || flushListener == null) {
		    this.flushListener = flushListener;
        }
    }
    
    public TextEncoding getEncoding() {
        return encoding;
    }
    
    public boolean getInitialized() {
        return initialized;

    }
    
    /**
     * Lets a caller set or clear the flag that decodeChars returns when it decodes nothing.
     */
    public void setInitialized(boolean value) {
        this.initialized = value;
    }
}
