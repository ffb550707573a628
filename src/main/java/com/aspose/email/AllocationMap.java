/*
 * Holds a BlockRef, a long, an int and a byte behind get/set pairs, with no checks on any value.
 */
package com.aspose.email;

class AllocationMap
{
    public BlockRef getBlockRef()
    {
        return owner;
    }

    public void setBlockRef(BlockRef value)
    {
        owner = value;
    }

    private BlockRef owner;

    public long getCrc()
    {
        return position;
    }

    public void setCrc(long value)
    {
        position = value;
    }

    private long position;

    public int getSignature()
    {
        return size;
    }

    public void setSignature(int value)
    {
        size = value;
    }

    private int size;

    public int getPageType()
    {
        return flags & 0xFF;
    }

    public void setPageType(int value)
    {
        // The cast keeps only the low 8 bits, so 300 is stored as 44; getPageType masks with 0xFF,
        // so 200 reads back as 200 and not -56.
        flags = (byte) (value);
    }

    private byte flags;
}
