/*
 * Streams bytes into quoted-printable style output over repeated transformBlock calls, where each
 * call may get only part of the input and a limited output window. Printable bytes pass through,
 * and other bytes become hex escapes built in hexEscapeBytes. CR, LF, space and tab go through
 * emitCrlf, emitWhitespace and emitWhitespaceBeforeBreak, which need one byte of lookahead; when
 * that byte is missing, state keeps the open decision for the next call. When the output is full,
 * the unwritten tail of a sequence stays in pendingBytes and is written first on the next call.
 * column tracks line length so soft breaks appear at maxLineLength, and limits reports bytes
 * consumed and produced.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.lang.MathUtil;
import com.aspose.email.system.Array;

/**
 * Defines a QuotedPrintable encoder instance.
 */
class QuotedPrintableEncoder extends Base64Codec implements Cloneable
{
    /**
     * A softBreakLineBytes sequence is written once column reaches this value; choices made near
     * the limit compare column + 3 or column + 4 against it to pick the longer sequences.
     */
    private int maxLineLength = 75;
    /**
     * Position on the current output line. It goes negative by the number of bytes still held in
     * pendingBytes, so writing them out later brings it back to the right value.
     */
    private int column;
    /**
     * For an LF, the last 6 bytes are copied, or the last 9 when column + 3 exceeds maxLineLength.
     */
    private byte[] newlineBytes = new byte[] {};
    /**
     * Copied whole for a space directly before CRLF; the SoftBreak variant takes its place when
     * column + 3 exceeds maxLineLength. The two tab arrays work the same way.
     */
    private byte[] spaceBreakBytes = new byte[] {};
    private byte[] spaceSoftBreakBytes = new byte[] {};
    private byte[] tabBreakBytes = new byte[] {};
    private byte[] tabSoftBreakBytes = new byte[] {};

    /**
     * Escape template: positions 4 and 5 receive the two hex digits, and its last 3 bytes, or last
     * 6 near the line limit, are copied out. emitCrlf also places a pending LF in its final slot.
     */
    private byte[] hexEscapeBytes = new byte[] {};
    /**
     * Its last 3 or 6 bytes are written for a CR not followed by LF, and after whitespace in that
     * same case.
     */
    private byte[] softBreakBytes = new byte[] {};
    /**
     * Written whole by emitLiteral when the input ends right after a CR.
     */
    private byte[] literalBytes = new byte[] {};
    /**
     * Written when column reaches maxLineLength, and as the closing break at the end of input.
     */
    private byte[] softBreakLineBytes = new byte[] {};

    // bytes still to be written once the output buffer has room again
    private byte[] pendingBytes;
    /**
     * Index of the next byte of pendingBytes to write.
     */
    private int pendingPosition;

    private int state;

    /**
     * Non-initial states mark a decision carried into the next call: a CR waiting for LF, a space
     * or tab waiting for the next byte, whitespace plus CR waiting for LF, or a closing soft break
     * that did not fit.
     */
    private final static int INITIAL_STATE = 0;
    private final static int CR_STATE = 1;
    private final static int SPACE_STATE = 2;
    private final static int BROKEN_SPACE_STATE = 3;
    private final static int TAB_STATE = 4;
    private final static int BROKEN_TAB_STATE = 5;
    private final static int OUTOF_SPACE_STATE = 6;

    /// 
    /// Gets or sets the current column.
    /// 
    public int getColumn()
    {
        return column;
    }

    /**
     * Lets a caller begin encoding on a line that already holds text, so the first soft break
     * comes sooner.
     */
    public void setColumn(int value)
    {
        column = value;
    }

    /**
     * Duplicates this encoder.
     *
     * @return An instance of the same type.
     */
    @Override
    final Base64Codec copyState() throws CloneNotSupportedException
    {
        // pendingBytes is deep-cloned on purpose, together with its position, so the copy writes
        // out its own tail; state is copied as well.
        QuotedPrintableEncoder newDecoder = TypeConverter.cast(super.clone(), QuotedPrintableEncoder.class);
        if (pendingBytes != null)
        {
            newDecoder.pendingBytes = TypeConverter.cast(Array.boxing(pendingBytes).deepClone(), byte[].class);
            newDecoder.pendingPosition = this.pendingPosition;
        }
        newDecoder.state = this.state;
        return newDecoder;
    }

