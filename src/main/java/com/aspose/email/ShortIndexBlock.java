/*
 * Header for ordinary blocks: only the 2-byte length, so its header size is 2 and entry data
 * starts right after it.
 */
package com.aspose.email;

class ShortIndexBlock implements BlockHeader
{
    private int length;

    public ShortIndexBlock(int length)
    {
        this.length = length;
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
        return 2;
    }

}
