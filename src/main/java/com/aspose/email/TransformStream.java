/*
 * Stream adapter that runs bytes through a Base64Codec on their way to or from a base stream. Mode
 * 0 reads: base bytes are pulled into a 4096-byte buffer and transformed into the caller's array.
 * Mode 1 writes: caller bytes are transformed into the buffer and written to the base. close and
 * flush end the codec output in write mode. Seeking runs forward by reading and discarding, and
 * backward by restarting from the beginning. The stream counts as open while baseStream is
 * non-null.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.MathUtil;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

class TransformStream extends Stream implements Duplicable, Cloneable
{
    private byte mode;
    /**
     * In read mode, buffer holds raw base bytes not yet consumed, within the window bufferOffset
     * to bufferOffset plus bufferCount; in write mode it is scratch space for codec output.
     */
    private byte[] buffer;
    private int bufferCount;
    private int bufferOffset;
    private Base64Codec transform;
    /**
     * Set once the codec reports completion on a call made with no input left; read then returns
     * at once.
     */
    private boolean endOfInput;
    /**
     * Long.MAX_VALUE marks the length as not yet known; getLength or a seek that hits the end
     * replaces it.
     */
    private long knownLength;
    /**
     * Handed to MemoryStreamView when duplicate wraps the base stream, and set to true afterwards.
     */
    private boolean seekWrapped;
    /**
     * In read mode, counts transformed bytes handed out; in write mode, counts input bytes
     * consumed.
     */
    private long position;
    private Stream baseStream;

    public TransformStream(Stream baseStream, Base64Codec transform, byte mode)
    {
        if (baseStream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (transform == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // Mode 0 needs a readable base; any other mode needs a writable one.
        if (mode == 0)
        {
            if (!baseStream.canRead())
            {
                throw new NotSupportedException();
            }
        }
        else
        {
            if (!baseStream.canWrite())
            {
                throw new NotSupportedException();
            }
        }
        this.baseStream = baseStream;
        this.transform = transform;
        this.mode = mode;
        this.seekWrapped = true;
        this.knownLength = Long.MAX_VALUE;
        this.buffer = new byte[4096];
    }

    private void ensureOpen()
    {
        if (!this.isOpen()) throw new ObjectDisposedException(StringDecoder.decode(new byte[]{}));
    }

    /** 
     Creates a copy of this read-mode stream over a duplicate of the underlying stream.
     
     @return The new stream.
    */
    @Override
    public Stream duplicate()
    {
        // Rejects mode 1. A base that cannot be duplicated but can seek is replaced here by a
        // MemoryStreamView, so this stream also reads through the view afterwards.
        ensureOpen();
        if (1 == mode) throw new NotSupportedException();
        Duplicable source = TypeConverter.cast(baseStream, Duplicable.class);
        if (source == null && baseStream.canSeek())
        {
            baseStream = new MemoryStreamView(baseStream, seekWrapped);
            seekWrapped = true;
            source = TypeConverter.cast(baseStream, Duplicable.class);
        }
        if (source == null) throw new NotSupportedException();
        Object o = null;
        TransformStream copy = null;
        try
        {
            // The shallow clone carries over position, the buffer window, endOfInput and
            // knownLength; the buffer array and codec are then replaced with copies, so the two
            // streams do not share pending bytes or codec state.
            copy = TypeConverter.cast(super.clone(), TransformStream.class);
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
        copy.buffer = TypeConverter.cast(buffer.clone(), byte[].class);
        copy.baseStream = source.duplicate();
        try
        {
            copy.transform = this.transform.copy();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
        return copy;
    }

    public final void close()
    {
        if (isOpen())
        {
            if (canWrite())
            {
                // Write mode first pushes the codec's final output with the end flag. Clearing
                // baseStream is what closes the stream; it is not disposed here, unlike in
                // dispose(true).
                drainTransform(true);
            }
            baseStream = null;
            transform.dispose();
            transform = null;
            super.close();
        }
    }

    protected void dispose(boolean disposing)
    {
        if (disposing)
        {
            if (baseStream != null)
            {
                baseStream.dispose();
            }
            if (transform != null)
            {
                transform.dispose();
            }
        }
        baseStream = null;
        transform = null;
        super.dispose(disposing);
    }

    public final void flush()
    {
        ensureOpen();
        if (!this.canWrite()) throw new NotSupportedException();
        // Passes the end-of-stream flag, just as close does.
        drainTransform(true);
        baseStream.flush();
    }

    private void drainTransform(boolean endOfStream)
    {
        // Calls the codec with no input until a call produces nothing or its state is enabled; for
        // instance, output that fills the 4096-byte buffer once and then 10 bytes takes two
        // writes.
        LimitState limitState = new LimitState();
        do
        {
            transform.transformBlock(null, 0, 0, buffer, 0, buffer.length, endOfStream, limitState);
            baseStream.write(buffer, 0, limitState.getLimit());
        }
        while (0 < limitState.getLimit() && !limitState.isEnabled());
    }

    public final int read(byte[] array, int offset, int count)
    {
        ensureOpen();
        if (!canRead())
        {
            throw new NotSupportedException();
        }
        if (array == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // Check that the range fits in array before the sign checks on offset and count.
        if (offset + count > array.length)
        {
            throw new ArgumentOutOfRangeException();
        }
        if (0 > offset || 0 > count)
        {
            throw new ArgumentOutOfRangeException((offset < 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{})));
        }
        int total = 0;
        // Each pass refills the buffer only when it is empty; getCount is input consumed and
        // getLimit is output produced. For example, with count 100, a pass that consumes 100
        // buffered bytes and produces 75 leaves count 25 and moves bufferOffset on by 100. The
        // total falls short of count only once endOfInput is set.
        while (!endOfInput && count != 0)
        {
            LimitState state = new LimitState();
            if (bufferCount == 0)
            {
                bufferOffset = 0;
                // A zero from the base read becomes the end-of-input flag on the transform call
                // just below.
                bufferCount = this.baseStream.read(buffer, 0, 4096);
            }
            transform.transformBlock(buffer, bufferOffset, bufferCount, array, offset, count, bufferCount == 0, state);
            // Handle source exhausted.
            if (bufferCount == 0 && state.isEnabled())
            {
                endOfInput = true;
            }
            count -= state.getLimit();
            offset += state.getLimit();
            total += state.getLimit();
            position += state.getLimit();
            bufferOffset += state.getCount();
            bufferCount -= state.getCount();
        }
        return total;
    }

    /** 
     @param offset A byte offset relative to origin.
    
     @param origin A value indicating the reference point used to obtain the new position.
    
     @return The new position within this stream.
    */
    public final long seek(long offset, int origin)
    {
        ensureOpen();
        if (!canSeek())
        {
            throw new NotSupportedException();
        }
        // Origin 1 is relative to the current position and origin 2 to the end. Seeking to the end
        // while the length is unknown maps to Long.MAX_VALUE, so the forward skip reads to the
        // real end and records knownLength instead of scanning a duplicate.
        if (origin == 1)
        {
            offset += position;
        }
        else if (origin == 2)
        {
            if (knownLength == Long.MAX_VALUE && offset == 0)
            {
                offset = Long.MAX_VALUE;
            }
            else
            {
                offset += getLength();
            }
        }
        if (offset < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        // The transform cannot run backwards, so a backward seek clears the buffer, resets the
        // codec, rewinds the base to 0 and replays from the start. For example, seek(-4, 1) at
        // position 10 rewinds and then reads 6 bytes.
        if (offset < position)
        {
            bufferOffset = 0;
            bufferCount = 0;
            endOfInput = false;
            transform.reset();
            baseStream.seek(0, 0);
            position = 0;
        }
        if (offset > position)
        {
            long remaining = offset - position;
            byte[] chunk = new byte[4096];
            // Skips forward in chunks of up to 4096 bytes. If input runs out early, it returns the
            // position actually reached, which can be less than the requested offset, and records
            // it as the length.
            while (remaining > 0)
            {
                int read = read(chunk, 0, (int) MathUtil.min(remaining, 4096));
                if (read == 0)
                {
                    if (knownLength == Long.MAX_VALUE)
                    {
                        knownLength = position;
                    }
                    return position;
                }
                else
                {
                    remaining -= read;
                }
            }
        }
        return offset;
    }

    /** 
     @param value The length to which to adjust this stream.
    */
    public final void setLength(long value)
    {
        ensureOpen();
        // Length can never be set, even on an open stream.
        throw new NotSupportedException();
    }

    public final void write(byte[] array, int offset, int count)
    {
        ensureOpen();
        if (!canWrite())
        {
            throw new NotSupportedException();
        }
        if (array == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (count + offset > array.length)
        {
            throw new ArgumentException();
        }
        if (0 > offset || 0 > count)
        {
            throw new ArgumentOutOfRangeException((offset < 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{})));
        }
        // The codec may keep part of the input back; those bytes only come out when drainTransform
        // runs on flush or close.
        while (count != 0)
        {
            LimitState state = new LimitState();
            transform.transformBlock(array, offset, count, buffer, 0, buffer.length, false, state);
            count -= state.getCount();
            offset += state.getCount();
            position += state.getCount();
            baseStream.write(buffer, 0, state.getLimit());
        }
    }

    public final boolean canRead()
    {
        // All three capability checks return false once the stream is closed.
        return mode == 0 && isOpen();
    }

    public final boolean canSeek()
    {
        return mode == 0 && isOpen() && baseStream.canSeek();
    }

    public final boolean canWrite()
    {
        return 1 == mode && isOpen();
    }

    private boolean isOpen()
    {
        return null != baseStream;
    }

    public final long getLength()
    {
        ensureOpen();
        // In write mode the length equals the input bytes written so far.
        if (mode != 0) return position;
        if (Long.MAX_VALUE == knownLength)
        {
            // An unknown read-mode length is worked out by reading a duplicate to exhaustion and
            // adding its byte count to the current position, and the result is cached. For
            // example, position 100 plus 50 more bytes gives 150. Calling duplicate here may wrap
            // baseStream in a MemoryStreamView.
            Stream stream = duplicate();
            long pos = position;
            byte[] chunk = new byte[4096];
            long count = 0;
            int n;
            do
            {
                n = stream.read(chunk, 0, 4096);
                pos += n;
            }
            while (n > 0);
            knownLength = pos;
        }
        return knownLength;
    }

    public final long getPosition()
    {
        ensureOpen();
        return position;
    }

    public final void setPosition(long value)
    {
        ensureOpen();
        // Treats value as an absolute offset by seeking with origin 0.
        seek(value, 0);
    }

}
