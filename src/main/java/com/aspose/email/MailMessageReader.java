/*
 * Exposes a StringAccumulator as a seekable stream of bytes that can be read but not written. The
 * position indexes characters of the buffer, read copies one character per byte and moves the
 * position forward, and write always throws. Length and the seek end follow the buffer's current
 * length, and an accumulator passed to the constructor is held by reference.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

final class MailMessageReader extends StreamBase
{
    public MailMessageReader()
    {
        this(16);
    }
    
    /**
     * Rejects a negative capacity before allocating; zero is allowed, and the default constructor
     * passes 16.
     */
    public MailMessageReader(int capacity)
    {
        if (capacity < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}));
        }
        buffer = new StringAccumulator(capacity);
    }
    
    public MailMessageReader(StringAccumulator buffer)
    {
        this.buffer = buffer;
    }
    
    
    @Override 
    public String toString() {
        return buffer.toString();
    }
    
    /**
     * True while at least one character lies at or after the position; e.g. length 5 with position
     * 5 gives false.
     */
    @Override 
    public boolean canRead() {
        if (this.getPosition() >= getLength()) {
            return false;
        }
        return true;
    }
    
    @Override 
     public boolean canSeek() {
        return true;
    }
    
    @Override 
     public boolean canWrite() {
        return false;
    }
    
    @Override 
     public long getLength() {
        return buffer.length();
    }
    
    @Override 
     public long getPosition() {
        return position;
    }
    
    /**
     * Accepts 0 through the buffer length inclusive, so a position at the very end is valid and
     * later reads return 0.
     */
    @Override 
     public void setPosition(long value) {
        if ((value < 0) || (value > buffer.length())) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}));
        }
        position = (int)value;
        return;
    }
    
    /**
     * Checks the arguments first, then copies up to count characters. The return value is smaller
     * than count only when the end of the buffer is reached.
     */
    @Override 
    public int read(byte[] buffer, int offset, int count) {
        if (buffer == null)
            throw new ArgumentNullException();
        if (offset < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}));
        if (count < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}));
        if (buffer.length - offset < count)
            throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));
        if (position >= getLength()) {
            return 0;
        }
        int i = 0;
        for (i = 0; i < count; i++) {
            if (position >= getLength()) {
                return i;
            }
            // The cast keeps only the low 8 bits of each char; e.g. 'A' (65) becomes byte 65.
            buffer[offset + i] = (byte)(this.buffer.charAt(position));
            setPosition(getPosition() + 1);
        }
        return i;
    }
    
    /**
     * Origin 0 counts from the start, 1 from the current position and 2 from the buffer's end. Any
     * other origin leaves the position unchanged, and the resulting position is returned.
     */
    @Override 
    public long seek(long offset,int origin) {
        switch (origin) {
            case 0 /**Begin*/:
                setPosition(offset);
                break;
            case 1 /**Current*/:
                position += (int)offset;
                break;
            case 2 /**End */:
                position = buffer.length() + (int)offset;
                break;
            default:
                break;
        }

        return getPosition();
    }
    
    /**
     * Can only shorten the underlying accumulator; a length above the current one is refused.
     */
    @Override 
    public void setLength(long value) {
        if ((value < 0) || (value > buffer.length()))
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}));
        this.buffer.setLength((int)value);
    }
    
    @Override 
    public void flush() {
        
    }
    
    @Override 
    public void write(byte[] buffer, int offset, int count) {
        throw new InvalidOperationException();
    }
    
    private StringAccumulator buffer;
    
    private int position;
}
