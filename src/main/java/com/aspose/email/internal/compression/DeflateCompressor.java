/*
 * Holds the input and output buffer cursors and byte totals that a DeflateState reads and updates,
 * and forwards deflate and end calls to that state. The constructor starts a state with noHeader
 * set to true. initWithLevel replaces the state with a new one at the given level and header
 * choice. flushPending moves as many of the state's pending bytes as fit into outBuffer.
 * readOutput copies bytes from the input window into a caller buffer. After end() the state is
 * null, so deflate or end throws until initWithLevel runs again.
 */
package com.aspose.email.internal.compression;

final class DeflateCompressor
{
    
    /// Adler-32
    private long checksum;
    /**
     * Passed to DeflateState.init only when a state is started, so setLevel on its own does not
     * change a running state.
     */
    private int level = 6;
    public int windowBits = 15;
    public int strategy = 0;
    
    public long getChecksum() {
        return checksum;
    }

    public void setChecksum(long checksum) {
        this.checksum = checksum;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /// input buffer
    public byte[] window; 
    /// next input byte
    public int windowOffset;
    /// number of bytes available at next_in
    public int remaining;
    /// total number of input bytes read so far
    public long totalIn; 

    /// output buffer
    public byte[] outBuffer; 
    /// next output byte should be put there
    public int outOffset;
    /// remaining free space at next_out
    public int outAvailable;
    /// total number of bytes output so far
    public long totalOut; 

    /**
     * Null after end(); deflate and end throw while it is null.
     */
    DeflateState deflateState;

    public DeflateCompressor() {            
        if (this.initialize() != 0) {
            throw new com.aspose.email.system.exceptions.InvalidOperationException("CompressorException: Cannot initialize for deflate.");
        }
    }

    private int initialize() {
        return startDeflate(true);
    }

    /**
     * Returns the status code from DeflateState.init. The old state is replaced without calling
     * end on it.
     */
    public int initWithLevel(int alevel, boolean noHeader) {
        this.setLevel(alevel);            
        return startDeflate(noHeader);
    }

    private int startDeflate(boolean noHeader) {
        this.deflateState = new DeflateState();
        this.deflateState.setup(noHeader);
        return this.deflateState.init(this, this.getLevel());
    }        

    public int deflate(boolean aflush) {
        if (this.deflateState == null) {
            throw new com.aspose.email.system.exceptions.InvalidOperationException("CompressorException: No Deflate State!");
        }
        return this.deflateState.deflate(aflush);
    }

    public int end() {       
        if (this.deflateState == null) {
            throw new com.aspose.email.system.exceptions.InvalidOperationException("CompressorException: No Deflate State!");
        }
        // The state is cleared after ending, so a second end() throws instead of ending the same
        // state twice.
        int ret = this.deflateState.end();
        this.deflateState = null;            
        return ret;
    }

    void flushPending() {
        // len becomes min(pendingCount, outAvailable). With 10 pending bytes and 4 free output
        // bytes, 4 are copied and 6 stay pending for the next call.
        int len = this.deflateState.pendingCount;

        if (len > this.outAvailable) {
            len = this.outAvailable;
        }
        if (len == 0) {
            return;
        }

        // Both ranges are checked before arraycopy, so a bad cursor raises this exception with the
        // pending sizes rather than an index error.
        if ((this.deflateState.pending.length <= this.deflateState.pendingOffset) 
                || (this.outBuffer.length <= this.outOffset) 
                || (this.deflateState.pending.length < (this.deflateState.pendingOffset + len)) 
                || (this.outBuffer.length < (this.outOffset + len))) {
            throw new com.aspose.email.system.exceptions.InvalidOperationException(com.aspose.email.internal.core.StringFormatter.format("CompressorException: Invalid State. (pending.Length={0}, pendingCount={1})", new Object[]{com.aspose.email.internal.conversion.TypeConverter.box(this.deflateState.pending.length), com.aspose.email.internal.conversion.TypeConverter.box(this.deflateState.pendingCount)}));
        }            
        System.arraycopy(this.deflateState.pending, this.deflateState.pendingOffset, this.outBuffer, this.outOffset, len);            
        this.outOffset += len;
        this.deflateState.pendingOffset += len;
        this.totalOut += len;
        this.outAvailable -= len;
        this.deflateState.pendingCount -= len;
        // Once everything is drained, the pending read position returns to the start of the
        // pending array.
        if (this.deflateState.pendingCount == 0) {
            this.deflateState.pendingOffset = 0;
        }
    }

    /**
     * Copies up to acount bytes from window starting at windowOffset, limited by remaining, and
     * returns the count. With remaining 0 it returns 0 and changes nothing.
     */
    int readOutput(byte[] aBuf, int aoffset, int acount) {
        int len = this.remaining;

        if (len > acount) {
            len = acount;
        }
        if (len == 0) {
            return 0;
        }

        this.remaining -= len;

        // The copied bytes are folded into the Adler-32 value only when the state's isFinished()
        // returns true; the mask keeps the result in 32 bits.
        if (this.deflateState.isFinished()) {
            this.setChecksum(Adler32Checksum.updateAdler32(this.getChecksum() & 0xFFFFFFFFL, this.window, this.windowOffset, len) & 0xFFFFFFFFL);
        }            
        System.arraycopy(this.window, this.windowOffset, aBuf, aoffset, len);
        this.windowOffset += len;
        this.totalIn += len;            
        return len;
    }
}
