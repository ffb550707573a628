package com.aspose.email;

import com.aspose.email.internal.core.GcHelper;
import com.aspose.email.system.IDisposable;

/**
 Common base of the char readers that decode bytes into a shared char buffer.
*/
abstract class CharReaderBase implements IDisposable
{
    protected boolean endOfInput;
    protected int bufferSize;

    /**
     * Subclasses decode into one char buffer that is shared with the caller through decodeChars.
     */
    protected CharReaderBase()
    {
    }

    /**
     Decode char data.
    */
    public abstract boolean decodeChars(char[][] charBuffer, int[] rangeStart, int[] missingLen, int[] missingCapacity);

    /**
     Sets the number of decoded chars in the buffer.
    */
    public abstract int setCharCount(int charCount, int vacated);

    /**
     Marks the given number of chars as consumed.
    */
    public abstract void consume(int charsUsed);
    
    /**
     Sets the listener to notify; the default implementation does nothing.
    */
    public void setFlushListener(ITokenListener listener) {
    }
    
    /**
     Override to release resources.
    */
    protected void release()
    {
    }
    
    @Override
    public void dispose() {
        // Frees resources directly, so finalization is no longer needed.
        release();
        GcHelper.suppressFinalize(this);
    }
    
    /**
     True once the reader has no more input.
    */
    public boolean getEndOfInput() {
        return endOfInput;
    }

    public int getBufferSize() {
        return bufferSize;
    }
}
