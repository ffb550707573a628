/*
 * Converts between block indexes and byte offsets in a block-structured stream, and pads output to
 * a block boundary. With bat set, the unit is the block size (512 by default) and index 0 begins
 * one whole block in. Otherwise the unit is a fixed 64 bytes starting at offset 0.
 */
package com.aspose.email;

import com.aspose.email.internal.io.LittleEndianWriter;

class BlockLayout
{
    long getBlockOffset(long blockIndex, boolean bat)
    {
        if (bat)
        {
            // The index is taken as unsigned 32 bits; with 512-byte blocks, index 2 maps to (2 +
            // 1) * 512 = 1536.
            return ((blockIndex & 0xffffffffL) + 1) * getBlockSize();
        }
        else
        {
            return (blockIndex & 0xffffffffL) * 64;
        }
    }

    long getBlockIndex(long blockOffset, boolean bat)
    {
        if (bat)
        {
            // Inverse of getBlockOffset: 1536 / 512 - 1 = 2; an offset inside the first block
            // yields -1.
            return (blockOffset / getBlockSize()) - 1;
        }
        else
        {
            return blockOffset / 64L;
        }
    }

    void padToBlock(LittleEndianWriter writer)
    {
        // Each pass adds four bytes of 0xFF; a position already on a boundary writes nothing.
        while (writer.getStream().getPosition() % getBlockSize() != 0)
        {
            writer.writeUnsigned32(0xFFFFFFFFL);
        }
    }

    private int blockSize = 512;
    void setBlockSize(int value)
    {
        this.blockSize = value;
    }

    int getBlockSize()
    {
        return this.blockSize;
    }

    int getEntriesPerBlock()
    {
        // Assumes four-byte entries, so 512-byte blocks hold 128 entries and the last index is
        // 127.
        return this.getBlockSize() / 4;
    }

    int getLastEntryIndex()
    {
        return (this.getEntriesPerBlock() - 1);
    }
}
