package com.aspose.email;

import com.aspose.email.internal.core.MathHelper;

class AllocationPage
{
    private final AllocationMap owner;
    private final byte[] bits;
    private final long baseOffset;

    AllocationPage(byte[] bits, AllocationMap owner, long baseOffset)
    {
        this.owner = owner;
        this.bits = bits;
        this.baseOffset = baseOffset;
    }

    public byte[] getData()
    {
        return bits;
    }

    AllocationMap getTrailer()
    {
        return owner;
    }

    public long getIndex()
    {
        return baseOffset;
    }

    public boolean isBitSet(int index)
    {
        return (bits[index / 8] & 0xFF & (1 << (7 - (index % 8)))) != 0;
    }

    public int countUsedBytes(int start)
    {
        int startByte = start / 8;
        int endByte = startByte;
        while (endByte < bits.length && (bits[endByte] & 0xFF) == 0xFF)
            endByte++;
        return endByte - startByte;
    }

    public int countFreeBytes(int start, int maxBytes)
    {
        int startByte = start / 8;
        int endByte = startByte;
        int limit = MathHelper.min(startByte + maxBytes, bits.length);
        while (endByte < limit && (bits[endByte] & 0xFF) == 0x00)
            endByte++;
        return endByte - startByte;
    }

    public void setBit(int index, boolean value)
    {
        if (value)
            bits[index / 8] = (byte)(bits[index / 8] & 0xFF | (1 << (7 - (index % 8))));
        else
            bits[index / 8] = (byte)(bits[index / 8] & 0xFF & ~(1 << (7 - (index % 8))));
    }
}