    /**
     * Sets the max line length.
     *
     * @param maxLineLength The maximum line length.
     */
    void setMaxLineLength(int maxLineLength)
    {
        // Affects only choices made after this call; column is left as it is.
        this.maxLineLength = maxLineLength;
    }

    /**
     * Encodes the specified data.
     *
     * @param input The input byte array.
     * @param offset The offset at which to start encoding.
     * @param count The number of bytes to encode.
     * @param output The output byte array.
     * @param outOffset The offset at which to start storing the encoded bytes.
     * @param outCount The number of bytes available in the output.
     * @param eof Whether this is the last block of input.
     * @param limits An encoding limits instance.
     */
    @Override
    final void transformBlock(byte[] input, int offset, int count, byte[] output, int outOffset, int outCount, boolean eof, LimitState limits)
    {
        // Each call runs in three phases: write out pendingBytes, settle any state left by the
        // previous call, then encode in the main loop. limits receives the consumed and produced
        // counts.
        Base64Codec.checkArguments(input, offset, count, output, outOffset, outCount);

        int inIndex = offset;
        int inEnd = count + offset;

        int outIndex = outOffset;
        int outEnd = outCount + outOffset;

        // limits first holds the start offsets, and the end of the call turns them into counts by
        // subtraction; for example, offset 10 and a final inIndex of 25 give 15 bytes consumed.
        limits.setCount(offset);
        limits.setLimit(outOffset);

        if (this.pendingBytes != null)
        {
            if (this.pendingPosition < this.pendingBytes.length)
            {
                // Example: with 2 bytes pending and outCount 1, one byte is written and the call
                // returns with the other still pending.
                int bytesCopied = MathUtil.min(this.pendingBytes.length - this.pendingPosition, outCount);
                for (int i = 0; i < bytesCopied; i++)
                    output[outIndex++] = pendingBytes[pendingPosition++];

                outCount = outCount - bytesCopied;
                // column was left negative by the pending amount, so adding what was copied
                // restores it; for example, -2 plus 2 gives 0 after a finished LF.
                column += bytesCopied;

                if (this.pendingPosition < this.pendingBytes.length)
                {
                    // No input was consumed and the output is full; enabled false tells the caller
                    // more output room is needed.
                    limits.setCount(0);
                    limits.setLimit(outIndex - limits.getLimit());
                    limits.setEnabled(false);
                    return;
                }
                else
                    this.pendingPosition = 0;
            }

            // Reached once the tail is fully written, or when pendingBytes was set but had already
            // been written out.
            this.pendingBytes = null;
        }

        switch (this.state)
        {
            // The CR was consumed in the previous call, and this call's first byte decides between
            // CRLF and a lone CR.
            case CR_STATE:
            {
                // At end of input the lone CR is settled by emitLiteral, and the call returns
                // without reading any input.
                if (eof)
                {
                    emitLiteral(output, limits);
                    return;
                }

                int[] inRef = new int[] { inIndex };
                int[] outRef = new int[] { outIndex };
                boolean emitted = emitCrlf(input, inRef, inEnd, output, outRef, outEnd);
                inIndex = inRef[0];
                outIndex = outRef[0];
                if (!emitted)
                {
                    limits.setCount(inIndex - limits.getCount());
                    limits.setLimit(outIndex - limits.getLimit());
                    limits.setEnabled(false);
                    return;
                }
                break;
            }
            // A space ended the previous block. At end of input it is written as it is; otherwise
            // the next byte decides whether it stands before a CR.
            case SPACE_STATE:
            {
                if (eof)
                {
                    emitSingleWhitespace((byte)' ', output, limits);
                    return;
                }

                int[] inRef = new int[] { inIndex };
                int[] outRef = new int[] { outIndex };
                boolean emitted = emitWhitespace((byte)' ', input, inRef, inEnd, output, outRef, outEnd);
                inIndex = inRef[0];
                outIndex = outRef[0];
                if (!emitted)
                {
                    limits.setCount(inIndex - limits.getCount());
                    limits.setLimit(outIndex - limits.getLimit());
                    limits.setEnabled(false);
                    return;
                }
                break;
            }
            // Space plus CR ended the previous block, and the next byte decides between a space
            // before CRLF and a lone CR.
            case BROKEN_SPACE_STATE:
            {
                int[] inRef = new int[] { inIndex };
                int[] outRef = new int[] { outIndex };
                boolean emitted = emitWhitespaceBeforeBreak((byte)' ', input, inRef, inEnd, output, outRef, outEnd);
                inIndex = inRef[0];
                outIndex = outRef[0];
                if (!emitted)
                {
                    limits.setCount(inIndex - limits.getCount());
                    limits.setLimit(outIndex - limits.getLimit());
                    limits.setEnabled(false);
                    return;
                }
                break;
            }
            // Same as the space state, but for a tab.
            case TAB_STATE:
            {
                if (eof)
                {
                    emitSingleWhitespace((byte)'\t', output, limits);
                    return;
                }

                int[] inRef = new int[] { inIndex };
                int[] outRef = new int[] { outIndex };
                boolean emitted = emitWhitespace((byte)'\t', input, inRef, inEnd, output, outRef, outEnd);
                inIndex = inRef[0];
                outIndex = outRef[0];
                if (!emitted)
                {
                    limits.setCount(inIndex - limits.getCount());
                    limits.setLimit(outIndex - limits.getLimit());
                    limits.setEnabled(false);
                    return;
                }
                break;
            }
            case BROKEN_TAB_STATE:
            {
                int[] inRef = new int[] { inIndex };
                int[] outRef = new int[] { outIndex };
                boolean emitted = emitWhitespaceBeforeBreak((byte)'\t', input, inRef, inEnd, output, outRef, outEnd);
                inIndex = inRef[0];
                outIndex = outRef[0];
                if (!emitted)
                {
                    limits.setCount(inIndex - limits.getCount());
                    limits.setLimit(outIndex - limits.getLimit());
                    limits.setEnabled(false);
                    return;
                }
                break;
            }
            // Only the closing soft break of a finished input is left to write.
            case OUTOF_SPACE_STATE:
            {
                int[] outRef = new int[] { outIndex };
                boolean flushed = flushSoftBreak(output, outRef, outEnd);
                outIndex = outRef[0];
                if (!flushed)
                {
                    limits.setCount(inIndex - limits.getCount());
                    limits.setLimit(outIndex - limits.getLimit());
                    limits.setEnabled(false);
                    return;
                }
                break;
            }
        }

        // Every carried decision has been settled by this point, so the loop starts clean; the
        // helpers may set state again when lookahead runs out.
        this.state = INITIAL_STATE;

        // read the input stream and convert each byte...
        while (inIndex < inEnd && outIndex < outEnd)
        {
            byte c = input[inIndex++];

            // 0177 is octal 127, so bytes 33 to 126 other than '=' and '.' are copied literally; c
            // & 0xff keeps bytes above 127 from turning negative.
            if (((c & 0xff) > ' ' && (c & 0xff) < 0177) && c != '=' && c != '.')
            {
                // just emit the character
                output[outIndex++] = c;
                column++;
            }
            else if (c == '\n')
            {
                // deal with line ending...
                int len = (this.column + 3 > this.maxLineLength) ? 9 : 6;

                // len was chosen from column. With maxLineLength 75 and column 73, 73 + 3 > 75
                // gives the 9-byte form; at column 10 the 6-byte form is used.
                if (outIndex + len <= outEnd)
                {
                    Array.copy(Array.boxing(newlineBytes), newlineBytes.length - len, Array.boxing(output), outIndex, len);
                    outIndex += len;
                    this.column = 0;
                    continue;
                }

                // Not enough room: the chosen tail becomes pending, as much as fits is written,
                // and column is set to minus the remainder.
                this.pendingBytes = this.newlineBytes;
                this.pendingPosition = pendingBytes.length - len;

                while (pendingPosition < this.pendingBytes.length && outIndex < outEnd)
                    output[outIndex++] = this.pendingBytes[this.pendingPosition++];

                // Example: len 6 with 2 bytes written leaves 4 pending, so column becomes -4 and
                // reaches 0 once those 4 are written.
                this.column = this.pendingPosition - pendingBytes.length;
                break;
            }
            else if (c == '\r')
            {
                int[] inRef = new int[] { inIndex };
                int[] outRef = new int[] { outIndex };
                // emitCrlf consumes the following LF itself, or records CR_STATE when this CR is
                // the last input byte.
                boolean emitted = emitCrlf(input, inRef, inEnd, output, outRef, outEnd);
                inIndex = inRef[0];
                outIndex = outRef[0];
                if (!emitted)
                    break;
            }
            else if (c == ' ' || c == '\t')
            {
                int[] inRef = new int[] { inIndex };
                int[] outRef = new int[] { outIndex };
                // Whitespace is held back until the next byte shows whether it stands before a CR.
                boolean emitted = emitWhitespace(c, input, inRef, inEnd, output, outRef, outEnd);
                inIndex = inRef[0];
                outIndex = outRef[0];
                if (!emitted)
                    break;
            }
            else
            {
                int len = (this.column + 3 > this.maxLineLength) ? 6 : 3;
                // Example: byte 0xE9 uses mvEntries[14] and mvEntries[9] for its two digits.
                hexEscapeBytes[4] = Base64Codec.mvEntries[((c & 0xff) >> 4) + 0];
                hexEscapeBytes[5] = Base64Codec.mvEntries[((c & 0xff) & 0x0f) + 0];

                // len 6 puts a soft break before the escape, after which the new line holds only
                // the 3 escape bytes, hence column 3.
                if (outIndex + len <= outEnd)
                {
                    Array.copy(Array.boxing(hexEscapeBytes), hexEscapeBytes.length - len, Array.boxing(output), outIndex, len);
                    outIndex += len;
                    if (len == 6)
                        this.column = 3;
                    else
                        this.column += 3;
                    continue;
                }

                this.pendingBytes = hexEscapeBytes;
                this.pendingPosition = pendingBytes.length - len;

                while (pendingPosition < pendingBytes.length && outIndex < outEnd)
                    output[outIndex++] = this.pendingBytes[this.pendingPosition++];

                if (len == 6)
                {
                    // Example: if 4 of the 6 bytes are written, column becomes -2 + 3 = 1, and
                    // writing the other 2 later brings it to 3.
                    this.column = this.pendingPosition - this.pendingBytes.length + 3;
                    break;
                }
                // For len 3, column moves only by the bytes written and catches up as the rest is
                // written.
                this.column += this.pendingPosition - this.pendingBytes.length + len;
                break;
            }

            // After a literal, escape, CR or whitespace, a line that has reached maxLineLength
            // gets a soft break; the LF path skips this through continue.
            int fromIndex = this.column;
            if (fromIndex < this.maxLineLength)
                continue;

            if ((outIndex + 3) <= outEnd)
            {
                Array.copy(Array.boxing(softBreakLineBytes), 0,
                        Array.boxing(output), outIndex, softBreakLineBytes.length);
                outIndex += softBreakLineBytes.length;
                this.column = 0;
                continue;
            }

            // A break that did not fit starts pending from its first byte.
            this.pendingBytes = this.softBreakLineBytes;
            this.pendingPosition = 0;
            while (pendingPosition < pendingBytes.length && outIndex < outEnd)
                output[outIndex++] = this.pendingBytes[this.pendingPosition++];

            this.column = this.pendingPosition - this.pendingBytes.length;
            break;
        }

        // Carried states are settled and a closing soft break is considered only when the final
        // block has been fully consumed.
        if (eof && inIndex == inEnd)
        {
            int[] outRef = new int[] { outIndex };
            // Each waiting state reruns its helper on a one-byte input taken from
            // hexEscapeBytes[0]; return values are ignored here, and the output position is read
            // back from outRef.
            switch (this.state)
            {
                case CR_STATE:
                    emitCrlf(hexEscapeBytes, new int[] { 0 }, 1, output, outRef, outEnd);
                    break;
                case SPACE_STATE:
                    emitWhitespace((byte)' ', hexEscapeBytes, new int[] { 0 }, 1, output, outRef, outEnd);
                    break;
                case BROKEN_SPACE_STATE:
                    emitWhitespaceBeforeBreak((byte)' ', hexEscapeBytes, new int[] { 0 }, 1, output, outRef, outEnd);
                    break;
                case TAB_STATE:
                    emitWhitespace((byte)'\t', hexEscapeBytes, new int[] { 0 }, 1, output, outRef, outEnd);
                    break;
                case BROKEN_TAB_STATE:
                    emitWhitespaceBeforeBreak((byte)'\t', hexEscapeBytes, new int[] { 0 }, 1, output, outRef, outEnd);
                    break;
            }
            outIndex = outRef[0];

            // A closing soft break is needed when the line holds text, counting any pending bytes.
            // If the output is exactly full, it is put off through OUTOF_SPACE_STATE.
            if (this.column > 0 || (this.pendingBytes != null && this.column + this.pendingBytes.length - this.pendingPosition > 0))
            {
                if (outIndex == outEnd)
                    this.state = OUTOF_SPACE_STATE;
                else
                {
                    int[] flushRef = new int[] { outIndex };
                    flushSoftBreak(output, flushRef, outEnd);
                    outIndex = flushRef[0];
                }
            }
        }

        limits.setLimit(outIndex - limits.getLimit());
        limits.setCount(inIndex - limits.getCount());
        // enabled is true only when all input was consumed, nothing is pending and no decision is
        // carried over, meaning the encoder is idle.
        limits.setEnabled(inIndex == inEnd && (this.pendingBytes == null ||
                this.pendingPosition >= this.pendingBytes.length) && this.state == INITIAL_STATE);

    }

