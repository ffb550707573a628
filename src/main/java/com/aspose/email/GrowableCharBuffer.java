/*
 * Holds a char array plus a count of used characters, and doubles the array as text is appended or
 * pulled from readers. Every append and fill goes through ensureCapacity, which treats its
 * argument as a ceiling on the used length and reports the free room in the current array. Copies
 * made by copyTo, duplicate and the clone methods share the same array with the original, so
 * writes through one are seen by the other.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayCopy;
import com.aspose.email.internal.core.CharCounter;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class GrowableCharBuffer extends Struct
{
    private char[] chars;
    private int length;

    public GrowableCharBuffer()
    {
    }

    public char[] getChars()
    {
        return this.chars;
    }

    public int getLength()
    {
        return this.length;
    }

    public void setLength(int value)
    {
        this.length = value;
    }

    /**
     * Before the first allocation this reports 64, the size ensureCapacity allocates first.
     */
    public int getCapacity()
    {
        if (this.chars != null)
        {
            return this.chars.length;
        }
        else
        {
            return 0x40;
        }
    }

    public CharSlice toCharSegment()
    {
        return new CharSlice(this.chars, 0, this.length);
    }

    public CharSlice subSegment(int start, int end)
    {
        return new CharSlice(this.chars, start, end);
    }

    public char charAt(int position)
    {
        return this.chars[position];
    }

    public void setCharAt(int position, char value)
    {
        this.chars[position] = value;
    }

    public void reset()
    {
        // Keeps the array, so later appends reuse its existing capacity.
        this.length = 0;
    }

    public boolean fillFromDecoder(TextScanner decoder, int capacity)
    {
        // Reads until the ceiling is hit or the reader returns zero characters, and returns true
        // when at least one character arrived; each pass asks the decoder for a fresh char reader.
        int total = 0;
        while (true)
        {
            int available = this.ensureCapacity(capacity);
            if (available == 0)
            { return total != 0; }

            // Characters land directly after the used part, up to the free space ensureCapacity
            // reported.
            int count = decoder.createCharReader().readChars(this.chars, this.length, available);
            if (count == 0)
            { return total != 0; }

            total += count;
            this.length += count;
        }
    }

    public boolean fillFromEncoder(EntryCursor encoder, int capacity)
    {
        // Same loop as fillFromDecoder, reading through the encoder's child view.
        int total = 0;
        while (true)
        {
            int available = this.ensureCapacity(capacity);
            if (available == 0)
            {
                return total != 0;
            }

            int count = encoder.getChildView().read(this.chars, this.length, available);
            if (count == 0)
            {
                return total != 0;
            }

            total += count;
            this.length += count;
        }
    }

    public boolean fillFromTranscoder(MatchCursor transcoder, int capacity)
    {
        // Same loop as fillFromDecoder, reading through the transcoder's end cursor.
        int total = 0;
        while (true)
        {
            int available = this.ensureCapacity(capacity);
            if (available == 0)
            {
                return total != 0;
            }

            int count = transcoder.getEndCursor().read(this.chars, this.length, available);
            if (count == 0)
            {
                return total != 0;
            }

            total += count;
            this.length += count;
        }
    }

    public int appendChar(char value, int minCapacity)
    {
        // Returns 0 without writing when the used length has already reached minCapacity.
        if (this.ensureCapacity(minCapacity) == 0)
        {
            return 0;
        }

        this.chars[this.length++] = value;
        return 1;
    }

    public int appendString(String value, int minCapacity)
    {
        int total = 0;
        while (true)
        {
            int available = this.ensureCapacity(minCapacity);
            // The copy size comes from CharCounter.fit on the free space and the characters still
            // to copy; a result of zero ends the loop and returns the count copied so far.
            int count = CharCounter.fit(available, value.length() - total);
            if (count == 0)
            {
                return total;
            }

            StringFormatter.copyChars(value, total, this.chars, this.length, count);
            this.length += count;
            total += count;
        }
    }

    public int appendChars(char[] value, int startIndex, int length, int minCapacity)
    {
        int total = 0;
        while (true)
        {
            int available = this.ensureCapacity(minCapacity);
            int count = CharCounter.fit(available, length);
            if (count == 0)
            {
                return total;
            }

            // Positions and count are shifted left by one, so ArrayCopy receives two units per
            // character.
            ArrayCopy.copy(Array.boxing(value), startIndex << 1, Array.boxing(this.chars), this.length << 1, count << 1);
            this.length += count;
            startIndex += count;
            length -= count;
            total += count;
        }
    }

    public String substring(int start, int end)
    {
        return StringFormatter.createString(this.chars, start, end);
    }

    public void release()
    {
        // Drops the array; the next append allocates a fresh 64-char one.
        this.chars = null;
        this.length = 0;
    }

    /**
     * Returns the free slots in the array, or 0 once length has reached minCapacity. Example:
     * length 64 in a full 64-char array with minCapacity 100 grows the array to 128 and returns
     * 64, so one read can carry length past minCapacity; only the next call stops further growth.
     */
    private int ensureCapacity(int minCapacity)
    {
        // The limit is reached, so there is no room left.
        if (this.length >= minCapacity)
        {
            return 0;
        }

        // Allocate the initial buffer, or double its size when it is full.
        if (this.chars == null)
        {
            this.chars = new char[0x40];
        }
        else if (this.chars.length == this.length)
        {
            char[] newChars = new char[this.chars.length << 1];
            // Only the used prefix is copied, using the same shifted count as appendChars.
            ArrayCopy.copy(Array.boxing(this.chars), 0, Array.boxing(newChars), 0, this.length << 1);
            this.chars = newChars;
        }

        return this.chars.length - this.length;
    }

    public void copyTo(GrowableCharBuffer target)
    {
        target.chars = this.chars;
        target.length = this.length;
    }

    public GrowableCharBuffer duplicate()
    {
        GrowableCharBuffer copy = new GrowableCharBuffer();
        this.copyTo(copy);
        return copy;
    }

    @Override
    public Object Clone()
    {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object value)
    {
        this.copyTo((GrowableCharBuffer) value);
    }

    @Override
    public Object clone()
    {
        return this.duplicate();
    }

    private boolean contentEquals(GrowableCharBuffer other)
    {
        // Equality needs matching arrays under ObjectHelper.arrayEquals and the same used length.
        return (ObjectHelper.arrayEquals(other.chars, this.chars) && other.length == this.length);
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Hashes the whole array, including slots beyond length.
        result = prime * result + Arrays.hashCode(this.chars);
        result = prime * result + this.length;
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled a null argument fails here; with them off the next check returns
        // false.
        assert (obj != null);

        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        if (!(obj instanceof GrowableCharBuffer))
        {
            return false;
        }

        return this.contentEquals((GrowableCharBuffer) obj);
    }
}
