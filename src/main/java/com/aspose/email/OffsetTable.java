/*
 * Holds a block's entry count and count + 1 offsets, entry i spanning offsets[i-1] to offsets[i].
 */
package com.aspose.email;

import com.aspose.email.system.Array;

class OffsetTable
{
    private final int totalSize;
    private int count;
    private long offsets[];

    public OffsetTable(int totalSize, int count)
    {
        this.totalSize = totalSize;
        this.count = count;
        offsets = new long[(count & 0xFFFF) + 1];
    }

    public long[] getOffsets()
    {
        return offsets;
    }

    public int getTotalSize()
    {
        return totalSize;
    }

    public int getCount()
    {
        return count;
    }

    /**
     * Grows the array by one and copies the old offsets over; the new last element is 0 until the
     * caller fills it.
     */
    public void addOffset()
    {
        count++;
        long[] newArr = new long[(count & 0xFFFF) + 1];
        Array.boxing(offsets).copyTo(Array.boxing(newArr), 0);
        offsets = newArr;
    }
}