    /**
     * Resets the encoder to its initial state.
     */
    @Override
    final void reset()
    {
        // maxLineLength keeps its value; only the progress of the current stream is cleared.
        this.pendingPosition = 0;
        this.pendingBytes = null;
        this.column = 0;
        this.state = INITIAL_STATE;
    }

    /**
     * Called with inIndex just past a CR. Returns true when the CR was fully handled and written,
     * and false when the output ran out or, with no lookahead byte, after setting CR_STATE.
     */
    private boolean emitCrlf(byte[] input, int[] inIndex, int inEnd,
            byte[] output, int[] outIndex, int outEnd)
    {
        // a CR followed by LF is written as CRLF; otherwise the CR is written from softBreakBytes
        if (inIndex[0] < inEnd)
        {
            if (input[inIndex[0]] == '\n')
            {
                inIndex[0]++;
                output[outIndex[0]++] = '\r';
                if (outIndex[0] < outEnd)
                {
                    output[outIndex[0]++] = '\n';
                    this.column = 0;
                    return true;
                }

                // Only the LF did not fit. It is placed in the last slot of hexEscapeBytes and
                // left pending, with column -1 so that writing it later gives 0.
                this.pendingBytes = this.hexEscapeBytes;
                this.pendingPosition = this.pendingBytes.length - 1;
                this.pendingBytes[this.pendingPosition] = '\n';
                this.column = -1;
                return false;
            }

            // The byte after a lone CR is not consumed and stays for the main loop. Example:
            // column 73 with limit 75 picks the 6-byte form and ends at column 3.
            int len = (this.column + 3 > this.maxLineLength) ? 6 : 3;

            if (outIndex[0] + len <= outEnd)
            {
                Array.copy(Array.boxing(softBreakBytes), softBreakBytes.length - len,
                        Array.boxing(output), outIndex[0], len);
                outIndex[0] += len;

                if (len == 6)
                    this.column = 3;
                else
                    this.column += 3;
                return true;
            }

            this.pendingBytes = this.softBreakBytes;
            this.pendingPosition = this.pendingBytes.length - len;
            while (pendingPosition < pendingBytes.length && outIndex[0] < outEnd)
                output[outIndex[0]++] = this.pendingBytes[this.pendingPosition++];

            if (len == 6)
                this.column = this.pendingPosition - this.pendingBytes.length + 3;
            else
                this.column += this.pendingPosition - this.pendingBytes.length + len;
            return false;
        }

        // No byte after the CR yet, so transformBlock resumes through CR_STATE on the next call.
        this.state = CR_STATE;
        return false;
    }

