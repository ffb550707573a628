/*
 * Header of block 0: a 2-byte length, a type code fixed at 0xEC, a flags byte, a 4-byte id and
 * eight 4-bit slots packed into 4 bytes. getHeaderSize adds these up to 12 bytes, the offset where
 * the block's entry data begins.
 */
package com.aspose.email;

class HeaderBlock implements BlockHeader
{
    private final byte typeCode;
    private final int flags;
    private final long id;
    private final int[] slots = new int[8];
    private int length;

    public HeaderBlock(long dwId, int flgs, int length)
    {
        typeCode = (byte)0xEC;
        id = dwId;
        flags = flgs;
        this.length = length;
    }

    public int[] getSlots()
    {
        return slots;
    }

    public long getId()
    {
        return id;
    }

    public int getFlags()
    {
        return flags;
    }

    public byte getTypeCode()
    {
        return typeCode;
    }

    @Override
    public int getLength()
    {
        return length;
    }

    @Override
    public void setLength(int length)
    {
        this.length = length;
    }

    @Override
    public int getHeaderSize()
    {
        return 2 + 2 + 4 + (slots.length / 2);
    }

}
