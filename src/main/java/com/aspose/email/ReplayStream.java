/*
 * Exposes a read-only, non-seekable stream that first returns the bytes already held in an
 * RtfTokenizer buffer and then continues reading from the underlying stream. RtfLoadOptions reads
 * its fields directly and can take over the source and tokenizer itself. Every seek, write, length
 * and position operation throws NotSupportedException.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class ReplayStream extends Stream {
    private int sourceOffset;

    Stream source;

    RtfTokenizer rtfReader;

    /**
     * Read offset into the tokenizer buffer. Integer.MAX_VALUE marks the stream as handed over,
     * and from then on read returns 0.
     */
    int position;

    @Override
    public void close() {
        this.source.close();
        this.source = null;
        this.rtfReader = null;
        super.close();
    }

    @Override
    protected void dispose(boolean disposing) {
        if (disposing) {
            this.close();
        }

        super.dispose(disposing);
    }

    @Override
    public void flush() {
        throw new NotSupportedException();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // Reading after close fails here, because close nulls source.
        Assertions.check(this.source != null);
        int total = 0;
        if (this.position != Integer.MAX_VALUE) {
            int copied;
            if (this.rtfReader != null && this.position < this.rtfReader.getDataEnd()) {
                // Buffered bytes come first. With dataEnd 100, position 40 and count 100, 60 bytes
                // come from the buffer and the remaining 40 are requested from source.
                copied = MathHelper.min(this.rtfReader.getDataEnd() - this.position, count);
                ArrayHelper.copy(Array.boxing(this.rtfReader.getBuffer()), this.position, Array.boxing(buffer), offset,
                        copied);
                this.position += copied;
                count -= copied;
                offset += copied;
                total += copied;
                // Once the buffer is fully replayed, the tokenizer is dropped and later reads go
                // straight to source.
                if (this.position == this.rtfReader.getDataEnd()) {
                    this.rtfReader = null;
                }
            }

            // source.read may return fewer bytes than asked, so the total can be below the
            // requested count.
            if (count != 0) {
                copied = this.source.read(buffer, offset, count);
                total += copied;
            }
        }

        return total;
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotSupportedException();
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new NotSupportedException();
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    int getSourceOffset() {
        return this.sourceOffset;
    }

    @Override
    public long getLength() {
        throw new NotSupportedException();
    }

    @Override
    public long getPosition() {
        throw new NotSupportedException();
    }

    @Override
    public void setPosition(long value) {
        throw new NotSupportedException();
    }
}
