/*
 * Header for index blocks holding 128 four-bit slots, which serialize as 64 bytes after the 2-byte
 * length, giving a header size of 66.
 */
package com.aspose.email;

class ExtendedIndexBlock implements BlockHeader
{
    private final int[] slots = new int[128];
    private int length;

    public ExtendedIndexBlock(int length)
    {
        this.length = length;
    }

    public int[] getSlots()
    {
        return slots;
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
        return 2 + (slots.length / 2);
    }

}