    /**
     * Called with inIndex past the space or tab c. A following CR is consumed and passed to
     * emitWhitespaceBeforeBreak; any other byte is left unread, and c is written literally.
     */
    private boolean emitWhitespace(byte c, byte[] input, int[] inIndex, int inEnd,
            byte[] output, int[] outIndex, int outEnd)
    {
        if (inIndex[0] < inEnd)
        {
            if (input[inIndex[0]] == '\r')
            {
                inIndex[0]++;
                return emitWhitespaceBeforeBreak(c, input, inIndex, inEnd, output, outIndex, outEnd);
            }

            output[outIndex[0]++] = c;
            this.column++;
            return true;
        }

        // Input ended right after c, so SPACE_STATE or TAB_STATE puts off the choice.
        this.state = (byte)' ' == c ? SPACE_STATE : TAB_STATE;
        return false;
    }

    /**
     * Called after c and a consumed CR. If LF follows, one whole whitespace-break sequence
     * replaces c, CR and LF; otherwise c is written and a soft-break tail encodes the lone CR.
     */
    private boolean emitWhitespaceBeforeBreak(byte c, byte[] input, int[] inIndex, int inEnd,
            byte[] output, int[] outIndex, int outEnd)
    {
        if (inIndex[0] < inEnd)
        {
            if (input[inIndex[0]] == '\n')
            {
                inIndex[0]++;
                // Example: column 73 with limit 75 gives 76 > 75, so the SoftBreak variant is
                // chosen.
                if ((this.column + 3) > this.maxLineLength)
                    this.pendingBytes = c == (byte)' ' ? this.spaceSoftBreakBytes : this.tabSoftBreakBytes;
                else
                    this.pendingBytes = c == (byte)' ' ? this.spaceBreakBytes : this.tabBreakBytes;

                if (outIndex[0] + pendingBytes.length <= outEnd)
                {
                    Array.copy(Array.boxing(pendingBytes), 0, Array.boxing(output), outIndex[0], pendingBytes.length);
                    outIndex[0] += pendingBytes.length;
                    this.column = 0;
                    // The sequence fit completely, so nothing is left pending.
                    this.pendingBytes = null;
                    return true;
                }

                this.pendingPosition = 0;
                while (pendingPosition < pendingBytes.length && outIndex[0] < outEnd)
                    output[outIndex[0]++] = this.pendingBytes[this.pendingPosition++];

                // column turns negative by the unwritten count, so it reads 0 once the rest is
                // written.
                this.column = this.pendingPosition - this.pendingBytes.length;
                return false;
            }

            output[outIndex[0]++] = c;
            // Uses column + 4 because c itself takes one column ahead of the 3-byte tail.
            int length = (column + 4 > maxLineLength) ? 6 : 3;

            if (outIndex[0] + length <= outEnd)
            {
                Array.copy(Array.boxing(softBreakBytes),
                        softBreakBytes.length - length, Array.boxing(output), outIndex[0], length);
                outIndex[0] += length;

                // c plus the 3-byte tail adds 4 columns, while the 6-byte form starts a new line
                // that holds 3.
                if (length == 6)
                    this.column = 3;
                else
                    this.column += 4;
                return true;
            }

            this.pendingBytes = softBreakBytes;
            this.pendingPosition = this.pendingBytes.length - length;

            while (pendingPosition < pendingBytes.length && outIndex[0] < outEnd)
                output[outIndex[0]++] = this.pendingBytes[this.pendingPosition++];

            if (length == 6)
                this.column = this.pendingPosition - this.pendingBytes.length + 3;
            else
                this.column += this.pendingPosition - this.pendingBytes.length + 4;
            return false;
        }

        // No byte after the CR yet, so the BROKEN states resume here on the next call.
        this.state = c == (byte)' ' ? BROKEN_SPACE_STATE : BROKEN_TAB_STATE;
        return false;
    }

