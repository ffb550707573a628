package com.aspose.email;

class AllocationMap
{
    public BlockRef getOwner()
    {
        return owner;
    }

    public void setOwner(BlockRef value)
    {
        owner = value;
    }

    private BlockRef owner;

    public long getPosition()
    {
        return position;
    }

    public void setPosition(long value)
    {
        position = value;
    }

    private long position;

    public int getSize()
    {
        return size;
    }

    public void setSize(int value)
    {
        size = value;
    }

    private int size;

    public int getFlags()
    {
        return flags & 0xFF;
    }

    public void setFlags(int value)
    {
        flags = (byte) (value);
    }

    private byte flags;
}
