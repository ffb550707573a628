package com.aspose.email.internal.compression;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
 * A write-only stream that deflate-compresses the written data into a base stream.
 */
public class DeflaterOutputStream extends com.aspose.email.system.io.Stream {
    private final boolean leaveOpen;
    private final int compressionLevel;
    private final boolean raw;
    protected int bufferSize = 8192;
    protected byte[] buffer;
    protected com.aspose.email.system.io.Stream baseStream;
    private com.aspose.email.internal.compression.Crc32 crc32;
    private boolean disposed;
    private DeflateCompressor zStream;

    /**
     * Initializes a new instance of the class with the specified base stream and specifies whether to leave the base stream open.
     * @param baseStream The writable base stream.
     * @param compressionLevel The compression level.
     * @param raw If set to true the data is raw.
     * @param leaveOpen If set to true the base stream will be left open.
     */

    public DeflaterOutputStream(com.aspose.email.system.io.Stream baseStream, int compressionLevel, boolean raw, boolean leaveOpen) {
        this.baseStream = baseStream;
        this.leaveOpen = leaveOpen;
        this.compressionLevel = compressionLevel;
        this.raw = raw;
    }

    /**
     * Gets a value indicating whether the current stream supports reading.
     * <code>true</code> if the stream supports reading; otherwise, <code>false</code>.
     */
    public boolean canRead() {
        return this.baseStream.canRead();
    }

    /**
     * Gets a value indicating whether the current stream supports seeking.
     * <code>true</code> if the stream supports seeking; otherwise, <code>false</code>.
     */
    public boolean canSeek() {
        return this.baseStream.canSeek();
    }

    /**
     * Gets a value indicating whether the current stream supports writing.
     * <code>true</code> if the stream supports writing; otherwise, <code>false</code>.
     */
    public boolean canWrite() {
        return this.baseStream.canWrite();
    }

    /**
     * Gets the length of the stream in bytes.
     * A long value representing the length of the stream in bytes.
     */
    public long getLength() {
        return this.baseStream.getLength();
    }

    /**
     * Not supported; always throws NotImplementedException.
     */
    public long getPosition() {
        throw new NotImplementedException();
    }

    /**
     * Not supported; always throws NotImplementedException.
     */
    public void setPosition(long value) {
        throw new NotImplementedException();
    }

    /**
     * Created lazily on first use with strategy 0, which keeps close and finish from doing
     * compressor work when nothing was written.
     */
    private DeflateCompressor getZStream() {
        if (this.zStream == null) {
            this.zStream = new DeflateCompressor();
            this.zStream.strategy = 0;
            zStream.initWithLevel(this.compressionLevel, this.raw);
        }
        return zStream;
    }


    private byte[] getBuffer() {
        if (buffer == null) {
            buffer = new byte[bufferSize];
        }
        return buffer;
    }


    /**
     * Closes the current stream and releases any resources associated with the current stream.
     */
    public void close() {
        // A null base stream marks the stream as already closed, so a second close does nothing.
        if (this.baseStream == null) {
            return;
        }
        // The compressor is ended and the base stream released even when finishing throws.
        try {
            finish();
        } finally {
            // getZStream creates a compressor here if none existed. Because of that, closing a
            // stream that was never written to still builds a compressor and then ends it.
            if (this.getZStream() != null) {
                this.zStream.end();
            }
            if (!leaveOpen) {
                baseStream.close();
            }
            baseStream = null;
        }
    }

    /**
     * Clears all buffers for this stream and causes any buffered data to be written to the underlying device.
     */
    public void flush() {
        baseStream.flush();
    }


    /**
     * Not supported; always throws NotImplementedException.
     */
    public int read(byte[] buffer, int offset, int count) {
        throw new NotImplementedException();
    }

    /**
     * Not supported; always throws NotImplementedException.
     */
    public long seek(long offset, int origin) {
        throw new NotImplementedException();
    }

    /**
     * Sets the length of the current stream.
     * @param value The desired length of the current stream in bytes.
     */
    public void setLength(long value) {
        baseStream.setLength(value);
    }

    /**
     * Compresses a sequence of bytes and writes the result to the base stream.
     * @param buffer An array of bytes. This method copies count bytes from buffer to the current stream.
     * @param offset The zero-based byte offset in buffer at which to begin copying bytes to the current stream.
     * @param count The number of bytes to be written to the current stream.
     */
    public void write(byte[] buffer, int offset, int count) {
        // The CRC is updated only when crc32 has been set; nothing shown here sets it.
        if (crc32 != null) {
            crc32.update(buffer, offset, count);
        }

        if (count == 0) return;

        // The caller's array is given straight to the compressor, which reads from it in place.
        getZStream().window = buffer;
        zStream.windowOffset = offset;
        zStream.remaining = count;

        // Keep draining into the output buffer until all input has been used and a pass leaves
        // spare output room, which shows the compressor has nothing more buffered.
        while (true) {
            zStream.outBuffer = getBuffer();
            zStream.outOffset = 0;
            zStream.outAvailable = this.buffer.length;

            int status = zStream.deflate(false);

            // Only status 0 and status 1 are accepted; any other status counts as a failure.
            if (status != 0 && status != 1) {
                throw new InvalidOperationException(StringFormatter.format("CompressorException: deflating error.", new Object[0]));
            }

            // Writes only the bytes produced in this pass, which may be zero.
            baseStream.write(this.buffer, 0, this.buffer.length - zStream.outAvailable);

            if ((zStream.remaining == 0 && zStream.outAvailable != 0)) {
                break;
            }
        }
    }

    /**
     * Calling this again has no effect once it has run.
     */
    protected void dispose(boolean disposing) {
        if (!disposed) {
            if (disposing && baseStream != null) {
                close();
            }
            disposed = true;
        }
    }

    /**
     * Calls deflate with the finish flag set until the compressor's final output has been drained.
     * If nothing was ever written, no compressor exists and nothing is emitted.
     */
    private void finish() {
        if (zStream == null)
            return;

        while (true) {
            zStream.outBuffer = getBuffer();
            zStream.outOffset = 0;
            zStream.outAvailable = buffer.length;

            int status = zStream.deflate(true);

            if (status != 1 && status != 0) {
                throw new InvalidOperationException(StringFormatter.format("CompressorException: deflating error.", new Object[0]));
            }

            // Empty writes to the base stream are skipped.
            if (buffer.length - zStream.outAvailable > 0) {
                baseStream.write(buffer, 0, buffer.length - zStream.outAvailable);
            }

            if (zStream.remaining == 0 && zStream.outAvailable != 0) {
                break;
            }
        }

        flush();
    }
}
