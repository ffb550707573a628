/*
 * Stores variable-length byte entries across a chain of blocks of up to 8176 bytes each, addressed
 * by a packed (slot, block) index, and reads and writes those blocks through a PstFile.
 * StorageBlock holds one parsed block in memory: its header, its offset table and a dictionary
 * from PackedIndex2 to entry bytes, and it can serialize itself back to the stored layout. The
 * outer class keeps the last block of the chain as the active block, which takes appends; when it
 * fills, it is flushed, recorded in its index block and replaced by a fresh block. Other blocks
 * are parsed from the provider on each access, edited and written back at once, while edits to the
 * active block stay in memory until commitBlock writes them. Block 0 carries a HeaderBlock, blocks
 * 8, 136, 264 and so on carry an ExtendedIndexBlock, and the rest carry a ShortIndexBlock.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.common.Conversions;
import com.aspose.email.internal.io.BinaryWriterEx;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class BlockChainStore
{
    /**
     * Keeps entries keyed by PackedIndex2(slot, blockIndex) with 1-based slots, plus an
     * OffsetTable where offsets[0] is the header size and offsets[i] is the end of entry i, so
     * entry i spans offsets[i-1] to offsets[i]. freeSpace is 8176 minus computeUsedSize and is
     * recomputed by the constructor, appendEntry and setEntry.
     */
    static class StorageBlock
    {
        private Dictionary<PackedIndex2, byte[]> entries = new Dictionary<>();
        private final int blockIndex;
        private BlockHeader header;
        private OffsetTable offsets;
        private int freeSpace;
        /**
         * Location of this block in the provider; null for a block created in memory.
         */
        private BlockRef ref;

        public StorageBlock(BlockRef blockRef, int blockIndex, BlockHeader header, OffsetTable offsets,
                            Dictionary<PackedIndex2, byte[]> entries)
        {
            this.header = header;
            this.offsets = offsets;
            this.entries = entries;
            this.blockIndex = blockIndex;
            this.ref = blockRef;
            updateFreeSpace();
        }

        public int getBlockIndex()
        {
            return blockIndex;
        }


        public BlockHeader getHeader()
        {
            return header;
        }

        public void setHeader(BlockHeader header)
        {
            this.header = header;
        }


        public Dictionary<PackedIndex2, byte[]> getEntries()
        {
            return entries;
        }

        public BlockRef getRef()
        {
            return ref;
        }

        /**
         * The new slot is one past the current entry count, so slots stay dense from 1. addOffset
         * grows the table by one, and the new end offset is the previous end plus the data length;
         * the header length then points at the end of the entry data, where the offset table is
         * written. Example: an empty block with a 2-byte header has offsets [2]; appending 10
         * bytes gives slot 1, offsets [2, 12] and header length 12.
         */
        public long appendEntry(byte[] data)
        {
            PackedIndex2 entryIndex = new PackedIndex2(getEntries().size() + 1, blockIndex);
            getEntries().addItem(entryIndex, data);
            offsets.addOffset();
            offsets.getOffsets()[offsets.getCount() & 0xFFFF] = (offsets.getOffsets()[(offsets.getCount() & 0xFFFF) - 1]
                    & 0xFFFFFFFFL) + Array.boxing(data).getLength();
            header.setLength((int)(offsets.getOffsets()[offsets.getCount() & 0xFFFF] & 0xFFFFFFFFL));
            updateFreeSpace();
            return entryIndex.getPacked();
        }


        /**
         * Replaces an entry and rebuilds every offset from the header size, because a changed
         * length shifts all later entries; each slot from 1 to count must be present in entries.
         * Offsets are kept to 16 bits. Example: header size 2 with entries of 10 and 5 bytes,
         * replacing the first with 7 bytes gives offsets [2, 9, 14] and header length 14.
         */
        public void setEntry(PackedIndex2 packedIndex, byte[] data)
        {
            getEntries().set_Item(packedIndex, data);
            int offset = header.getHeaderSize();
            offsets.getOffsets()[0] = offset & 0xFFFF;
            for (int i = 1; (i & 0xFFFF) <= (offsets.getCount() & 0xFFFF); i++)
            {
                PackedIndex2 entryIndex = new PackedIndex2(i, blockIndex);
                offset = (offset & 0xFFFF) + (Array.boxing(entries.get_Item(entryIndex)).getLength() & 0xFFFF);
                offsets.getOffsets()[i & 0xFFFF] = offset & 0xFFFF;
            }

            header.setLength(offset);
            updateFreeSpace();
        }

        /**
         * Checks whether swapping the existing entry at packedIndex for bytesNeeded bytes keeps
         * the block within 8176 bytes; the entry must already exist, since its current length is
         * subtracted.
         */
        public boolean hasRoomFor(PackedIndex2 packedIndex, int bytesNeeded)
        {
            return 8176 - (computeUsedSize() - entries.get_Item(packedIndex).length + bytesNeeded) >= 0;
        }

        public boolean hasSlots(int bytesNeeded)
        {
            // The extra 2 bytes pay for the offset that a new entry adds to the table.
            return freeSpace >= bytesNeeded + 2;
        }

        /**
         * Writes the 2-byte header length, the header fields, the entries, optional padding, then
         * the entry count, total size and every offset as 16-bit values. With isBlockNew true the
         * output is filled with zeros to 8176 bytes; with false it only gains one byte when the
         * data ends on an odd offset. Any padding byte placed before the table is counted into the
         * header length, so the table begins at that length, as parseOffsets expects. Header
         * length and freeSpace are changed as side effects.
         */
        public byte[] serialize(boolean isBlockNew)
        {
            boolean expandRequired = false;
            boolean skipSpacing = false;
            MemoryStream buffer = new MemoryStream();
            BinaryWriterEx writer = null;
            try
            {
                writer = new BinaryWriterEx(buffer);
                if (isBlockNew)
                {
                    if (freeSpace <= 2)
                    {
                        // Exactly one spare byte: it is counted in the header length and written
                        // as the zero fill below, so the block ends at 8176.
                        if (freeSpace == 1)
                        {
                            header.setLength(((int)(getLastOffset() & 0xFFFFFFFF) + 1));
                        }
                        else
                        {
                            // Otherwise nothing is added here and the block is filled to 8176
                            // after the offset table.
                            skipSpacing = true;
                        }
                    }
                    else
                    {
                        // An odd data end gets one zero byte so the offset table starts on an even
                        // offset, and freeSpace shrinks to match. Example: last offset 301 makes
                        // header length 302.
                        if ((getLastOffset() & 0xFFFFFFFFL) % 2 != 0)
                        {
                            header.setLength(((int)(getLastOffset() & 0xFFFFFFFF) + 1));
                            freeSpace--;
                            expandRequired = true;
                            skipSpacing = true;
                        }
                        else
                        {
                            skipSpacing = true;
                        }
                    }
                }
                else
                {
                    // An unfilled block gets no zero fill, only the even-alignment byte.
                    if ((getLastOffset() & 0xFFFFFFFFL) % 2 != 0)
                    {
                        header.setLength(((int)(getLastOffset() & 0xFFFFFFFF) + 1));
                        expandRequired = true;
                    }
                }
                writer.write((short)header.getLength());
                if (header instanceof HeaderBlock)
                {
                    HeaderBlock headerBlock = (HeaderBlock)header;
                    writer.write(headerBlock.getTypeCode());
                    writer.write((byte)headerBlock.getFlags());
                    writer.write((int)headerBlock.getId());
                    // Packs the eight 4-bit slots two per byte, the odd slot in the high nibble
                    // and the even slot in the low one: slots 3 and 5 at indexes 0 and 1 give byte
                    // 0x53.
                    byte[] spec = new byte[4];
                    for (int k = 0, i = 0; i < spec.length; i++)
                    {
                        spec[i] |= (byte)headerBlock.getSlots()[k + 1];
                        spec[i] = (byte)((spec[i] & 0xFF) << 4);
                        k++;
                        spec[i] |= (byte)headerBlock.getSlots()[k - 1];
                        k++;
                    }
                    writer.write(spec);
                }
                if (header instanceof ExtendedIndexBlock)
                {
                    ExtendedIndexBlock extended = (ExtendedIndexBlock)header;
                    // Same nibble packing for 128 slots into 64 bytes.
                    byte[] spec = new byte[64];
                    for (int k = 0, i = 0; i < spec.length; i++)
                    {
                        spec[i] |= (byte)extended.getSlots()[k + 1];
                        spec[i] = (byte)((spec[i] & 0xFF) << 4);
                        k++;
                        spec[i] |= (byte)extended.getSlots()[k - 1];
                        k++;
                    }
                    writer.write(spec);
                }

                // Entries go out in slot order 1..n, matching the offsets.
                for (int i = 1; (i & 0xFFFF) <= entries.size(); i++)
                {
                    PackedIndex2 entryIndex = new PackedIndex2(i, blockIndex);
                    writer.write(entries.get_Item(entryIndex));
                }

                if (expandRequired)
                {
                    writer.write((byte)0x0);
                }

                if (isBlockNew && !skipSpacing)
                {
                    writer.write(new byte[freeSpace]);
                }

                writer.write((short)offsets.getCount());
                writer.write((short)offsets.getTotalSize());
                // The table holds count + 1 offsets, the first being the header size.
                for (long o : offsets.getOffsets())
                {
                    writer.write((short)o);
                }
                if (skipSpacing)
                {
                    // The fill is measured from the bytes already written, so the block ends at
                    // exactly 8176 bytes.
                    freeSpace = 8176 - (int)writer.getBaseStream().getLength();
                    writer.write(new byte[freeSpace]);
                }

                writer.flush();
                return buffer.toArray();
            }
            finally
            {
                if (buffer != null)
                    buffer.dispose();

            }
        }

        private void updateFreeSpace()
        {
            freeSpace = 8176 - computeUsedSize();
        }

        /**
         * Header, entry bytes, 4 bytes for the count and total-size fields, and 2 bytes per
         * offset. Example: a 12-byte header, entries of 8 and 20 bytes and 3 offsets give 12 + 28
         * + 4 + 6 = 50.
         */
        int computeUsedSize()
        {
            int size = header.getHeaderSize();
            for (byte[] data : getEntries().getValues())
            {
                size += data.length;
            }
            size += 4 + offsets.getOffsets().length * 2;

            return size;
        }

        /**
         * The last offset is the end of the last entry, or the header size for an empty block.
         */
        private long getLastOffset()
        {
            return offsets.getOffsets()[offsets.getOffsets().length - 1];
        }
    }

    /**
     * Node whose data this chain holds; null for a store built from raw bytes or as a new root.
     */
    private final PackedIndex source;
    private final PstFile provider;
    /**
     * Reference to the chain as a whole, replaced by the result of every writeNodeBlock call.
     */
    private BlockRef rootRef;
    /**
     * Number of blocks in the chain; reset from the provider whenever the active block is
     * reloaded.
     */
    private int blockCount;
    /**
     * Last block of the chain; all appends go here.
     */
    private StorageBlock activeBlock;

    public PackedIndex getSource()
    {
        return source;
    }

    /**
     * Opens the existing chain stored for a node: the packed id must be nonzero, the root
     * reference comes from the provider, and the last block becomes active.
     */
    BlockChainStore(PackedIndex stream, PstFile provider)
    {
        if ((stream.getPackedValue() & 0xFFFFFFFFL) == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (provider == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        this.source = stream;
        this.provider = provider;
        this.rootRef = provider.getNodeDataKey(stream);
        this.activeBlock = loadCurrentBlock();
    }

    /**
     * Wraps a single in-memory block as block 0 with no root reference; blockCount is set to 1 so
     * getRootId reads the id from this block's header.
     */
    BlockChainStore(byte[] data, PstFile provider)
    {
        if (data == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (provider == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.source = null;
        this.rootRef = null;
        this.provider = provider;
        this.blockCount = 1;
        this.activeBlock = parseBlock(data, rootRef, 0);
    }

    /**
     * Like the first constructor, but the root reference is supplied by the caller instead of
     * looked up, and the node id is not checked.
     */
    BlockChainStore(PackedIndex stream, BlockRef rootRef, PstFile provider)
    {
        if (provider == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.source = stream;
        this.provider = provider;
        this.rootRef = rootRef;
        this.activeBlock = loadCurrentBlock();
    }

    //used for creating root
    BlockChainStore(int version, PstFile provider)
    {
        if (provider == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.source = null;
        this.rootRef = null;
        this.provider = provider;
        this.blockCount = 0;
        // blockCount starts at 0 and createRootBlock raises it to 1; the root then receives one
        // initial 8-byte entry in slot 1 for version 0xBC or 0x7C, and stays empty for any other
        // version.
        this.activeBlock = createRootBlock(version);

        if (version == 0xBC)
        {
            initHeaderBlock();
        }
        else if (version == 0x7C)
        {
            initAuxBlock();
        }
    }


    /**
     * Scans every entry of the PropertyTree rooted at the root id. Each value starts with a 16-bit
     * field and a 32-bit field; the 16-bit field is combined with the entry's index through
     * ByteArrays.packInts and compared with key, and the first match is returned as encoded by the
     * tree. Returns null when nothing matches.
     */
    public byte[] readEntryByKey(long key)
    {
        long rootId = getRootId();
        PropertyTree propertyTree = new PropertyTree(this, rootId);
        IGenericEnumerator enumerator = propertyTree.iterator();
        while (enumerator.hasNext())
        {
            PageEntry2 entry = (PageEntry2)enumerator.next();
            int entryId = Conversions.toInt(entry.getKey().getIndex());
            int v = BitConverter.toUInt16(((byte[])entry.getValue()), 0);
            long k = BitConverter.toUInt32(((byte[])entry.getValue()), 2);
            long val = (ByteArrays.packInts(entryId, v) & 0xFFFFFFFFL);
            if (key == val)
                return propertyTree.encodeValue(provider, v, k, null);
        }

        return null;
    }

    /**
     * Returns the stored bytes for a packed entry index, or null for 0 or for an entry absent from
     * a non-active block. Entries of the active block are served from memory, so unflushed appends
     * and edits are visible.
     */
    byte[] readEntryData(long packedIndex)
    {
        if ((packedIndex & 0xFFFFFFFFL) == 0)
            return null;
        PackedIndex2 index = null;
        // Version 0x24 splits the packed value with BlockPackedIndex; every other version uses
        // PackedIndex2.
        if (provider.getHeader().getVersion() == 0x24)
            index = new BlockPackedIndex(packedIndex);
        else
            index = new PackedIndex2(packedIndex);

        // Rebuilt as a plain PackedIndex2 from slot and block, the form the entry dictionaries are
        // keyed with.
        PackedIndex2 adjusted = new PackedIndex2(index.getSlot(), index.getBlock());

        if (activeBlock.getBlockIndex() == index.getBlock())
        {
            return activeBlock.getEntries().get_Item(adjusted);
        }

        // Any other block is read and parsed from the provider on each call.
        StorageBlock targetBlock = getBlock(index.getBlock() & 0xFFFF);

        if (targetBlock != null && targetBlock.getEntries().containsKey(adjusted))
        {
            return targetBlock.getEntries().get_Item(adjusted);
        }

        return null;
    }

    /**
     * Returns the packed index of the new entry. When the active block cannot take the data plus
     * its offset, the full block is flushed and zero-filled, its index block records it, and a new
     * in-memory block takes the entry; that block reaches the provider only through a later flush
     * or commitBlock.
     */
    long appendData(byte[] data)
    {

        if (activeBlock.hasSlots(data.length) == false)
        {
            // flushBlock reloads activeBlock from the provider, so markBlockFree receives the
            // reloaded block; only its index is used there.
            flushBlock(activeBlock, true);
            markBlockFree(activeBlock);
            activeBlock = createNewBlock();
        }

        return activeBlock.appendEntry(data);
    }

    boolean writeData(long packedIndex, byte[] data)
    {
        return writeDataWithFlag(packedIndex, data, true);
    }

    /**
     * Overwrites an existing entry when its block still has room, and returns false otherwise with
     * nothing changed. An edit to the active block stays in memory until commitBlock; an edit to
     * any other block is written at once, with validateFlag passed to serialize as its padding
     * mode.
     */
    boolean writeDataWithFlag(long packedIndex, byte[] data, boolean validateFlag)
    {
        PackedIndex2 adjustedIndex;
        if (provider.getHeader().getVersion() == 0x24)
            adjustedIndex = new BlockPackedIndex(packedIndex);
        else
            adjustedIndex = new PackedIndex2(packedIndex);

        if (activeBlock.getBlockIndex() == adjustedIndex.getBlock())
        {
            if (activeBlock.hasRoomFor(adjustedIndex, data.length))
            {
                activeBlock.setEntry(adjustedIndex, data);
                return true;
            }
        }
        else
        {
            StorageBlock targetBlock = getBlock(adjustedIndex.getBlock() & 0xFFFF);

            if (targetBlock.hasRoomFor(adjustedIndex, data.length))
            {
                targetBlock.setEntry(adjustedIndex, data);
                flushBlock(targetBlock, validateFlag);
                return true;
            }
        }

        return false;
    }

    /**
     * Writes the active block without zero fill, keeps the new root reference the provider
     * returns, and reloads the active block from the stored chain, which also refreshes
     * blockCount.
     */
    BlockRef commitBlock()
    {
        byte[] serialized = activeBlock.serialize(false);
        rootRef = provider.writeNodeBlock(source, rootRef, activeBlock.getRef(), serialized);
        activeBlock = loadCurrentBlock();
        return rootRef;
    }

    void releaseRoot()
    {
        provider.freeBlock(rootRef);
    }

    /**
     * With a single block that is block 0, the id comes from the in-memory header, which also
     * covers a store with no root reference; otherwise block 0 is read from the provider.
     */
    long getRootId()
    {

        if (blockCount == 1 && (activeBlock.getBlockIndex() & 0xFFFF) == 0)
        {
            return ((HeaderBlock)activeBlock.getHeader()).getId();
        }
        else
        {
            return ((HeaderBlock)getBlock(0).getHeader()).getId();
        }
    }

    /**
     * Counts every block before the active one as full. Example: 3 blocks with 100 bytes used in
     * the active one give 2 * 8176 + 100 = 16452.
     */
    int getSize()
    {
        return ((blockCount - 1)) * 8176 + activeBlock.computeUsedSize();
    }


    /**
     * The new block takes index blockCount. Index 8 and every 128th index after it get an
     * ExtendedIndexBlock with 66 header bytes, the same rule parseHeader uses; below 8 the Java
     * remainder is negative, so those indexes get a ShortIndexBlock. Example: 8 and 136 are
     * extended, 9 is short.
     */
    private StorageBlock createNewBlock()
    {
        int currentIndex = blockCount;
        BlockHeader header;
        if ((blockCount - 8) % 128 == 0)
        {
            header = new ExtendedIndexBlock(66);
            for (int i = 0; i < ((ExtendedIndexBlock)header).getSlots().length; i++)
            {
                ((ExtendedIndexBlock)header).getSlots()[i] = 0;
            }
        }
        else
        {
            header = new ShortIndexBlock(2);
        }
        // An empty table of one offset, pointing at the end of the header.
        OffsetTable offsets = new OffsetTable(0, 0);
        offsets.getOffsets()[0] = header.getHeaderSize();
        blockCount++;
        return new StorageBlock(null, currentIndex, header, offsets, new Dictionary<PackedIndex2, byte[]>());
    }

    /**
     * The root header's id is the packed index of slot 2 in block 0 for version 0x7C and of slot 1
     * otherwise; the version is stored as the header's flags, and its length starts at 12, the
     * header size.
     */
    private StorageBlock createRootBlock(int version)
    {
        PackedIndex2 specIndex = null;
        if (version == 0x7C)
            specIndex = new PackedIndex2(0x2, 0x0);
        else
            specIndex = new PackedIndex2(0x1, 0x0);

        HeaderBlock header = new HeaderBlock(specIndex.getPacked(), version, 12);
        OffsetTable offsets = new OffsetTable(0, 0);
        offsets.getOffsets()[0] = header.getHeaderSize();
        blockCount++;
        return new StorageBlock(null, 0, (BlockHeader)header, offsets, new Dictionary<PackedIndex2, byte[]>());
    }

    /**
     * Writes a block through the provider and keeps the returned root reference. If the block is
     * the last in the chain, the active block is reloaded so memory matches what was stored.
     */
    private void flushBlock(StorageBlock block, boolean validateFlag)
    {
        byte[] serialized = block.serialize(validateFlag);
        rootRef = provider.writeNodeBlock(source, rootRef, block.getRef(), serialized);
        if ((block.getBlockIndex() & 0xFFFF) == blockCount - 1)
            activeBlock = loadCurrentBlock();
    }

    /**
     * Sets the block's 4-bit slot to 15 in the block that indexes it, then writes that index block
     * back: block 0 for indexes 0..7, otherwise the extended block at 8 + 128k. Example: index 5
     * uses slot 5 of block 0; index 200 uses block 136, slot 64.
     */
    private void markBlockFree(StorageBlock block)
    {
        int targetBlockIndex;
        if ((block.getBlockIndex() & 0xFFFF) < 8)
        {
            targetBlockIndex = 0;
        }
        else
        {
            targetBlockIndex = 8 + ((block.getBlockIndex() & 0xFFFF) - 8) / 128 * 128;
        }

        StorageBlock targetBlock = getBlock(targetBlockIndex & 0xFFFF);
        if ((targetBlockIndex & 0xFFFF) == 0)
        {
            HeaderBlock headerBlock = (HeaderBlock)targetBlock.getHeader();
            headerBlock.getSlots()[((block.getBlockIndex() & 0xFFFF) - (targetBlockIndex & 0xFFFF))] = 15;
            targetBlock.setHeader(headerBlock);
        }
        else
        {
            ExtendedIndexBlock extendedIndexBlock = (ExtendedIndexBlock)targetBlock.getHeader();
            extendedIndexBlock.getSlots()[(block.getBlockIndex() & 0xFFFF) - (targetBlockIndex & 0xFFFF)] = 15;
            targetBlock.setHeader(extendedIndexBlock);
        }
        flushBlock(targetBlock, true);
    }

    /**
     * Resets blockCount from provider.getBlockSize for the root reference and parses the last
     * block.
     */
    private StorageBlock loadCurrentBlock()
    {
        blockCount = provider.getBlockSize(rootRef) & 0xFFFF;
        StorageBlock lastBlock = getBlock(blockCount - 1);
        return lastBlock;
    }

    /**
     * A one-block chain is stored directly at the root reference; longer chains resolve each index
     * through the provider.
     */
    StorageBlock getBlock(int index)
    {
        BlockRef ref = blockCount == 1 ? rootRef : provider.getBlockRef(rootRef, index);
        return parseBlock(provider.readBlockData(ref), ref, index);
    }

    /**
     * The header length gives where the offset table starts; the entries are then cut out of data
     * for slots 1..count.
     */
    private StorageBlock parseBlock(byte[] data, BlockRef ref, int index)
    {
        Dictionary<PackedIndex2, byte[]> parsedEntries = new Dictionary<>();
        BlockHeader header = parseHeader(data, index);
        OffsetTable offsets = parseOffsets(data, header.getLength());
        for (int i = 1; (i & 0xFFFF) <= (offsets.getCount() & 0xFFFF); i++)
        {
            PackedIndex2 specIndex = new PackedIndex2(i, index);
            parsedEntries.addItem(specIndex, readEntryBytes(data, specIndex, offsets));
        }
        return new StorageBlock(ref, index, header, offsets, parsedEntries);
    }

    /**
     * The header kind depends only on the block index, mirroring createRootBlock and
     * createNewBlock. Block 0 reads its length from bytes 0-1, flags from byte 3 and id from bytes
     * 4-7; byte 2, the type code, is not read.
     */
    private BlockHeader parseHeader(byte[] data, int blockIndex)
    {
        if (blockIndex == 0)
        {
            HeaderBlock headerBlock = new HeaderBlock(BitConverter.toUInt32(data, 4), data[3] & 0xFF, BitConverter.toUInt16(data, 0));
            long x = BitConverter.toUInt32(data, 8);
            // Unpacks eight nibbles from bytes 8-11, lowest bits first.
            for (int i = 0; i < headerBlock.getSlots().length; i++)
            {
                headerBlock.getSlots()[i] = (int)(x & 0xFFFFFFFF & 0x000F);
                x = (x & 0xFFFFFFFF) >> 4;
            }
            return headerBlock;
        }
        else
        {
            if (blockIndex != 0 && ((blockIndex - 8) % 128) == 0)
            {
                ExtendedIndexBlock extendedIndexBlock = new ExtendedIndexBlock(BitConverter.toUInt16(data, 0));
                byte[] packedSlots = new byte[64];
                ArrayHelper.copy(Array.boxing(data), 2, Array.boxing(packedSlots), 0, Array.boxing(packedSlots).getLength());
                // Each byte yields its low nibble for the even slot and its high nibble for the
                // odd slot, so 64 bytes fill all 128 slots.
                for (int j = 0, i = 0; i < packedSlots.length; i++)
                {
                    extendedIndexBlock.getSlots()[j] = packedSlots[i] & 0xFF & 0xF;
                    packedSlots[i] = (byte)((packedSlots[i] & 0xFF) >> 4);
                    j++;
                    extendedIndexBlock.getSlots()[j] = packedSlots[i] & 0xFF & 0xF;
                    packedSlots[i] = (byte)((packedSlots[i] & 0xFF) >> 4);
                    j++;
                }

                return extendedIndexBlock;
            }
            else
            {
                return new ShortIndexBlock(BitConverter.toUInt16(data, 0));
            }
        }
    }

    /**
     * The table at start holds a 16-bit count, a 16-bit total size and count + 1 16-bit offsets;
     * the file is reported corrupted if start lies past the data or the table is cut short.
     * Example: count 3 needs 4 + 4 * 2 = 12 bytes after start.
     */
    private OffsetTable parseOffsets(byte[] data, int start)
    {
        if ((start & 0xFFFF) > data.length)
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
        byte[] strippedData = new byte[data.length - (start & 0xFFFF)];
        ArrayHelper.copy(Array.boxing(data), start & 0xFFFF, Array.boxing(strippedData), 0, strippedData.length);
        if (strippedData.length < 4)
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
        int totalSize = BitConverter.toUInt16(strippedData, 2);
        int itemCount = BitConverter.toUInt16(strippedData, 0);
        if (4 + ((itemCount & 0xFFFF) + 1) * 2 > strippedData.length)
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
        OffsetTable offsets = new OffsetTable(totalSize, itemCount);

        for (int i = 0; i < offsets.getOffsets().length; i++)
        {
            offsets.getOffsets()[i] = BitConverter.toUInt16(strippedData, 4 + i * 2) & 0xFFFF;
        }
        return offsets;
    }


    /**
     * Entry slot s starts at offsets[s-1].
     */
    private long getEntryStart(PackedIndex2 packedIndex, OffsetTable offsets)
    {
        return offsets.getOffsets()[(packedIndex.getSlot() & 0xFFFF) - 1];
    }

    /**
     * The length is the gap to the next offset: offsets [12, 20, 26] give slot 2 a length of 6.
     */
    private long getEntryLength(PackedIndex2 packedIndex, OffsetTable offsets)
    {
        return (offsets.getOffsets()[(packedIndex.getSlot() & 0xFFFF)] & 0xFFFFFFFFL)
                - (offsets.getOffsets()[(packedIndex.getSlot() & 0xFFFF) - 1] & 0xFFFFFFFFL);
    }

    /**
     * Slot 0 is not an entry and yields null; negative values or a range running past the block
     * are reported as corruption.
     */
    private byte[] readEntryBytes(byte[] array, PackedIndex2 packedIndex, OffsetTable offsets)
    {
        if ((packedIndex.getSlot() & 0xFFFF) == 0)
            return null;
        long offset = getEntryStart(packedIndex, offsets);
        long length = getEntryLength(packedIndex, offsets);
        if (offset < 0 || length < 0 || (offset & 0xFFFFFFFFL) + length > array.length)
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
        byte[] result = new byte[(int)(length & 0xFFFFFFFF)];
        ArrayHelper.copy(Array.boxing(array), (int)(offset & 0xFFFFFFFF), Array.boxing(result), 0, Array.boxing(result).getLength());
        return result;
    }


    /**
     * Appends the root's first entry, which lands in slot 1 of block 0; its last four bytes hold
     * the packed index of slot 2 in block 0.
     */
    private void initHeaderBlock()
    {
        appendData(buildHeaderBytes(0xB5, (byte)2, (byte)6, (byte)0, new PackedIndex2(0x2, 0x0).getPacked()));
    }

    /**
     * Same layout with different bytes and the value 96 in the last four bytes.
     */
    private void initAuxBlock()
    {
        appendData(buildHeaderBytes(0xB5, (byte)4, (byte)4, (byte)0, 96));
    }

    /**
     * Builds an 8-byte record: the marker and the three given bytes, then base as 4 bytes from
     * BitConverter.getBytesUInt32, which cuts it to 32 bits.
     */
    private byte[] buildHeaderBytes(int markerByte, byte clientType, byte headerSize, byte keySize, long base)
    {
        byte[] data = new byte[8];
        data[0] = (byte)markerByte;
        data[1] = clientType;
        data[2] = headerSize;
        data[3] = keySize;
        ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt32(base)), 0, Array.boxing(data), 4, 4);
        return data;
    }
}
