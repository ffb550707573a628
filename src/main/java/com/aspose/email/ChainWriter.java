/*
 * Builds or extends a chain of data blocks in the store. Bytes collect in a buffer, and each
 * filled buffer is written as an 8176-byte data block. Every 1021 data refs go into a LeafBlock,
 * and LeafBlock refs go into a ChunkedBlob when there is more than one. Callers may first call
 * linkEntry to resume existing data, then call write repeatedly, then call flush once for the root
 * ref. pending collects refs of existing blocks being rewritten, and flush removes their
 * descriptors.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * Provides helper routines for writing chained data blobs.
 * Data is split into blocks of 8176 bytes; a direct block lists up to 1021 of them.
 */
class ChainWriter {
    /**
     * Data block refs not yet placed in a direct block; writeDirectBlock clears this list.
     */
    private final IGenericList<BlockRef> blocks = new List<BlockRef>();
    /**
     * Refs of completed direct blocks, either written here or kept from an existing indirect
     * block.
     */
    private final IGenericList<BlockRef> indirectBlocks = new List<BlockRef>();
    /**
     * Tail bytes not yet written as a block.
     */
    private byte[] buffer = null;
    /**
     * Refs of existing blocks whose content is rewritten; their descriptors are dropped in flush.
     */
    private final IGenericList<BlockRef> pending = new List<BlockRef>();
    private final PstFile store;

    ChainWriter(PstFile store) {
        this.store = store;
    }

    /**
     * Sets the current buffer.
     *
     * @param buffer byte buffer
     */
    void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    /**
     * Loads the existing data of an entry so that further writes append to it.
     *
     * @param nodeId                node identifier
     * @param entryId               entry identifier
     */
    void linkEntry(PackedIndex nodeId, PackedIndex entryId) {
        // Resolves the node, then the entry's page ref, and loads that block. A DataBlock2 simply
        // becomes the buffer; a LeafBlock or ChunkedBlob has its earlier refs kept and its last
        // data block reloaded so appends continue filling it.
        PageEntry nodeDesc = this.store.getNodeRecord(nodeId);
        RecordEntry entryDesc = this.store.getNodeItem(nodeDesc.getEnd(), entryId);
        IndexedHolder holder = this.store.getBlockObject(entryDesc.getPageRef());
        this.pending.addItem(entryDesc.getPageRef());
        if (TypeConverter.isInstanceOf(holder, DataBlock2.class)) {
            this.buffer = holder.getData();
        } else {
            LeafBlock direct = TypeConverter.tryCast(holder, LeafBlock.class);
            if (direct != null) {
                this.collectDirect(direct);
            } else {
                this.collectIndirect(TypeConverter.tryCast(holder, ChunkedBlob.class));
            }
        }
    }

    /**
     * Writes raw data to the chained buffer.
     *
     * @param data data to write
     */
    void write(byte[] data) {
        // When the new data would push the buffer past 8176 bytes, the buffer is zero-padded to
        // exactly 8176 and written first. For example, with an 8000-byte buffer and 300 new bytes,
        // 176 zeros are added, the block is written, and the buffer restarts with the 300 bytes.
        if (this.buffer != null
                && this.buffer.length <= 8176
                && this.buffer.length + data.length > 8176) {
            this.buffer = ByteArrays.concat(this.buffer, new byte[8176 - this.buffer.length]);
            this.blocks.addItem(this.store.writeData(this.buffer));
            this.buffer = null;
            // A full direct block covers 1021 × 8176 = 8,346,896 bytes, so that is its recorded
            // size.
            if (this.blocks.size() == 1021) {
                this.writeDirectBlock(this.blocks.size() * 8176);
            }
        }

        this.buffer = ByteArrays.concat(this.buffer, data);
    }

