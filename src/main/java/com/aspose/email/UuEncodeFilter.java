/*
 * Uuencodes bytes incrementally: input is gathered in groups of three bytes, each becomes four
 * printable characters, and these are packed into lines of at most 60 characters, led by a length
 * character and ended by CRLF. Each transformBlock call resumes from the buffered line and tail,
 * writes as much as the output allows, and reports consumed and produced counts through
 * LimitState. With pendingData set, a line of footerBytes and pendingData comes first and
 * headerBytes follows the zero-length line.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.MathUtil;
import com.aspose.email.system.Array;

class UuEncodeFilter extends Base64Codec implements Cloneable {
    /**
     * One pending output line: index 0 is the length character, up to 60 encoded characters
     * follow, then CR LF, 63 bytes in all.
     */
    private byte[] lineBuffer = new byte[63];
    /**
     * Next byte of lineBuffer to copy out; after a full copy it equals the line's total length,
     * which is used to recognise special lines.
     */
    private int bufferOffset;
    /**
     * Bytes still to copy from lineBuffer; while a line is being built it is the write position.
     */
    private int bufferLength;
    /**
     * Up to three input bytes waiting to form one four-character group; tailCount says how many
     * are filled.
     */
    private byte[] tailBytes = new byte[3];
    private int tailCount;
    private static final byte[] headerBytes= com.aspose.email.internal.text.TextEncoding.getDefault().getBytes(StringDecoder.decodeString(new byte[]{})); 
    private byte[] pendingData;
    private int state;
    private boolean lineReady;
    private static final byte[] footerBytes = com.aspose.email.internal.text.TextEncoding.getDefault().getBytes(StringDecoder.decodeString(new byte[]{})); 
    /**
     * Input bytes encoded into the current line, written as its length character; a full line
     * holds 45.
     */
    private int lineByteCount;

    public UuEncodeFilter() {}

    @Override
    final Base64Codec copyState() throws CloneNotSupportedException {
        // The clone gets its own buffer copies so encoding through it leaves this filter's partial
        // line unchanged.
        UuEncodeFilter obj = com.aspose.email.internal.conversion.TypeConverter.cast(super.clone(), UuEncodeFilter.class);
        obj.lineBuffer = com.aspose.email.internal.conversion.TypeConverter.cast(Array.unboxing(Array.boxing(lineBuffer).deepClone()), byte[].class);
        obj.tailBytes = com.aspose.email.internal.conversion.TypeConverter.cast(Array.unboxing(Array.boxing(tailBytes).deepClone()), byte[].class);
        if (pendingData != null) {
            obj.pendingData = com.aspose.email.internal.conversion.TypeConverter.cast(Array.unboxing(Array.boxing(pendingData).deepClone()), byte[].class);
        }
        return obj;
    }

    @Override
    final void transformBlock(byte[] inputBuffer, int inputOffset, int inputCount, byte[] outputBuffer, int outputOffset,
            int outputCount, boolean isFinalBlock, LimitState limitResults) {
        validateArguments(inputBuffer, inputOffset, inputCount, outputBuffer, outputOffset, outputCount);

        // First call after a reset or a finished final block clears partial state and queues the
        // prefix line; footerBytes, pendingData and LINE_END must fit the 63-byte buffer.
        if (state == 0) {
            // begin
            lineReady = false;
            bufferLength = 0;
            Array.clear(Array.boxing(tailBytes), 0, tailBytes.length);
            tailCount = 0;
            if (pendingData != null) {
                int overflow;

                copyRange(footerBytes, 0, lineBuffer, 0, footerBytes.length);
                overflow = footerBytes.length;
                bufferLength += overflow;

                copyRange(pendingData, 0, lineBuffer, bufferLength, pendingData.length);
                overflow = pendingData.length;
                bufferLength += overflow;
                copyRange(LINE_END, 0, lineBuffer, bufferLength, LINE_END.length);
                overflow = LINE_END.length;
                bufferLength += overflow;
                bufferOffset = 0;
                lineReady = true;
                ++state;
            }
        }

        // Start offsets are stored here and turned into consumed and produced counts on every
        // return, so a start of 10 and an end of 25 gives 15.
        limitResults.setCount(inputOffset);
        limitResults.setLimit(outputOffset);

        while (true) {
            if (lineReady) {
                // Copies as much of the ready line as the output can take; the rest is copied
                // first on the next call.
                int len = MathUtil.min(bufferLength, outputCount);
                copyRange(lineBuffer, bufferOffset, outputBuffer, outputOffset, len);
                outputCount -= len;
                outputOffset += len;
                bufferLength -= len;
                bufferOffset += len;
                if (bufferLength != 0) {
                    limitResults.setCount(inputOffset - limitResults.getCount());
                    limitResults.setLimit(outputOffset - limitResults.getLimit());
                    // Enabled only when all input is used and, on a final block, nothing remains
                    // to copy; only then does state return to zero.
                    limitResults.setEnabled(inputCount == 0 && (!isFinalBlock || 0 == bufferLength));
                    if (isFinalBlock && limitResults.isEnabled())
                        state = 0;
                    return;
                }
                lineReady = false;

                // A three-byte line is a length character plus CRLF, the zero-length line a final
                // block with no input left produces.
                if (3 == bufferOffset) {
                    // end
                    if (pendingData == null) {
                        limitResults.setCount(inputOffset - limitResults.getCount());
                        limitResults.setLimit(outputOffset - limitResults.getLimit());
                        limitResults.setEnabled(inputCount == 0 && (!isFinalBlock || 0 == bufferLength));
                        if (isFinalBlock && limitResults.isEnabled())
                            state = 0;
                        return;
                    }
                    copyRange(headerBytes, 0, lineBuffer, 0, headerBytes.length);
                    bufferLength = headerBytes.length;
                    bufferOffset = 0;
                    lineReady = true;
                    continue;
                } 
                else if (5 == bufferOffset && pendingData != null && lineBuffer[0] == 'e') {
                    // end
                    limitResults.setCount(inputOffset - limitResults.getCount());
                    limitResults.setLimit(outputOffset - limitResults.getLimit());
                    limitResults.setEnabled(inputCount == 0 && (!isFinalBlock || 0 == bufferLength));
                    if (isFinalBlock && limitResults.isEnabled())
                        state = 0;
                    return;
                } 
                else {
                    bufferOffset = 0;
                }
            }
            // Starts a new line, reserving index 0 for the length character that is filled in when
            // the line closes.
            if (bufferLength == 0) {
                lineBuffer[bufferLength++] = 0;
                bufferOffset = 0;
                lineByteCount = 0;
                ++state;
            }

            while (inputCount != 0 || isFinalBlock) {
                if (inputCount != 0) {
                    // Takes one to three bytes, just enough to complete the group; the bit tests
                    // copy two and then one.
                    int len = MathUtil.min(3 - tailCount, inputCount);
                    if ((len & 2) != 0) {
                        tailBytes[tailCount++] = inputBuffer[inputOffset++];
                        tailBytes[tailCount++] = inputBuffer[inputOffset++];
                    }
                    if ((len & 1) != 0) {
                        tailBytes[tailCount++] = inputBuffer[inputOffset++];
                    }
                    inputCount -= len;
                    // An incomplete group waits for more input; on a final block the loop returns
                    // with no input and encodes it zero-padded.
                    if (tailCount != 3)
                        continue;
                }

                if (tailCount != 0) {
                    if (3 != tailCount)
                        // (Need to clear tail to prevent coding stale data)
                        Array.clear(Array.boxing(tailBytes), tailCount, 3 - tailCount);
                    // Splits three bytes into four 6-bit values, with masking done in
                    // encodeSixBit, so 'C','a','t' give 16, 54, 5, 52 and encode as 0V%T.
                    lineBuffer[bufferLength++] = encodeSixBit((tailBytes[0] & 0xff) >> 2);
                    lineBuffer[bufferLength++] =
                            encodeSixBit(((tailBytes[0] & 0xff) << 4) | ((tailBytes[1] & 0xff) >> 4));
                    lineBuffer[bufferLength++] =
                            encodeSixBit(((tailBytes[1] & 0xff) << 2) | ((tailBytes[2] & 0xff) >> 6));
                    lineBuffer[bufferLength++] = encodeSixBit(tailBytes[2] & 0xff);
                    // Counts only real bytes, so a padded one-byte group adds 1, not 3.
                    lineByteCount += tailCount;
                    tailCount = 0;
                }
                // A line closes at 61 bytes (length character plus 60 characters from 45 input
                // bytes), or when a final block has used all its input.
                if (bufferLength != 61 && (!isFinalBlock || inputCount != 0))
                    continue;
                lineBuffer[0] = encodeSixBit(lineByteCount);
                lineBuffer[bufferLength++] = '\r';
                lineBuffer[bufferLength++] = '\n';
                lineReady = true;
                break;
            }

            // Input ran out before a line was complete; the partial line and tail stay buffered
            // for the next call.
            if (!lineReady) {
                limitResults.setCount(inputOffset - limitResults.getCount());
                limitResults.setLimit(outputOffset - limitResults.getLimit());
                limitResults.setEnabled(inputCount == 0 && (!isFinalBlock || 0 == bufferLength));
                if (isFinalBlock && limitResults.isEnabled())
                    state = 0;
                return;
            }
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        super.dispose(disposing);
    }

    @Override
    final void reset() {
        // lineReady and tailBytes are left as they are, because state 0 makes the next
        // transformBlock clear them.
        state = 0;
        bufferOffset = bufferLength = 0;
        lineByteCount = 0;
        tailCount = 0;
    }

    /**
     * Maps 1 to 63 onto characters 33 to 95 and zero to 0x60 instead of a space, so 45 gives 'M',
     * the length character of a full line.
     */
    private static byte encodeSixBit(int n) {
        return (n & 0x3f) != 0 ? (byte) ((n & 0x3f) + 32) : (byte) 0x60;
    }
}
