/*
 * Reads bytes in order from a BufferChain one chunk at a time, keeping only the current chunk's
 * backing array and its window from bufferStart to bufferEnd in fields. loadNextChunk swaps in the
 * next chunk whenever position reaches bufferEnd. Because of this, readByte, readSequence and
 * readElement can run past a chunk boundary, while readBytes stops at it. readSequence collects
 * plain token runs and hands each 0x28 byte to readElement. readElement follows nesting depth
 * through CharTable.skipComment until the depth comes back to zero.
 */
package com.aspose.email;

/*package*/class ChunkReader
{
    private static final ByteSlice marker = new ByteSlice(StringDecoder.decode(new byte[]{-6}));

    private BufferChain stream;
    private int chunkIndex;
    /**
     * Backing array of the current chunk, or null once the chain is exhausted; position moves
     * inside it between bufferStart and bufferEnd.
     */
    private byte[] buffer;
    private int bufferStart;
    private int bufferEnd;
    private int position;

    ChunkReader()
    {
        this.stream = new BufferChain();
    }

    ChunkReader(BufferChain stream)
    {
        this.stream = stream.copy(false);
        this.chunkIndex = 0;
        this.buffer = null;
        this.bufferStart = 0;
        this.bufferEnd = 0;
        this.position = 0;
        // Loads the first chunk so it is ready before any read; chunkIndex then names the next
        // chunk to load.
        this.loadNextChunk();
    }

    byte readByte()
    {
        // At the end of the window the next chunk is loaded first; when none is left 0 is
        // returned, which a caller cannot tell apart from a real zero byte.
        if (this.position == this.bufferEnd)
        {
            if (!this.loadNextChunk())
            {
                return 0;
            }
        }

        return this.buffer[this.position++];
    }

    void unreadByte()
    {
        // Steps back only within the current window, so it holds only right after a readByte that
        // did not load a new chunk; the previous chunk's array is no longer held.
        --this.position;
    }

    // Reads a parenthesised element across chunks, tracking its nesting depth.
    void readElement(boolean collect, BufferChain value, boolean keepQuotes)
    {
        // The byte at position must be the element's opening byte: depth starts at 1 for it, and
        // it is appended only when quotes are not kept, before the increment below skips it.
        int depth = 1;
        int trim = 0;

        if (collect && !keepQuotes)
        {
            value.addMerged(new ByteSlice(this.buffer, this.position, 1));
        }

        ++this.position;
        while (true)
        {
            // skipComment reads and updates depth through a one-element array and sees only the
            // current window, so an element spanning chunks is consumed over several passes of
            // this loop.
            int[] temp = {depth};
            int progress = CharTable.skipComment(this.buffer, this.position, this.bufferEnd - this.position, true, temp);
            depth = temp[0];

            if (progress != 0)
            {
                if (collect)
                {
                    // With keepQuotes the byte that closed the element is left out of value: if
                    // skipComment consumed 6 bytes ending with the one that brought depth to 0,
                    // only 5 are appended.
                    if (depth == 0 && keepQuotes)
                    {
                        trim = 1;
                    }
                    value.addMerged(new ByteSlice(this.buffer, this.position, progress - trim));
                }

                this.position += progress;

                if (depth == 0)
                {
                    break;
                }
            }

            if (this.position == this.bufferEnd)
            {
                // If the chain ends while depth is still above 0, the method returns with the
                // element unfinished and raises no error.
                if (!this.loadNextChunk())
                {
                    break;
                }
                continue;
            }

            // Bytes 14 and 27 start a run measured by CharTable.skipQuotedWord, appended with the
            // 0x20000000L argument that plain slices do not get.
            if (this.buffer[this.position] == 14 || this.buffer[this.position] == 27)
            {
                progress = CharTable.skipQuotedWord(this.buffer, this.position, this.bufferEnd - this.position);
                if (collect)
                {
                    value.addMerged(new ByteSlice(this.buffer, this.position, progress, 0x20000000L));
                }
                this.position += progress;
            }
        }
    }

    void readSequence(boolean collect, BufferChain value)
    {
        while (true)
        {
            // scanToken measures the run of token bytes at position inside the current window
            // only; a run crossing a chunk is appended as two slices through addMerged.
            int progress = CharTable.scanToken(this.buffer, this.position, this.bufferEnd - this.position);
            if (collect && progress != 0)
            {
                value.addMerged(new ByteSlice(this.buffer, this.position, progress));
            }

            this.position += progress;

            // Stops with position on the first byte that is neither a token byte nor 0x28, leaving
            // it for the caller; 0x28 starts a nested element read with keepQuotes false.
            if (this.position != this.bufferEnd)
            {
                if (this.buffer[this.position] != 0x28)
                {
                    break;
                }

                this.readElement(collect, value, false);
                continue;
            }

            if (!this.loadNextChunk())
            {
                break;
            }
        }
    }

    boolean loadNextChunk()
    {
        // writeTo returns the array and fills cursor with the chunk's offset and remaining length,
        // so only the bytes from bufferStart up to bufferEnd are read from buffer.
        BufferCursor cursor = new BufferCursor();
        // Once exhausted, all window fields are cleared but chunkIndex is kept, so every later
        // call also returns false.
        if (this.chunkIndex >= this.stream.count())
        {
            this.buffer = null;
            this.bufferStart = 0;
            this.position = 0;
            this.bufferEnd = 0;

            return false;
        }
        else
        {
            this.buffer = this.stream.getAt(this.chunkIndex).writeTo(cursor);
            this.bufferStart = cursor.getPosition();
            this.position = this.bufferStart;
            this.bufferEnd = this.bufferStart + cursor.getRemaining();
            ++this.chunkIndex;

            return true;
        }
    }

    ByteSlice readBytes()
    {
        // At a window end the next chunk is loaded; an exhausted chain gives an empty slice.
        if (this.position == this.bufferEnd && !this.loadNextChunk())
        {
            return new ByteSlice();
        }

        // The slice ends where CharTable.indexOfFlagged with flag 1024 stops and never passes the
        // current window, so a run crossing chunks comes back over two calls; a count of 0 gives
        // an empty slice without moving position.
        int size = CharTable.indexOfFlagged((short)1024, this.buffer, this.position, this.bufferEnd - this.position);
        if (size == 0)
        {
            return new ByteSlice();
        }
        else
        {
            int oldPosition = this.position;
            this.position += size;

            return new ByteSlice(this.buffer, oldPosition, size);
        }
    }
}