    /**
     * Flushes any pending data and writes the chained block.
     *
     * @return block reference for the written data
     */
    BlockRef flush() {
        // Example: with two earlier direct blocks, three pending data blocks and 100 buffered
        // bytes, size is 3 × 8176 + 100 = 24,628, and indirectSize is 2 × 8,346,896 + 24,628 =
        // 16,718,420.
        long size = this.blocks.size() * 8176 + (this.buffer != null
                ? this.buffer.length
                : 0);
        long indirectSize = this.indirectBlocks.size() * 1021 * 8176 + size;
        // Descriptors of replaced blocks are removed before the new chain is registered.
        for (BlockRef blk : this.pending) {
            this.store.removeBlockDescriptor(blk);
        }
        // Result shape depends on volume: an indirect root if any direct block exists, a direct
        // root if there are only data blocks, otherwise the buffer as a single data block.
        if (this.indirectBlocks.size() != 0) {
            if (this.buffer != null) {
                this.blocks.addItem(this.store.writeData(this.buffer));
                this.buffer = null;
            }
            this.writeDirectBlock(size);
            return this.writeIndirectBlock(indirectSize);
        } else if (this.blocks.size() != 0) {
            if (this.buffer != null) {
                this.blocks.addItem(this.store.writeData(this.buffer));
                this.buffer = null;
            }
            return this.writeDirectBlock(size);
        } else {
            return this.store.writeData(this.buffer);
        }
    }

    /**
     * The entry count is masked to 16 bits and the descriptor is registered with type 2. Clearing
     * blocks and recording the ref in indirectBlocks makes the next data start a new direct block.
     */
    private BlockRef writeDirectBlock(long size) {
        LeafBlock directBlock = new LeafBlock();
        directBlock.setEntryCount(this.blocks.size() & 0xFFFF);
        directBlock.setTotalSize(size);
        for (BlockRef blk : this.blocks) {
            directBlock.getBlockRefs().addItem(blk);
        }
        ObjectRef tmp = this.store.writeBlockObject(directBlock);
        this.store.addBlockDescriptor(new RecordHeader(tmp, directBlock.getSize() & 0xFFFF, 2));
        this.blocks.clear();
        this.indirectBlocks.addItem(tmp.getObject());
        return tmp.getObject();
    }

    /**
     * Keeps all refs but the last; the last block's bytes become the buffer and its ref is marked
     * pending, so appended data is rewritten into a fresh block.
     */
    private void collectDirect(LeafBlock directBlock) {
        for (int i = 0; i < directBlock.getBlockRefs().size(); i++) {
            if (i != directBlock.getBlockRefs().size() - 1) {
                this.blocks.addItem(directBlock.getBlockRefs().get_Item(i));
            } else {
                this.pending.addItem(directBlock.getBlockRefs().get_Item(i));
                this.buffer = this.store.getBlockObject(directBlock.getBlockRefs().get_Item(i)).getData();
            }
        }
    }

    /**
     * Same approach one level up: earlier direct refs are kept, and the last direct block is
     * expanded through collectDirect.
     */
    private void collectIndirect(ChunkedBlob indirectBlock) {
        for (int i = 0; i < indirectBlock.getBlockRefs().size(); i++) {
            if (i != indirectBlock.getBlockRefs().size() - 1) {
                this.indirectBlocks.addItem(indirectBlock.getBlockRefs().get_Item(i));
            } else {
                this.pending.addItem(indirectBlock.getBlockRefs().get_Item(i));
                this.collectDirect((LeafBlock) this.store.getBlockObject(indirectBlock.getBlockRefs().get_Item(i)));
            }
        }
    }

    /**
     * Records the total byte size across every direct block and registers the descriptor with type
     * 2, like a direct block.
     */
    private BlockRef writeIndirectBlock(long size) {
        ChunkedBlob indirectBlock = new ChunkedBlob();
        indirectBlock.setEntryCount(this.indirectBlocks.size() & 0xFFFF);
        indirectBlock.setTotalSize(size);
        for (BlockRef blk : this.indirectBlocks) {
            indirectBlock.getBlockRefs().addItem(blk);
        }
        ObjectRef tmp = this.store.writeBlockObject(indirectBlock);
        this.store.addBlockDescriptor(new RecordHeader(tmp, indirectBlock.getSize() & 0xFFFF, 2));
        return tmp.getObject();
    }
}
