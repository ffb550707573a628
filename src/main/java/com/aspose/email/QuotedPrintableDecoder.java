/*
 * Decodes quoted-printable style data one chunk at a time. Runs of bytes other than '=' are copied
 * through unchanged, and each '=' is passed with the two bytes after it to decodePair, which turns
 * two hex digits into one byte, drops a CR LF soft break and handles a few newline cases. An
 * escape cut off at the end of a chunk is remembered in state and the pending fields, so the next
 * transformBlock call can finish it. copyState clones that carry-over, reset clears it, and
 * LimitState receives the input bytes used and the output bytes written.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;

class QuotedPrintableDecoder extends ContentCodec implements Cloneable
{
    /**
     * Holds the two bytes after '='. decodePair overwrites them with their digit values, so they
     * are meaningful only until it runs.
     */
    private byte pendingFirst;
    private byte pendingSecond;
    // Carry-over between chunks: 1 = '=' ended the input, 2 = one digit pending,
    // 3 = skip the next input byte, 4 = '=' still to be written
    private int state;

    @Override
    final Base64Codec copyState() throws CloneNotSupportedException
    {
        // The clone resumes mid-escape exactly where this decoder stopped, because the pending
        // bytes and state are copied with it.
        QuotedPrintableDecoder clone = TypeConverter.castTo(super.clone(), QuotedPrintableDecoder.class);
        clone.pendingFirst = this.pendingFirst;
        clone.pendingSecond = this.pendingSecond;
        clone.state = this.state;
        return clone;
    }

    @Override
    final void transformBlock(byte[] input, int inputStart, int inputCount,
                           byte[] output, int outputStart, int outputCount, boolean skipTrailing,
                           LimitState limitState)
    {
        checkArguments(input, inputStart, inputCount, output, outputStart, outputCount);
        // Both fields first hold start positions and become differences at the end: input bytes
        // consumed and output bytes written.
        limitState.setLimit(outputStart);
        limitState.setCount(inputStart);
        int inputEnd = inputStart + inputCount;
        int startIndex = inputStart;

        if (input != null)
        {
            // This one-element array is an out parameter for decodePair, which sets result[0] on
            // every path.
            byte[] singleOut1 = new byte[1];
            boolean resadd1Result;

            switch (state)
            {
                case 1:
                {
                    // The byte after a chunk-ending '=' is the first digit; if the second is also
                    // present, the pair is decoded now.
                    pendingFirst = input[startIndex++];
                    if (startIndex < inputEnd)
                    {
                        pendingSecond = input[startIndex++];
                        singleOut1[0] = output[outputStart];
                        resadd1Result = decodePair(singleOut1);
                        output[outputStart] = singleOut1[0];
                        if (resadd1Result)
                        {
                            outputStart++;
                            outputCount--;
                        }
                    }
                    else
                    {
                        state = 2;
                    }
                }
                break;

                case 2:
                {
                    // The first digit came from the previous chunk, and this chunk's first byte
                    // completes the pair.
                    pendingSecond = input[startIndex++];
                    singleOut1[0] = output[outputStart];
                    resadd1Result = decodePair(singleOut1);
                    output[outputStart] = singleOut1[0];
                    if (resadd1Result)
                    {
                        outputStart++;
                        outputCount--;
                    }
                }
                break;

                case 3:
                    // The first byte of this chunk is dropped.
                    startIndex++;
                    break;

                case 4:
                    // Writes the '=' that was held back when the previous call had no output room
                    // for it.
                    output[outputStart++] = '=';
                    outputCount--;
                    break;

                default:
                    break;
            }
        }

        // The carry-over is used up, and the scan below sets a new state only if this chunk also
        // ends mid-escape.
        state = 0;
        int blockStart = startIndex;
        // The unflushed run starting at blockStart is kept within the output room that is left, so
        // copying it cannot pass outputCount.
        while (startIndex < inputEnd && startIndex - blockStart < outputCount)
        {
            byte[] byteRef = new byte[1];
            boolean hasByte;

            if (input[startIndex] == '=')
            {
                // Plain bytes are copied in one batch only when an '=' is met or the loop ends;
                // for example, with "ab=41" the run "ab" is copied here before the escape is
                // decoded.
                if (blockStart < startIndex)
                {
                    int numToCopy = startIndex - blockStart;
                    Array.copy(Array.boxing(input), blockStart, Array.boxing(output), outputStart,
                               numToCopy);
                    outputStart += numToCopy;
                    outputCount -= numToCopy;
                }
            }
            else
            {
                startIndex++;
                continue;
            }

            startIndex++;
            // Both bytes after '=' are in this chunk, and blockStart moves past them so they are
            // not copied literally.
            if (startIndex + 1 < inputEnd)
            {
                pendingFirst = input[startIndex++];
                pendingSecond = input[startIndex++];
                blockStart = startIndex;
                byteRef[0] = 0;
                // For example, with "ab=41cd" from index 0, indices 3 and 4 are decoded here, "cd"
                // is flushed after the loop, and 7 input bytes yield 5 output bytes.
                hasByte = decodePair(byteRef);
                byte decoded = byteRef[0];
                // A false result, which is a CR LF soft break or a newline followed by '=' or a
                // space, writes nothing, and both bytes are still consumed.
                if (hasByte)
                {
                    output[outputStart] = decoded;
                    outputStart++;
                    outputCount--;
                }
                else
                {
                    int sign = TypeConverter.compare(decoded, 6);
                    if (sign > 0)
                    {
                        startIndex--;
                        blockStart = startIndex;
                    }
                }
            }
            else if (startIndex == inputEnd)
            {
                // '=' was the last byte, so the escape is left for the next call.
                state = 1;
                break;
            }
            else
            {
                // Exactly one byte follows '=', and it is kept in pendingFirst so the next call
                // pairs it with that chunk's first byte.
                pendingFirst = input[startIndex++];
                if (pendingFirst != '\r' && (ContentCodec.HexTable.digitValues[pendingFirst & 255] & 255) > 15)
                {
                    output[outputStart++] = '=';
                    state = 3;
                }
                state = 2;
                break;
            }
        }

        if (state != 0)
        {
            // With skipTrailing set, an unfinished escape is settled now: a pending skip is
            // dropped, or else '=' is written literally if room remains, or deferred through state
            // 4 to the next call.
            if (skipTrailing)
            {
                if (state == 3)
                {
                    state = 0;
                }
                else if (outputCount > 0)
                {
                    output[outputStart++] = '=';
                    state = 0;
                }
                else
                {
                    state = 4;
                }
            }
        }
        else if (blockStart < startIndex)
        {
            // Final flush of the plain run after the last escape.
            int numToCopy = startIndex - blockStart;
            Array.copy(Array.boxing(input), blockStart, Array.boxing(output), outputStart,
                   numToCopy);
            outputStart += numToCopy;
        }

        // Turns the saved start positions into counts; for example, starting at input index 0 and
        // stopping at 7 gives a count of 7.
        limitState.setCount(startIndex - limitState.getCount());
        limitState.setLimit(outputStart - limitState.getLimit());
        // Completion is reported only when all input was read and no escape is carried over.
        limitState.setEnabled(startIndex == inputEnd && state == 0);
    }

    @Override
    final void reset()
    {
        // Only state is cleared; the pending bytes stay, but the scan overwrites them before any
        // later decode reads them.
        state = 0;
    }

    private boolean decodePair(byte[] result)
    {
        // CR LF after '=' is a soft line break and produces no byte.
        if (pendingFirst == '\r' && pendingSecond == '\n')
        {
            result[0] = 0;
            return false;
        }

        // A newline followed by '=' or a space also produces no byte; result[0] is 1 here and 0
        // for the soft break.
        if (pendingFirst == '\n' && (pendingSecond == '=' || pendingSecond == ' '))
        {
            result[0] = 1;
            return false;
        }

        // Any other newline pair yields the second byte itself, and the newline is dropped.
        if (pendingFirst == '\n' && pendingSecond != '\r')
        {
            result[0] = pendingSecond;
            return true;
        }

        // Table entries above 15 mark bytes that are not hex digits.
        pendingFirst = ContentCodec.HexTable.digitValues[pendingFirst & 255];
        pendingSecond = ContentCodec.HexTable.digitValues[pendingSecond & 255];

        if ((pendingFirst & 255) <= 15 && (pendingSecond & 255) <= 15)
        {
            // The first digit is the high nibble: digit values 4 and 10 give (4 << 4) | 10 = 74.
            result[0] = (byte)(((pendingFirst & 255) << 4) | (pendingSecond & 255));
            return true;
        }

        // If either byte is not a hex digit, a literal '=' is returned in place of the escape.
        result[0] = '=';
        return true;
    }
}