    /**
     * On success the whole break is written and column is reset to 0; on false the rest is left in
     * pendingBytes with column negative by that amount.
     */
    private boolean flushSoftBreak(byte[] output, int[] outIndex, int outEnd)
    {
        // writes a soft line break, keeping the rest pending when the output is full
        if ((outIndex[0] + 3) <= outEnd)
        {
            Array.copy(Array.boxing(softBreakLineBytes), 0, Array.boxing(output), outIndex[0], softBreakLineBytes.length);
            outIndex[0] += softBreakLineBytes.length;
            this.column = 0;
            return true;
        }

        this.pendingBytes = this.softBreakLineBytes;
        this.pendingPosition = 0;
        while (pendingPosition < pendingBytes.length && outIndex[0] < outEnd)
            output[outIndex[0]++] = pendingBytes[pendingPosition++];

        this.column = this.pendingPosition - this.pendingBytes.length;
        return false;
    }

    /**
     * Used when input ended right after a space or tab carried from an earlier call. It writes c
     * at output[0], reports 1 byte in and 1 out, and leaves enabled unchanged.
     */
    private void emitSingleWhitespace(byte c, byte[] output, LimitState limits)
    {
        output[0] = c;

        limits.setCount(1);
        limits.setLimit(1);

        this.state = INITIAL_STATE;
    }

    /**
     * Used when input ended right after a CR carried from an earlier call. It copies all of
     * literalBytes to the start of output and reports 1 byte in and literalBytes.length bytes out.
     */
    private void emitLiteral(byte[] output, LimitState limits)
    {
        Array.copy(Array.boxing(literalBytes), Array.boxing(output), literalBytes.length);

        limits.setCount(1);
        limits.setLimit(literalBytes.length);

        this.state = INITIAL_STATE;
    }
}
