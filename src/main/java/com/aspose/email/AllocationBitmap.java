package com.aspose.email;

import com.aspose.email.internal.common.MathHelper;

class AllocationBitmap
{
    private final AllocationMap owner;
    private final byte[] bits;
    private final long baseOffset;

    AllocationBitmap(byte[] bits, AllocationMap owner, long baseOffset)
    {
        this.owner = owner;
        this.bits = bits;
        this.baseOffset = baseOffset;
    }

    public byte[] getBits()
    {
        return bits;
    }

    AllocationMap getOwner()
    {
        return owner;
    }

    public long getBaseOffset()
    {
        return baseOffset;
    }

    public boolean isSet(int index)
    {
        return (bits[index / 8] & 0xFF & (1 << (7 - (index % 8)))) != 0;
    }

    public int countFullBytes(int start)
    {
        int startByte = start / 8;
        int endByte = startByte;
        while (endByte < bits.length && (bits[endByte] & 0xFF) == 0xFF)
            endByte++;
        return endByte - startByte;
    }

    public int countZeroBytes(int start, int maxBytes)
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
