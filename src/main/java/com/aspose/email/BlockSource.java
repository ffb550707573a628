/*
 * Exposes a filter pipeline as a non-seekable Stream. Depending on operationType, the constructor
 * builds either a reader side or a writer side from the StreamFilter. read and write store the
 * caller's buffer window in fields and then call step() on that side until the window is filled or
 * drained. The side reports back through tryGetPendingChunk, getReadState, consumeRead,
 * consumeWrite, requestFlush and markProgress. Every drive loop counts consecutive rounds with no
 * progress and throws EmailException once that count reaches timeoutLimit.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Arrays2;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.streams.InputStreamAdapter;
import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

abstract class BlockSource extends Stream implements ErrorHandler {
    /**
     * Typed as Object so close and flush can handle a Stream, an InputStreamAdapter or an
     * OutputStreamAdapter; close sets it to null.
     */
    private Object baseStream;
    private BaseElement readerSide;
    private BaseElement writerSide;

    public BlockSource(Stream baseStream, StreamFilter filter, int operationType) {
        // Mode 0 creates only the reader side and any other value only the writer side, so canRead
        // and canWrite are never both true.
        if (operationType == 0) {
            this.readerSide = filter.createReader(baseStream, this);
        }
        else {
            this.writerSide = filter.createWriter(this, baseStream);
        }

        this.baseStream = baseStream;
        // Example: a chunk size of 4096 and a copy buffer of 8192 allow 112288 idle rounds before
        // a loop gives up.
        this.timeoutLimit = 100000 + filter.getChunkSize() + filter.getCopyBufferSize();
    }

    @Override
    public void close() {
        if (this.baseStream != null) {
            // Pending written data is pushed through before the base stream closes, but not while
            // a flush drive loop is already running, so flush is not entered again from inside its
            // own loop.
            if (this.writerSide != null && !this.flushing) {
                flush();
            }
            // Anything that is neither a Stream nor an InputStreamAdapter is closed as an
            // OutputStreamAdapter.
            if ((this.baseStream instanceof Stream)) {
                ((Stream) this.baseStream).close();
            } else if ((this.baseStream instanceof InputStreamAdapter)) {
                ((InputStreamAdapter) this.baseStream).close();
            } else {
                ((OutputStreamAdapter) this.baseStream).close();
            }
        }
        if ((this.readerSide != null) && ((this.readerSide instanceof IDisposable))) {
            ((IDisposable) this.readerSide).dispose();
        }
        if ((this.writerSide != null) && ((this.writerSide instanceof IDisposable))) {
            ((IDisposable) this.writerSide).dispose();
        }
        // With these references cleared, a second close skips the base-stream and side cleanup and
        // only reaches super.close().
        this.writerSide = null;
        this.readerSide = null;
        this.baseStream = null;
        this.writeBuffer = null;
        this.readBuffer = null;
        this.chunkSink = null;

        super.close();
    }

    @Override
    protected void dispose(boolean disposing) {
        super.dispose(disposing);
    }

    @Override
    public void flush() {
        // Set before polling so tryGetPendingChunk can report the terminal buffer once the pending
        // bytes run out; it also ends any read loop at its condition.
        this.flushRequested = true;
        if (!this.flushing) {
            long usedAttempts = 0L;
            this.flushing = true;
            // gives up after timeoutLimit rounds in a row without progress
            while (!this.writerSide.poll()) {
                // Any progress reported by the writer side resets the idle counter, so only
                // consecutive idle polls count toward the limit.
                if (this.progressed) {
                    usedAttempts = 0L;
                    this.progressed = false;
                } else {
                    usedAttempts += 1L;
                    if (this.timeoutLimit == usedAttempts) {
                        throw new EmailException(StringDecoder.decode(new byte[]{}));
                    }
                }
            }
            this.flushing = false;
        }
        // An InputStreamAdapter base is not flushed; only a Stream or an OutputStreamAdapter has a
        // flush here.
        if ((this.baseStream instanceof Stream)) {
            ((Stream) this.baseStream).flush();
        } else if ((this.baseStream instanceof OutputStreamAdapter)) {
            ((OutputStreamAdapter) this.baseStream).flush();
        }
    }

    /**
     * Set by markProgress, consumeRead and consumeWrite; cleared by the drive loops after each
     * round that saw it.
     */
    private boolean progressed;
    /**
     * True while a read, write or flush drive loop runs, so close and flush do not start a nested
     * flush loop.
     */
    private boolean flushing;
    private int timeoutLimit;
    /**
     * Set by flush or requestFlush; it marks the end of written data and stops the read loop.
     */
    private boolean flushRequested;

    /**
     * Passes the pending write window to the writer side through one-element out arrays. It
     * returns true when bytes are pending, or when none are pending but a flush was requested, and
     * only that second case sets terminalBuffer. Example: writeCount 0 with flushRequested true
     * gives count 0, terminal true and a return of true.
     */
    boolean tryGetPendingChunk(byte[][] data, int[] offset, int[] count, boolean[] terminalBuffer) {
        data[0] = this.writeBuffer;
        offset[0] = this.writeOffset;
        count[0] = this.writeCount;

        terminalBuffer[0] = ((this.flushRequested) && (0 == this.writeCount));
        if (count[0] == 0) {
            return this.flushRequested;
        }
        return true;
    }

    /**
     * Valid only during read's drive loop; outside that loop the buffer is null and the offset and
     * count are 0.
     */
    void getReadState(byte[][] readBuffer, int[] readOffset, int[] readCount) {
        readBuffer[0] = this.readBuffer;
        readOffset[0] = this.readOffset;
        readCount[0] = this.readCount;
    }

    @Override
    public void markProgress() {
        this.progressed = true;
    }

    /**
     * Optional source of already-decoded bytes, drained in read before the reader side is stepped.
     */
    private IBlockReader chunkSink;
    private byte[] readBuffer;
    private int readCount;
    private int readOffset;

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // Keeps the requested size so the result is the requested size minus what is left
        // unfilled.
        int readCount = count;

        if (this.chunkSink != null) {
            byte[] data = null;
            int readOffset = 0;
            int readBytes = 0;

            while (true) {
                byte[][] dataChunk = {data};
                int[] offsetChunk = {readOffset};
                int[] countChunk = {readBytes};
                // The count == 0 test short-circuits, so readPending is not asked again once the
                // caller's buffer is full.
                boolean pullRequired = (count == 0) || (!this.chunkSink.readPending(dataChunk, offsetChunk, countChunk));

                data = dataChunk[0];
                readOffset = offsetChunk[0];
                readBytes = countChunk[0];
                if (pullRequired) {
                    break;
                }
                // Example: with 10 bytes pending and count 4, 4 bytes are copied and consume(4)
                // leaves 6 bytes for the next read.
                int consumed = MathHelper.min(readBytes, count);

                Arrays2.copy(Array.boxing(data), readOffset, Array.boxing(buffer), offset, consumed);

                offset += consumed;
                count -= consumed;
                this.chunkSink.consume(consumed);
            }
        }
        // The unfilled window is published through fields; the reader side writes into it and
        // calls consumeRead.
        if (count != 0) {
            long usedAttempts = 0L;
            this.readBuffer = buffer;
            this.readOffset = offset;
            this.readCount = count;
            this.flushing = true;
            // A flush request stops the loop early, so read can return fewer bytes than asked,
            // including zero.
            while ((this.readCount != 0) && (!this.flushRequested)) {
                this.readerSide.step();
                if (this.progressed) {
                    usedAttempts = 0L;
                    this.progressed = false;
                } else {
                    usedAttempts += 1L;
                    if (this.timeoutLimit == usedAttempts) {
                        throw new EmailException(StringDecoder.decode(new byte[]{}));
                    }
                }
            }
            // Takes the unfilled remainder, then clears the fields so getReadState no longer
            // exposes the caller's buffer.
            count = this.readCount;
            this.readBuffer = null;
            this.readOffset = 0;
            this.readCount = 0;
            this.flushing = false;
        }
        // Example: asked for 100, 30 come from chunkSink and the reader fills 50 before a flush is
        // requested; count is 20 and read returns 80.
        return readCount - count;
    }

    private byte[] writeBuffer;
    private int writeCount;
    private int writeOffset;

    void requestFlush() {
        this.flushRequested = true;
    }

    /**
     * The reader side reports count bytes placed in the read buffer. Advancing the window and
     * setting progressed resets the idle counter, while zero is ignored and does not count as
     * progress.
     */
    void consumeRead(int count) {
        if (count != 0) {
            this.progressed = true;

            this.readCount -= count;
            this.readOffset += count;
        }
    }

    /**
     * Once the write window is empty, the buffer reference and offset are reset, so
     * tryGetPendingChunk sees no data.
     */
    void consumeWrite(int count) {
        if (count != 0) {
            this.progressed = true;

            this.writeCount -= count;
            this.writeOffset += count;
            if (this.writeCount == 0) {
                this.writeBuffer = null;
                this.writeOffset = 0;
            }
        }
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
    }

    void setReadCallback(IBlockReader chunkSink) {
        this.chunkSink = chunkSink;
    }

    /**
     * Blocks until the writer side has consumed every byte through consumeWrite; a count of 0
     * returns without stepping.
     */
    @Override
    public void write(byte[] buffer, int offset, int count) {
        this.writeBuffer = buffer;
        this.writeOffset = offset;
        this.writeCount = count;

        long usedAttempts = 0L;
        this.flushing = true;
        while (this.writeCount != 0) {
            this.writerSide.step();
            if (this.progressed) {
                usedAttempts = 0L;
                this.progressed = false;
            } else {
                usedAttempts += 1L;
                if (this.timeoutLimit == usedAttempts) {
                    throw new EmailException(StringDecoder.decode(new byte[]{}));
                }
            }
        }
        this.flushing = false;
        // Drops the reference to the caller's array once all of it has been consumed.
        this.writeBuffer = null;
    }

    @Override
    public boolean canRead() {
        return this.readerSide != null;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return this.writerSide != null;
    }

    @Override
    public long getLength() {
        throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public long getPosition() {
        throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public void setPosition(long value) {
        throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
    }
}
