/*
 * Exposes the command at the current read cursor of an EncoderState: its kind, code, length, tag
 * data and first and last characters. It can also copy characters out through EncoderState.read.
 * Every getter indexes commands by readCursor.commandIndex, so its results change as that shared
 * cursor moves. Copies share the same state, and equality follows it.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class BufferReader extends Struct {
    /**
     * Shared encoder state; its readCursor supplies both the current command index and the
     * character offset.
     */
    private EncoderState buffer;

    /**
     * Leaves the state null; copyTo or CloneTo from another reader must fill it before any getter
     * runs, or the getters throw NullPointerException.
     */
    public BufferReader()
    {
    }

    BufferReader(EncoderState buffer)
    {
        this.buffer = buffer;
    }

    public long getCode()
    {
        return this.buffer.commands[this.buffer.readCursor.commandIndex].getCode();
    }

    public boolean isRaw()
    {
        // Kind 0x80000000 marks a raw record and 0xC0000000 a match; any other kind is neither, so
        // getTextLength returns 0 for it.
        return this.buffer.commands[this.buffer.readCursor.commandIndex].getKind() == 0x80000000L;
    }

    public boolean isMatch()
    {
        return this.buffer.commands[this.buffer.readCursor.commandIndex].getKind() == 0xC0000000L;
    }

    public char[] getInput()
    {
        return this.buffer.chars;
    }

    public int getOffset()
    {
        return this.buffer.readCursor.offset;
    }

    public int getLength()
    {
        return this.buffer.commands[this.buffer.readCursor.commandIndex].getLength();
    }

    public int getTagLength()
    {
        return this.buffer.commands[this.buffer.readCursor.commandIndex].getTagLength();
    }

    public long getExtra()
    {
        return this.buffer.commands[this.buffer.readCursor.commandIndex].getExtra();
    }

    public int getMatchData()
    {
        return this.getTagLength();
    }

    public int getTextLength()
    {
        if (this.isRaw())
        {
            return this.getLength();
        }

        if (!this.isMatch())
        {
            return 0;
        }

        // For a match, the length comes from the packed tag-length value rather than from the
        // command length.
        return EncoderState.matchLength(this.getMatchData());
    }

    public int getRecordTag()
    {
        return this.buffer.commands[this.buffer.readCursor.commandIndex].getTagLength();
    }

    public char firstChar()
    {
        if (!this.isMatch())
        {
            return this.getInput()[this.getOffset()];
        }

        return EncoderState.firstChar(this.getMatchData());
    }

    public char lastChar()
    {
        if (!this.isMatch())
        {
            // Example: offset 10 and length 4 read index 13, the last character of the run.
            return this.getInput()[this.getOffset() + this.getLength() - 1];
        }

        return EncoderState.lastChar(this.getMatchData());
    }

    public boolean isSmallCode()
    {
        return this.getCode() <= 0x20000000L;
    }

    /**
     * <p>Reads starting at this portion.<p>
     * @param buffer The buffer.
     * @param startIndex The start index.
     * @param count The count.
     * @return The result.
     */
    public int read(char[] buffer, int startIndex, int count)
    {
        // Wraps the live read cursor in a one-element array so EncoderState.read can update it;
        // the count it returns is then added to charsRead.
        EncoderState.Position[] position = new EncoderState.Position[]{  this.buffer.readCursor };
        count = this.buffer.read(position,  buffer, startIndex, count);
        position[0].copyFrom(this.buffer.readCursor);
        this.buffer.readCursor.charsRead += count;
        return count;
    }

    public void copyTo(BufferReader target)
    {
        // Copies only the reference, so duplicates and clones share one EncoderState and cursor,
        // and reading through either moves both.
        target.buffer = this.buffer;
    }

    public BufferReader duplicate()
    {
        BufferReader __retVal = new BufferReader();
        this.copyTo(__retVal);
        return __retVal;
    }

    @Override
    public Object clone()
    {
        return duplicate();
    }

    private boolean isSameBuffer(BufferReader other)
    {
        return ObjectHelper.areEqual(other.buffer, this.buffer);
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Hash and equality both depend only on the shared state, which keeps the two consistent.
        result = prime * result + ((this.buffer == null) ? 0 : this.buffer.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;
        
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        if (!(obj instanceof BufferReader))
        {
            return false;
        }

        return this.isSameBuffer((BufferReader)obj);
    }

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object value)
	{
		copyTo((BufferReader)value);
	}
}
