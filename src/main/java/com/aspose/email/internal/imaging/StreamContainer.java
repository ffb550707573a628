package com.aspose.email.internal.imaging;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.helpers.MathUtils;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

/**
 * Represents a stream wrapper to provide convenient access capability.
 */
public class StreamContainer extends DisposableObject implements ByteSource {

    /**
     * The instance of the stream to be wrapped.
     */
    private final Stream stream;

    /**
     * The value which indicates whether the wrapper owns the stream, and should dispose it when needed.
     */
    private final boolean ownsStream;

    // The origin.
    private final long origin;

    /**
     * The function to be called before streams disposing.
     */
    protected void beforeDispose() {
    }

    /**
     * The function to be called after streams dispose.
     */
    protected void afterDispose() {
    }

    /**
     * Initializes the <see cref="StreamContainer"/> instance.
     *
     * @param stream
     *            The stream instance to be wrapped.
     */
    public StreamContainer(Stream stream) {
        this(stream, false);
    }

    /**
     * Initializes the <see cref="StreamContainer"/> instance.
     *
     * @param stream
     *            The stream instance to be wrapped.
     * @param ownsStream
     *            The value indicating whether the stream owned by the instance and should be disposed.
     */
    public StreamContainer(Stream stream, boolean ownsStream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        this.stream = stream;
        this.ownsStream = ownsStream;

        // The stream position at creation is the origin; all positions and lengths below are
        // relative to it.
        this.origin = stream.getPosition();
    }

    /**
     * Gets the relative position in the stream.
     *
     * @returns A long value representing the current position in the stream.
     */
    public long getPosition() {
        checkDisposed();
        return this.stream.getPosition() - this.origin;
    }

    /**
     * Sets the relative position in the stream.
     *
     * @param position
     *            A long value representing the current position in the stream.
     */
    public void setPosition(long position) {
        checkDisposed();
        this.stream.setPosition(position + this.origin);
    }

    public Stream getStream() {
        checkDisposed();
        return this.stream;
    }

    public long getLength() {
        checkDisposed();
        // The length counts only the bytes after the origin; for example, a 100-byte stream
        // wrapped at position 30 reports 70.
        return this.stream.getLength() - this.origin;
    }

    public void setLength(long value) {
        checkDisposed();
        this.stream.setLength(value + this.origin);
    }

    public static Stream unwrap(StreamContainer wrapper) {
        return wrapper != null ? wrapper.stream : null;
    }

    public void write(byte[] bytes) {
        checkDisposed();

        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }

        this.stream.write(bytes, 0, bytes.length);
    }

    public void writeByte(byte b) {
        checkDisposed();

        this.stream.writeByte(b);
    }

    public int read(byte[] buffer) {
        checkDisposed();

        if (buffer == null) {
            throw new ArgumentNullException("bytes");
        }

        return this.stream.read(buffer, 0, buffer.length);
    }

    public byte[] toArray() {
        checkDisposed();
        long length = getLength();
        if (length == 0) {
            return new byte[0];
        }
        return readBytes(0, length);
    }

    /**
     * Reads bytesCount bytes from a position relative to the origin. A position outside the stream
     * throws, and so does a range that runs past the end.
     */
    public byte[] readBytes(long position, long bytesCount) {
        checkDisposed();

        byte[] result;
        if ((position >= getLength()) || (position < 0)) {
            throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
        }

        if (bytesCount > getLength()) {
            throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
        }

        if ((bytesCount + position) > getLength() && bytesCount > 0)
        {
            throw new ArgumentException("Reading so many bytes will cause passing the stream end.");
        }

        // A stream that cannot seek must already be at the requested position.
        if (stream.canSeek()) {
            this.setPosition(position);
        } else if (getPosition() != position) {
            throw new IllegalStateException("Cannot seek to the desired position. The stream does not support seeking.");
        }

        result = new byte[(int) bytesCount];
        long offset = 0;
        byte[] buffer = new byte[4096];
        int chunk;
        while (bytesCount > 0) {
            chunk = (int) MathUtils.min(buffer.length, bytesCount);
            // A short read throws instead of returning partial data.
            if (stream.read(buffer, 0, chunk) != chunk) {
                throw new IllegalStateException(StringFormatter.concat(new String[] {"Copy operation cannot complete. Cannot read ", IntConverter.toString(chunk), " bytes."}));
            }

            Array.copy(Array.boxing(buffer), 0, Array.boxing(result), offset, chunk);
            offset += chunk;
            bytesCount -= chunk;
        }
        return result;
    }

    public int read(byte[] buffer, int start, int length) {
        checkDisposed();

        return this.stream.read(buffer, start, length);
    }

    public int readByte() {
        checkDisposed();

        return this.stream.readByte();
    }

    /**
     * Only origin 0 is shifted by the container origin; the other origins are passed through
     * unchanged.
     */
    public long seek(long offset, int origin) {
        checkDisposed();

        // Origin 0 (from the beginning) is relative to the container's start position
        if (origin == 0) {
            this.stream.seek(offset + this.origin, origin);
        } else {
            this.stream.seek(offset, origin);
        }

        return this.getPosition();
    }

    /**
     * Resets the current position in the stream to the start position.
     */
    public void reset() {
        checkDisposed();
        stream.seek(origin, 0);
    }

    /**
     * Writes a sequence of bytes to the current stream. Stream must support write operation.
     *
     * @param buffer
     *            The buffer to read bytes.
     * @param offset
     *            The offset.
     * @param count
     *            The count.
     */
    public void write(byte[] buffer, int offset, int count) {
        checkDisposed();
        this.stream.write(buffer, offset, count);
    }

    /**
     * Performs the object-specific tasks associated with freeing, releasing, or resetting unmanaged resources.
     */
    @Override
    protected void releaseManagedResources() {
        try {
            this.disposeInternal();
        } finally {
            // The base release runs even if disposing the stream throws.
            super.releaseManagedResources();
        }
    }

    /**
     * Disposes the wrapped stream and other resources.
     */
    private void disposeInternal() {
        // The stream is disposed only when the container owns it; the hooks run around the
        // disposal, and afterDispose runs even if the disposal throws.
        if (this.ownsStream) {
            this.beforeDispose();

            try {
                this.stream.dispose();
            } finally {
                this.afterDispose();
            }
        }
    }

}
