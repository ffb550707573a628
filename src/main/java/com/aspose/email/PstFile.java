/*
 * Reads and writes a paged storage file made of a header, allocation-map pages and two B-trees.
 * One tree maps block ids to block descriptors (offset, size, reference count); the other maps
 * node ids to records that name a data block, an optional sub-node block and a parent. One
 * constructor lays out a new empty file on the stream and the other opens an existing one; both
 * parse the header and then build a PageTree for each tree, plus a PageAllocator when the stream
 * is writable. A write allocates space, writes the block with its trailer, and then inserts or
 * replaces a descriptor or record, and each tree change rewrites every page on the path to the
 * root. Tree roots, counters and free-space totals live in the in-memory header until writeHeader
 * stores them and recomputes the header checksums.
 */
package com.aspose.email;

import com.aspose.email.internal.compression.InflatingStream;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.DecimalValue;
import com.aspose.email.internal.core.GcHelper;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.common.StringHelper;
import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.io.BinaryStreamReader;
import com.aspose.email.internal.io.BinaryStreamWriter;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/**
 * One stream is wrapped by both a reader and a writer, so a seek through either wrapper moves the
 * position the other uses; several methods rely on this by writing and then reading back through
 * the reader. dispose closes both wrappers, and if outputStream is set it first copies the
 * writer's stream into it.
 */
class PstFile implements IDisposable {
    /**
     * Block tree: its leaves hold RecordHeader descriptors (block id with file offset, size,
     * reference count) found by aligned block id; new files give its pages type 128.
     */
    private PageTree blockTree;
    /**
     * Node tree: its leaves hold PageEntry records whose start is the data block, end the sub-node
     * block and size field the parent id; records are matched on the low 32 bits of the node id,
     * and new files give its pages type 129.
     */
    private PageTree nodeTree;
    /**
     * Created only for writable streams; every path that allocates, frees or writes pages or
     * blocks goes through it, so those paths need a writable stream.
     */
    private PageAllocator allocator;
    private BinaryStreamReader reader;
    private BinaryStreamWriter writer;
    private PstHeader header;
    /**
     * When non-null at dispose time, the writer's stream is flushed and copied into it before both
     * wrappers are closed.
     */
    OutputStream outputStream;

    /**
     * Builds a new empty file on the stream: format type 0 writes ids and offsets as 64-bit values
     * and type 1 as 32-bit values. The stream must be writable as well as readable, because
     * writeFileHeader uses the writer straight away.
     */
    public PstFile(Stream input, int formatType) {
        if (input == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!input.canRead()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        this.reader = new BinaryStreamReader(input);
        if (input.canWrite()) {
            this.writer = new BinaryStreamWriter(input);
        }
        // Each writer call appends at the current position after writeFileHeader starts at offset
        // 0, so the order of these calls fixes the file layout.
        writeFileHeader(formatType);
        // this.header is still null here, so writePageTrailer skips its free-space adjustments for
        // these pages.
        writePageTrailer(130, formatType);
        writePageTrailer(133, formatType);
        // Pads with zero bytes until the position reaches 16896, the offset writeLeadingPage
        // records in its own trailer, so the page lands exactly where it says it is.
        while (this.writer.getBaseStream().getPosition() != 16896L) {
            this.writer.write((byte) 0);
        }
        writeLeadingPage(formatType);
        // Page 132 marks its first two map bytes as used and page 131 marks all 496;
        // allocateInPage reads each map byte as covering 512 bytes.
        writePageTrailer(132, formatType);
        writePageTrailer(131, formatType);
        // With format 0, 17408 plus two 512-byte map pages plus these 252928 zero bytes gives
        // 271360, the end-of-file value writeRootSection stored. PageAllocator then computes
        // (271360 - 17408) / 253952 = 1 allocation page.
        ZeroFiller.fillZeros(this.writer, 252928);
        // The header is still null, so incrementRevision does nothing, and writeHeader skips every
        // field write and the allocator flush; it only computes the two header checksums over the
        // bytes just written.
        incrementRevision();
        writeHeader();
        // readHeader parses sequentially from the current position, so the stream is rewound to
        // the start first.
        input.seek(0L, 0);
        this.header = readHeader();
        if (input.canWrite()) {
            // The allocator must exist before the trees are created, because createEmptyTree
            // writes its two pages through owner.allocator.
            this.allocator = new PageAllocator(this);
        }
        // Each tree starts as an empty leaf under a one-branch root. The new root is recorded only
        // in the in-memory header and reaches the file when writeHeader runs.
        this.blockTree = new PageTree(this, 128);
        this.nodeTree = new PageTree(this, 129);
    }

    /**
     * Opens an existing file. If initializeFrom throws a RuntimeException, both wrappers are
     * closed, the caller's stream is disposed and the exception is rethrown, so after a failed
     * open the passed stream is no longer usable.
     */
    public PstFile(Stream input) {
        try {
            this.initializeFrom(input);
        } catch (RuntimeException ex) {
            if (this.reader != null) {
                this.reader.close();
            }

            if (this.writer != null) {
                this.writer.close();
            }

            if (input != null) {
                input.dispose();
            }

            this.reader = null;
            this.writer = null;
            throw ex;
        }
    }

    /**
     * Format type 0 uses 64-bit ids and offsets and type 1 uses 32-bit ones; several trailers also
     * change field order with it.
     */
    int getFormatType() {
        return this.header.getFormatType();
    }

    int getEncryptionType() {
        return this.header.getEncryptionType();
    }

    /**
     * Follows the node record's start reference to its block descriptor, parses that block and
     * returns its data; the node must be present in the node tree.
     */
    byte[] readNodeData(PackedIndex index) {
        return this.getNodeBlock(index).readData(this);
    }

    byte[] readBlockData(BlockRef id) {
        return this.getBlockObject(id).readData(this);
    }

    /**
     * id names a sub-node block; the entry for index inside it gives the page block whose bytes
     * are returned.
     */
    byte[] readNodeBlockData(BlockRef id, PackedIndex index) {
        RecordEntry nodeItem = this.getNodeItem(id, index);
        BlockRef pageRef = nodeItem.getPageRef();
        return this.readBlockData(pageRef);
    }

    /**
     * The block at id is cast to IndexedNodeBuilder, so it must parse to that kind; getBlockItem
     * does the same lookup by position instead of by node id.
     */
    public RecordEntry getNodeItem(BlockRef id, PackedIndex index) {
        return ((IndexedNodeBuilder) this.getBlockObject(id)).createNode(index, this);
    }

    public RecordEntry getBlockItem(BlockRef id, int index) {
        return ((IndexedNodeBuilder) this.getBlockObject(id)).createNodeAt(index, this);
    }

    /**
     * Two lookups: the block tree maps the aligned id to a descriptor, then readBlockObject seeks
     * to the descriptor's offset and parses whatever block kind it finds there.
     */
    IndexedHolder getBlockObject(BlockRef id) {
        RecordHeader blockObjectDescriptor = this.getBlockDescriptor(id);
        return this.readBlockObject(blockObjectDescriptor);
    }

    IGenericList<RecordEntry> getNodeEntries(PackedIndex index) {
        BlockRef nodeDataRef = this.getNodeDataRef(index);
        // A sub-node reference whose aligned value is 0 means the node has no children, so an
        // empty list is returned without reading a block.
        if (nodeDataRef.getAlignedValue() != 0L) {
            return ((IndexedNodeBuilder) this.getBlockObject(nodeDataRef)).listChildren(this);
        }
        return new List<>();
    }

    /**
     * These three accessors read one node-tree record and return null when the node is absent.
     * Start is the data block, end is the sub-node block, and the size field carries the parent id
     * (collectNodeIds matches parents against it).
     */
    BlockRef getNodeDataKey(PackedIndex index) {
        PageEntry nodeRecord = this.getNodeRecord(index);
        return nodeRecord != null ? nodeRecord.getStart() : null;
    }

    BlockRef getNodeDataRef(PackedIndex index) {
        PageEntry nodeRecord = this.getNodeRecord(index);
        return nodeRecord != null ? nodeRecord.getEnd() : null;
    }

    PackedIndex getNodeParentId(PackedIndex index) {
        PageEntry nodeRecord = this.getNodeRecord(index);
        return nodeRecord != null ? nodeRecord.getSize() : null;
    }

    /**
     * The block at id appends every sub-block reference it holds for index into a fresh list.
     */
    IGenericList<BlockRef> getSubBlockKeys(BlockRef id, PackedIndex index) {
        List result = new List<>();
        this.getBlockObject(id).collectSubBlocks(index, this, result);
        return result;
    }

    /**
     * This walks the whole node tree rather than doing a keyed search. It collects ids whose tag
     * equals id and whose parent equals index; a null index matches any parent.
     */
    IGenericList<PackedIndex> findNodes(PackedIndex index, short id) {
        return this.nodeTree.findNodeIds(index, id);
    }

    BlockRef getBlockRef(BlockRef id, int index) {
        return ((BaseEntry) this.getBlockObject(id)).resolveRef(index, this);
    }

    /**
     * Searches the block tree by the id's aligned value; findItem yields null when no leaf entry
     * carries that id.
     */
    RecordHeader getBlockDescriptor(BlockRef id) {
        return TypeConverter.asType(this.blockTree.findItem(id.getAlignedValue()), RecordHeader.class);
    }

    /**
     * findInPage compares this key with the low 32 bits of each leaf record's node id.
     */
    PageEntry getNodeRecord(PackedIndex index) {
        return TypeConverter.asType(this.nodeTree.findItem(index.getPackedValue()), PageEntry.class);
    }

    /**
     * Chooses the storage form by length. Up to 8176 bytes goes into one raw block; above 8347696
     * goes through ChunkedBlob.buildTree; lengths in between go through LeafBlock.write. For
     * example, a 10000-byte array takes the LeafBlock path.
     */
    BlockRef writeData(byte[] data) {
        if (data.length > 8176) {
            return data.length > 8347696 ? ChunkedBlob.buildTree(data, this).getObject() : LeafBlock.write(data, this).getObject();
        }
        // The array is cloned because writeBlockContent transforms its argument in place for crypt
        // methods 1 and 2, and the caller's bytes must stay unchanged.
        ObjectRef objectReference = this.writeBytesBlock((byte[]) Array.unboxing(Array.boxing(data).deepClone()), true);
        // The final argument 2 matches the count replaceDescriptor sets. tryUpdateBlock frees a
        // block only when its count is at most 2 and otherwise decrements it, so 2 marks a block
        // with one user.
        this.addBlockDescriptor(new RecordHeader(objectReference, Array.boxing(data).getLength(), 2));
        return objectReference.getObject();
    }

    /**
     * Writes the data block, wraps a single new entry for it in a RecordPage written with no
     * parent, and returns the new node id together with that page's block reference.
     */
    KeyValuePair<PackedIndex, BlockRef> writeNode(byte[] data) {
        IGenericList nodes = new List<>();
        RecordEntry nodeEntry = this.createNodeEntry(data);
        nodes.addItem(nodeEntry);
        BlockRef key = this.writeEntries(nodes, null);
        return new KeyValuePair<>(nodeEntry.getPageId(), key);
    }

    RecordEntry createNodeEntry(byte[] data) {
        if (data == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // The data is written first so that the entry's page reference names an existing block;
        // the node id then comes from counter type 31.
        return this.createEntry(this.writeData(data), null, (short) 31);
    }

    /**
     * Writes the entries as a RecordPage, which splits itself when there are more than 307
     * entries. With a parent, the parent's end (sub-node) reference is repointed to the new page
     * and its record is replaced in the node tree; the previous sub-node block is not freed here.
     */
    BlockRef writeEntries(IGenericList<RecordEntry> children, PackedIndex parent) {
        ObjectRef objectReference = this.writeBlockObject(new RecordPage(children));
        if (parent != null) {
            PageEntry currentRecord = this.getNodeRecord(parent);
            currentRecord.setEnd(objectReference.getObject());
            this.addNodeRecordToTree(currentRecord);
        }

        return objectReference.getObject();
    }

    /**
     * The counter is incremented before the id is built, so ids are issued from the new value: a
     * counter of 5 becomes 6 and the id is made from (id, 6). A null priorData becomes an empty
     * BlockRef.
     */
    RecordEntry createEntry(BlockRef source, BlockRef priorData, short id) {
        if (source == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (priorData == null) {
            priorData = new BlockRef();
        }
        this.incrementNodeIndex(id);
        PackedIndex nodeId = this.createNodeId(id);
        return new RecordEntry(nodeId.getPackedValue(), source.getRawValue(), priorData.getRawValue(), this.getFormatType());
    }

    /**
     * With remove set, the node's existing record is replaced by one pointing at freshly written
     * data, and its old data and sub-node blocks are freed. Otherwise a new record is inserted
     * through setNodeData.
     */
    void updateNodeData(byte[] data, PackedIndex nodeId, PackedIndex parentId, BlockRef keyRef, boolean remove) {
        if (remove) {
            // The old record has to be read before addNodeData overwrites it, because its start
            // and end references are the blocks freed afterwards.
            PageEntry currentRecord = this.getNodeRecord(nodeId);
            this.addNodeData(data, nodeId, parentId, keyRef);
            this.freeBlocks(currentRecord.getStart(), currentRecord.getEnd());
        } else {
            this.setNodeData(data, nodeId, parentId, keyRef);
        }

    }

    void setNodeData(byte[] data, PackedIndex nodeId, PackedIndex parentId, BlockRef keyRef) {
        this.addNodeEntry(nodeId, this.writeData(data), keyRef, parentId);
    }

    /**
     * addNodeRecordToTree replaces the leaf entry with the same key, so the node must already
     * exist. A null parent is stored as 0 and a null keyRef as an empty sub-node reference.
     */
    void addNodeData(byte[] data, PackedIndex nodeId, PackedIndex parentId, BlockRef keyRef) {
        BlockRef start = this.writeData(data);
        PackedIndex p = parentId;
        if (p == null) {
            p = new PackedIndex(0L);
        }

        this.addNodeRecordToTree(new PageEntry(nodeId, start, keyRef == null ? 0L : keyRef.getAlignedValue(), p, this.getFormatType()));
    }

    /**
     * With a blockId, the entry is added to that existing sub-node block: createEntry links the
     * existing source block, and createEntryFromBytes writes data. Without one, data becomes a raw
     * block written as given, so a crypt method may transform the caller's array in place.
     */
    BlockRef writeNodeBlock(PackedIndex nodeId, BlockRef blockId, BlockRef source, byte[] data) {
        if (blockId != null) {
            BaseEntry recordList = (BaseEntry) this.getBlockObject(blockId);
            return source != null ? recordList.createEntry(nodeId, source, data, this).getObject() : recordList.createEntryFromBytes(nodeId, data, this).getObject();
        }
        ObjectRef objectReference = this.writeBytesBlock(data, true);
        this.addBlockDescriptor(new RecordHeader(objectReference, Array.boxing(data).getLength(), 2));
        return objectReference.getObject();
    }

    /**
     * Serializes one block object according to its type, then checksums it, pads it, writes its
     * trailer and advances the block-id counter. Types 3 and 4 also register a block descriptor.
     * It returns null for an unrecognized type.
     */
    ObjectRef writeBlockObject(IndexedHolder indexBlock) {
        ObjectRef referenceKey = null;
        int blockSize = 0;
        int paddedSize = 0;
        long crc = 0L;
        switch (indexBlock.getBlockType()) {
            case 0:
                return this.writeBytesBlock(((DataBlock2) indexBlock).getData(), true);
            case 1: {
                LeafBlock dataBlock = (LeafBlock) indexBlock;
                blockSize = dataBlock.getSize();
                paddedSize = computePadding(blockSize);
                // The allocation covers the payload, its padding and the 16-byte trailer.
                // readBlockTrailer reads a format 0 trailer as two 16-bit fields, one 32-bit field
                // and one 64-bit field.
                long paddedStart = this.allocator.allocate(blockSize + paddedSize + 16);
                this.writer.getBaseStream().seek(paddedStart, 0);
                this.writer.write(dataBlock.getTypeByte());
                this.writer.write(dataBlock.getLevel());
                this.writer.write(dataBlock.getEntryCount());
                this.writer.write(dataBlock.getTotalSize());
                for (BlockRef ref : dataBlock.getBlockRefs()) {
                    this.writer.writeUInt64(ref.getAlignedValue());
                }
                // The stream is rewound through the reader by blockSize, and the bytes just
                // written are read back to compute the crc. This requires getSize to equal the
                // number of bytes serialized above.
                this.reader.getBaseStream().seek(-blockSize, 1);
                crc = ByteArrays.hashBytes(this.reader.readBytes(blockSize));
                // Descriptor-bearing blocks take nextBlockId + 2 as their id, while
                // writeBytesBlock uses nextBlockId unchanged; both then move the counter on by 4
                // through advanceOffset.
                referenceKey = new ObjectRef(this.header.getNextBlockId() + 2L, paddedStart, this.header.getFormatType());
                break;
            }
            case 2: {
                ChunkedBlob chunkedBlob = (ChunkedBlob) indexBlock;
                blockSize = chunkedBlob.getSize();
                paddedSize = computePadding(blockSize);
                long paddedStart = this.allocator.allocate(blockSize + paddedSize + 16);
                this.writer.getBaseStream().seek(paddedStart, 0);
                this.writer.write(chunkedBlob.getTypeByte());
                this.writer.write(chunkedBlob.getLevel());
                this.writer.write(chunkedBlob.getEntryCount());
                this.writer.write(chunkedBlob.getTotalSize());
                for (BlockRef ref : chunkedBlob.getBlockRefs()) {
                    this.writer.writeUInt64(ref.getAlignedValue());
                }
                this.reader.getBaseStream().seek(-blockSize, 1);
                crc = ByteArrays.hashBytes(this.reader.readBytes(blockSize));
                referenceKey = new ObjectRef(this.header.getNextBlockId() + 2L, paddedStart, this.header.getFormatType());
                break;
            }
            case 3: {
                RecordPage recordPage = (RecordPage) indexBlock;
                // A page holds at most 307 entries. A larger list is split into several
                // RecordPages under one IndexPage, and each of those pages is written by
                // recursion.
                if (recordPage.getEntries().size() <= 307) {
                    blockSize = recordPage.getSize();
                    paddedSize = computePadding(blockSize);
                    long paddedStart = this.allocator.allocate(blockSize + paddedSize + 16);
                    this.writer.getBaseStream().seek(paddedStart, 0);
                    this.writer.write(recordPage.getTypeByte());
                    this.writer.write(recordPage.getLevel());
                    this.writer.write(recordPage.getEntries().size());
                    this.writer.writeSigned(0);
                    for (RecordEntry entry : recordPage.getEntries()) {
                        // Only the low 32 bits of the page id are stored, in a 64-bit slot, and
                        // parseNodeBlock reads them back as a 32-bit value.
                        this.writer.writeUInt64(entry.getPageId().getPackedValue() & 4294967295L);
                        this.writer.writeUInt64(entry.getPageRef().getRawValue());
                        this.writer.writeUInt64(entry.getNextRef().getRawValue());
                    }
                    this.reader.getBaseStream().seek(-blockSize, 1);
                    crc = ByteArrays.hashBytes(this.reader.readBytes(blockSize));
                    referenceKey = new ObjectRef(this.header.getNextBlockId() + 2L, paddedStart, this.header.getFormatType());
                    break;
                }
                // Too many entries for one block: split into pages of 307 and index them
                IGenericList tree = new List<>();
                // Worked example: 700 entries gives 700 / 307 + 1 = 3 pages holding 307, 307 and
                // 700 - 614 = 86 entries. Each page is indexed under the page id of its first
                // entry.
                int pageCount = recordPage.getEntries().size() / 307 + 1;
                for (int page = 0; page < pageCount; page++) {
                    IGenericList entries = new List<>();
                    int count = page == pageCount - 1 ? recordPage.getEntries().size() - 307 * page : 307;
                    for (int index = page * 307; index < page * 307 + count; index++) {
                        entries.addItem(recordPage.getEntries().get_Item(index));
                    }
                    ObjectRef pageRef = this.writeBlockObject(new RecordPage(entries));
                    tree.addItem(new IndexEntry(recordPage.getEntries().get_Item(page * 307).getPageId().getPackedValue(), pageRef.getObject().getRawValue(), 0));
                }
                // The returned reference is the IndexPage's. Each RecordPage written by the
                // recursion and the IndexPage itself register their own descriptors, because they
                // are types 3 and 4.
                return this.writeBlockObject(new IndexPage(tree));
            }
            case 4: {
                IndexPage indexPage = (IndexPage) indexBlock;
                blockSize = indexPage.getSize();
                paddedSize = computePadding(blockSize);
                long paddedStart = this.allocator.allocate(blockSize + paddedSize + 16);
                this.writer.getBaseStream().seek(paddedStart, 0);
                this.writer.write(indexPage.getTypeByte());
                this.writer.write(indexPage.getLevel());
                this.writer.write(indexPage.getEntries().size());
                this.writer.writeSigned(0);
                for (IndexEntry entry : indexPage.getEntries()) {
                    this.writer.writeUInt64(entry.getPageId().getPackedValue() & 4294967295L);
                    this.writer.writeUInt64(entry.getPageRef().getRawValue());
                }
                this.reader.getBaseStream().seek(-blockSize, 1);
                crc = ByteArrays.hashBytes(this.reader.readBytes(blockSize));
                referenceKey = new ObjectRef(this.header.getNextBlockId() + 2L, paddedStart, this.header.getFormatType());
                break;
            }
            default:
                break;
        }

        // Trailer: zero padding, then the size, a signature from hashTag(file offset, id), the crc
        // and the id.
        if (referenceKey != null) {
            this.writer.write(new byte[paddedSize]);
            indexBlock.setTrailer(new EntryInfo(indexBlock.getSize(), ByteArrays.hashTag(referenceKey.getOffset(), referenceKey.getObject()), crc, referenceKey.getObject()));
            this.writer.write(indexBlock.getTrailer().getSize());
            this.writer.write(indexBlock.getTrailer().getSignature());
            this.writer.write(indexBlock.getTrailer().getCrc());
            this.writeOffset(indexBlock.getTrailer().getBlockRef().getAlignedValue());
            this.advanceOffset();
            // Only RecordPage and IndexPage results are registered in the block tree here; the
            // LeafBlock and ChunkedBlob cases leave that to their callers.
            if (indexBlock.getBlockType() == 3 || indexBlock.getBlockType() == 4) {
                this.addBlockDescriptor(new RecordHeader(referenceKey, blockSize, 2));
            }
        } else {
            // Only an unrecognized type gets here, with blockSize still 0, so this seeks nowhere,
            // writes no bytes and the method returns null.
            this.writer.seek(-blockSize, 1);
            this.writer.write(new byte[blockSize]);
        }

        this.writer.flush();
        return referenceKey;
    }

    /**
     * Allocates the payload plus padding plus the 16-byte trailer and writes the block under id
     * nextBlockId. extended is passed on as writeBlockContent's padded flag, which decides whether
     * the crypt method is applied.
     */
    ObjectRef writeBytesBlock(byte[] value, boolean extended) {
        int paddedSize = value.length + computePadding(value.length) + 16;
        long start = this.allocator.allocate(paddedSize);
        this.writeBlockContent(value, new ObjectRef(this.header.getNextBlockId(), start, this.header.getFormatType()), extended);
        BlockRef blockRef = new BlockRef(this.header.getNextBlockId(), this.header.getFormatType());
        ObjectRef result = new ObjectRef(blockRef.getAlignedValue(), start, this.header.getFormatType());
        this.advanceOffset();
        return result;
    }

    /**
     * Writes the (optionally encoded) data at the reference's offset, followed by zero padding and
     * a trailer of length, signature, crc and id. The padding is computed from the data length,
     * the same way writeBytesBlock sized the allocation.
     */
    void writeBlockContent(byte[] data, ObjectRef objectRef, boolean padded) {
        BlockRef blockRef = objectRef.getObject();
        long startPosition = objectRef.getOffset();
        this.writer.getBaseStream().seek(startPosition, 0);
        if (padded) {
            switch (this.header.getCryptMethod()) {
                case 1:
                    // Crypt method 1 transforms the data forward here; readNodeBlock calls the
                    // same routine with false when reading it back.
                    ByteArrays.transformBlocks(data, true);
                    break;
                case 2:
                    // Method 2 is keyed on the low 32 bits of the block id, the same key
                    // readNodeBlock uses, so a block is readable only under the id it was written
                    // with.
                    ByteArrays.decryptBuffer(data, blockRef.getAlignedValue() & 4294967295L);
                    break;
                default:
                    break;
            }
        }

        // The crc is taken after encoding, so the trailer checksums the bytes as stored.
        long crc = ByteArrays.hashBytes(data);
        this.writer.write(data);
        byte[] padding = new byte[computePadding(Array.boxing(data).getLength())];
        this.writer.write(padding);
        this.writer.write(Array.boxing(data).getLength());
        this.writer.write(ByteArrays.hashTag(startPosition, blockRef));
        this.writer.write(crc);
        this.writeOffset(blockRef.getAlignedValue());
        this.writer.flush();
    }

    /**
     * Keeps the record's node id, data and sub-node references and stores newId in the size field,
     * which the other methods treat as the parent id. The record is built with format type 0.
     */
    void replaceNodeId(PackedIndex oldId, PackedIndex newId) {
        PageEntry item = this.getNodeRecord(oldId);
        this.addNodeRecordToTree(new PageEntry(item.getNodeId(), item.getStart(), item.getEnd().getAlignedValue(), newId, 0));
    }

    /**
     * Both records are read before either is rewritten. Each node keeps its own id and parent but
     * takes the other node's data and sub-node references.
     */
    void swapNodeIds(PackedIndex oldId, PackedIndex newId) {
        PageEntry keyToUpdate = this.getNodeRecord(oldId);
        PageEntry newKey = this.getNodeRecord(newId);
        PageEntry updatedEntry = new PageEntry(oldId, newKey.getStart(), newKey.getEnd().getAlignedValue(), keyToUpdate.getSize(), this.getFormatType());
        PageEntry replacementKey = new PageEntry(newId, keyToUpdate.getStart(), keyToUpdate.getEnd().getAlignedValue(), newKey.getSize(), this.getFormatType());
        this.addNodeRecordToTree(updatedEntry);
        this.addNodeRecordToTree(replacementKey);
    }

    /**
     * The source node is repointed at the target's data block and sub-node block while keeping its
     * parent. The target's data descriptor count goes up because two records now share it; the
     * source's previous blocks are not freed here.
     */
    void relinkNodes(PackedIndex sourceId, PackedIndex targetId) {
        PageEntry sourceEntry = this.getNodeRecord(sourceId);
        PageEntry targetEntry = this.getNodeRecord(targetId);
        RecordHeader targetDescriptor = this.getBlockDescriptor(targetEntry.getStart());
        this.addNodeRecordToTree(new PageEntry(sourceId, targetDescriptor.getObjectRef().getObject(), targetEntry.getEnd().getAlignedValue(), sourceEntry.getSize(), this.getFormatType()));
        this.incrementDescriptor(targetDescriptor);
    }

    /**
     * Issues a new id of nodeType and gives it a record that shares the source node's data block.
     */
    void addNodeRecord(short nodeType, long parentId, long subDataId, long sourceNodeId) {
        this.incrementNodeIndex(nodeType);
        this.copyNodeRecord(sourceNodeId, this.createNodeId(nodeType).getPackedValue(), parentId, subDataId);
    }

    /**
     * The new record shares the source's data block, whose descriptor count is raised to match.
     * Its parent and sub-node reference come from the arguments, not from the source.
     */
    void copyNodeRecord(long sourceNodeId, long nodeId, long parentId, long subDataId) {
        RecordHeader descriptor = this.getBlockDescriptor(this.getNodeRecord(new PackedIndex(sourceNodeId)).getStart());
        this.addRecord(new PageEntry(nodeId, descriptor.getObjectRef().getObject().getAlignedValue(), subDataId, parentId, this.header.getFormatType()));
        this.incrementDescriptor(descriptor);
    }

    /**
     * Inserts a fresh node of type nodeId over an existing data block. The block's reference count
     * is left as it is. dataSize fills the slot that other callers fill with a sub-node
     * reference's aligned value.
     */
    PackedIndex addNodeWithId(BlockRef dataRef, short nodeId, PackedIndex parentId, long dataSize) {
        this.incrementNodeIndex(nodeId);
        PackedIndex index = this.createNodeId(nodeId);
        this.addRecord(new PageEntry(index, dataRef, dataSize, parentId, this.header.getFormatType()));
        return index;
    }

    /**
     * Repoints the record's data to blockRef's descriptor and its sub-node reference to keyRefB,
     * rewrites it, and then releases the old data block. The old block is zero-filled if this
     * record was its only user, or has its count decremented otherwise.
     */
    void updateNodeRecord(PackedIndex packedIndex, BlockRef blockRef, BlockRef keyRefB) {
        RecordHeader newDescriptor = this.getBlockDescriptor(blockRef);
        PageEntry entry = this.getNodeRecord(packedIndex);
        RecordHeader oldDescriptor = this.getBlockDescriptor(entry.getStart());
        entry.setStart(newDescriptor.getObjectRef().getObject());
        entry.setEnd(keyRefB);
        this.addNodeRecordToTree(entry);
        // Sizes are read as unsigned 16-bit values, so the & 0xffff undoes sign extension for
        // sizes of 32768 or more.
        this.tryUpdateBlock(oldDescriptor, oldDescriptor.getSize(), computePadding(oldDescriptor.getSize() & 0xffff));
    }

    /**
     * Inserts a new record through insertEntries, unlike addNodeRecordToTree, which only replaces
     * an existing one. A null source becomes an empty block reference and a null parent becomes 0.
     */
    void addNodeEntry(PackedIndex node, BlockRef source, BlockRef data, PackedIndex parent) {
        BlockRef start = source;
        if (start == null) {
            start = new BlockRef(0L, this.getFormatType());
        }

        PackedIndex p = parent;
        if (p == null) {
            p = new PackedIndex(0L);
        }

        this.addRecord(new PageEntry(node, start, data == null ? 0L : data.getAlignedValue(), p, this.getFormatType()));
    }

    /**
     * Frees the node's data and sub-node blocks and then removes its record from the node tree via
     * setBlockTreeRoot.
     */
    void removeNode(PackedIndex index) {
        PageEntry entry = this.getNodeRecord(index);
        this.freeBlocks(entry.getStart(), entry.getEnd());
        this.setBlockTreeRoot(index.getPackedValue());
    }

    /**
     * Adds nothing. It frees the page and next blocks named by a sub-node entry.
     */
    void addEntryFromItem(RecordEntry item) {
        this.freeBlocks(item.getPageRef(), item.getNextRef());
    }

    /**
     * Repoints the node's data at newData. The old data descriptor is released through
     * replaceDescriptor, and newData is inserted with count 2.
     */
    void updateDescriptor(PackedIndex index, RecordHeader newData) {
        PageEntry entry = this.getNodeRecord(index);
        RecordHeader oldData = this.getBlockDescriptor(entry.getStart());
        entry.setStart(newData.getObjectRef().getObject());
        this.addNodeRecordToTree(entry);
        this.replaceDescriptor(oldData, newData);
    }

    /**
     * Repoints the node's data at newData and inserts newData, leaving the old data descriptor
     * untouched.
     */
    void setDescriptor(PackedIndex index, RecordHeader newData) {
        PageEntry entry = this.getNodeRecord(index);
        entry.setStart(newData.getObjectRef().getObject());
        this.addNodeRecordToTree(entry);
        this.addBlockDescriptor(newData);
    }

    void replaceDescriptor(RecordHeader oldData, RecordHeader newData) {
        this.tryUpdateBlock(oldData, oldData.getSize(), computePadding(oldData.getSize() & 0xffff));
        newData.setRefCount(2);
        this.addBlockDescriptor(newData);
    }

    /**
     * addEntry replaces the leaf entry whose key matches and rewrites the path to the root; a
     * record that is absent is not added. flushPending then frees the superseded pages and records
     * the new root in the header.
     */
    void addNodeRecordToTree(PageEntry record) {
        this.nodeTree.addEntry(record);
        this.nodeTree.flushPending();
    }

    /**
     * Inserts a new descriptor into the block tree; the insert may split pages. The new root is
     * then noted in the header.
     */
    void addBlockDescriptor(RecordHeader recordDescriptor) {
        RecordHeader[] descriptorArray = new RecordHeader[]{recordDescriptor};
        this.blockTree.insertEntries(Array.toGenericList(descriptorArray));
        this.blockTree.flushPending();
    }

    /**
     * Copies the descriptors into a new untyped list so they can be passed to insertEntries as one
     * batch.
     */
    void addBlockDescriptors(IGenericList<RecordHeader> recordDescriptors) {
        IGenericList descriptors = new List<>();
        Iterator iterator = recordDescriptors.iterator();

        while (iterator.hasNext()) {
            descriptors.addItem((RecordHeader) iterator.next());
        }

        this.blockTree.insertEntries(descriptors);
        this.blockTree.flushPending();
    }

    /**
     * Finds the sub-node block of dataKeyRef and reads the entry for nodeId from it. It builds a
     * replacement entry that points at blockRef but keeps the old next reference, and passes that
     * entry and recordEntries to buildChildren.
     */
    void updateEntries(IGenericList<RecordEntry> recordEntries, BlockRef blockRef, PackedIndex dataKeyRef,
                       PackedIndex nodeId) {
        RecordHeader descriptor = this.getBlockDescriptor(this.getNodeRecord(dataKeyRef).getEnd());
        IndexedNodeBuilder nodeBuilder = (IndexedNodeBuilder) this.readBlockObject(descriptor);
        RecordEntry rootItem = nodeBuilder.createNode(nodeId, this);
        RecordEntry newRootEntry = new RecordEntry(rootItem.getPageId().getPackedValue(), blockRef.getRawValue(), rootItem.getNextRef().getRawValue(),
                this.getFormatType());
        nodeBuilder.buildChildren(dataKeyRef, descriptor, newRootEntry, recordEntries, this);
    }

    PstHeader getHeader() {
        return this.header;
    }

    /**
     * Writes the in-memory header fields back to their stored offsets: revision, block and page
     * counters, free-space totals, end of file, the two tree roots and the node counters. It then
     * flushes the allocator and recomputes both header checksums. The checksums must come last,
     * because every earlier write and the allocator's amap-valid flag byte change bytes they
     * cover.
     */
    void writeHeader() {
        if (this.header != null) {
            // The seek goes through the reader, and because both wrappers share one stream it
            // positions the writer's next write.
            this.reader.getBaseStream().seek(40L, 0);
            this.writer.write(this.header.getUnique());
            this.writer.seek(this.header.getNextBlockIdOffset(), 0);
            this.writeOffset(this.header.getNextBlockId());
            this.writer.getBaseStream().seek(this.header.getAmapFreeOffset(), 0);
            this.writer.writeUInt64(this.header.getRoot().getAmapFree());
            this.writer.getBaseStream().seek(this.header.getFileEofOffset(), 0);
            this.writer.writeUInt64(this.header.getRoot().getFileEof());
            this.writer.getBaseStream().seek(this.header.getAmapLastOffset(), 0);
            this.writer.writeUInt64(this.header.getRoot().getAmapLast());
            this.writer.getBaseStream().seek(this.header.getPmapFreeOffset(), 0);
            this.writer.writeUInt64(this.header.getRoot().getPmapFree());
            this.writer.seek(this.header.getNextPageIdOffset(), 0);
            this.writeOffset(this.header.getNextPageId());
            this.writer.seek(this.header.getNodeTreeRootOffset(), 0);
            this.writeBlockRef(this.header.getRoot().getNodeTreeRoot());
            this.writer.seek(this.header.getBlockTreeRootOffset(), 0);
            this.writeBlockRef(this.header.getRoot().getBlockTreeRoot());
            // Each node type's counter sits at the counters' offset plus 4 bytes per type value;
            // for example, type 3 is written 12 bytes past the start.
            Iterator iterator = com.aspose.email.system.Enum.getValues(TypeConverter.typeOf(NodeIdType.class))
                    .iterator();
            while (iterator.hasNext()) {
                long nodeType = (Long) iterator.next();
                this.writer.seek(this.header.getNodeCountersOffset() + 4 * (int) nodeType, 0);
                this.writer.write(this.header.getNodeCounters()[(int) nodeType]);
            }
        }
        this.flushAllocator();
        this.reader.getBaseStream().seek(8L, 0);
        // The partial checksum covers the 471 bytes from offset 8 (up to 479) and is stored at
        // offset 4. The full checksum covers the 516 bytes from offset 8 and is stored at offset
        // 524, right where that range ends.
        long partialCrc = ByteArrays.hashBytes(this.reader.readBytes(471));
        this.writer.seek(4, 0);
        this.writer.write(partialCrc);
        this.writer.flush();
        this.reader.getBaseStream().seek(8L, 0);
        long fullCrc = ByteArrays.hashBytes(this.reader.readBytes(516));
        this.writer.seek(524, 0);
        this.writer.write(fullCrc);
        this.writer.flush();
    }

    /**
     * Bumps the stored revision number when a header exists; it reaches the file only through
     * writeHeader.
     */
    void incrementRevision() {
        if (this.header != null) {
            this.header.setUnique(this.header.getUnique() + 1L);
        }
    }

    /**
     * Counters change only in memory until writeHeader stores them. idx indexes a 32-slot array,
     * so values from 0 to 31 are accepted.
     */
    void incrementNodeIndex(short idx) {
        long[] index = this.header.getNodeCounters();
        ++index[idx];
    }

    @Override
    public void dispose() {
        this.closeStreams(true);
        GcHelper.suppressFinalize(this);
    }

    /**
     * Copies the whole underlying stream from offset 0 in 8192-byte chunks and leaves the stream
     * positioned at its end. Header values still held in memory appear in the copy only if
     * writeHeader ran before this.
     */
    void saveToFile(String fileName) {
        FileStream outPstFile = FileStreamFactory.create(fileName);

        try {
            byte[] buffer = new byte[8192];
            this.reader.getBaseStream().seek(0L, 0);

            int bytesRead;
            while ((bytesRead = this.reader.getBaseStream().read(buffer, 0, buffer.length)) > 0) {
                outPstFile.write(buffer, 0, bytesRead);
            }
        } finally {
            if (outPstFile != null) {
                outPstFile.dispose();
            }

        }

    }

    /**
     * Stores client magic 19795 at offset 8 and, after skipping two bytes, client version 19, and
     * mirrors both values in the in-memory header. The header checksums are refreshed only when
     * writeHeader runs.
     */
    void writeSignature() {
        if (this.header.getVersion() == 36) {
            throw new NotImplementedException();
        } else {
            this.writer.seek(8, 0);
            this.writer.write(19795);
            this.header.setClientMagic(19795);
            this.writer.seek(2, 1);
            this.writer.write(19);
            this.header.setClientVersion(19);
        }
    }

    int getBlockSize(BlockRef id) {
        BaseEntry indexedHolder = (BaseEntry) this.getBlockObject(id);
        return indexedHolder.computeSize(this);
    }

    /**
     * Builds an id from the counter's current value without changing it; callers increment the
     * counter first so each call yields a new id.
     */
    PackedIndex createNodeId(short idx) {
        return new PackedIndex(idx, this.header.getNodeCounters()[idx]);
    }

    void freeBlock(BlockRef id) {
        IndexedHolder indexedHolder = this.getBlockObject(id);
        indexedHolder.free(this);
    }

    /**
     * A key with no descriptor is ignored. Otherwise the block is parsed to get its trailer size
     * and padding, and the descriptor is released through tryUpdateBlock.
     */
    void removeBlockDescriptor(BlockRef key) {
        RecordHeader descriptor = this.getBlockDescriptor(key);
        if (descriptor != null) {
            IndexedHolder indexedHolder = this.readBlockObject(descriptor);
            this.tryUpdateBlock(descriptor, indexedHolder.getTrailer().getSize(), indexedHolder.getPadding());
        }

    }

    /**
     * Releases one user of a block. A count above 2 (read as 16-bit) is only decremented, and the
     * result is false. Otherwise the descriptor is removed from the block tree, the space is
     * marked free and the bytes are zeroed, and the result is true. Example: size 100 with padding
     * 12 releases 100 + 12 + 16 = 128 bytes, which is two map bits.
     */
    boolean tryUpdateBlock(RecordHeader descriptor, int size, int offset) {
        if ((descriptor.getRefCount() & 0xffff) > 2) {
            this.decrementDescriptor(descriptor);
            return false;
        }
        // Despite the name of the helper, this removes the descriptor's entry from the block tree.
        this.setNodeTreeRoot(descriptor.getObjectRef().getObject().getAlignedValue());
        this.allocator.reserveSpace((size & 0xffff) + offset + 16, descriptor.getObjectRef().getOffset());
        this.writer.getBaseStream().seek(descriptor.getObjectRef().getOffset(), 0);
        ZeroFiller.fillStreamZeros(this.writer.getBaseStream(), (size & 0xffff) + offset + 16);
        return true;
    }

    /**
     * Read-only files have no allocator, so there is nothing to flush.
     */
    private void flushAllocator() {
        if (this.allocator != null) {
            this.allocator.flush();
        }

    }

    // Number of bytes that pad a block and its 16-byte trailer up to a multiple of 64.
    private static int computePadding(int size) {
        return DecimalValue.toInt32(DecimalValue.multiply(MathHelper.ceiling(DecimalValue.divide(DecimalValue.fromInt32(size + 16),
                new DecimalValue(StringDecoder.decode(new byte[]{}))).getValue()), DecimalValue.fromInt32(64))) - (size + 16);
    }

    /**
     * With releaseAll set, pending output is flushed and copied to outputStream if one is set, and
     * both wrappers are closed; either way the fields are cleared so later calls see no streams.
     */
    private void closeStreams(boolean releaseAll) {
        if (releaseAll) {
            if (this.writer != null && this.outputStream != null) {
                this.writer.flush();
                StreamCallbackHelper.copyTo(this.writer.getBaseStream(), this.outputStream);
            }

            if (this.reader != null) {
                this.reader.close();
            }

            if (this.writer != null) {
                this.writer.close();
            }
        }

        this.reader = null;
        this.writer = null;
    }

    private BinaryStreamReader getReader() {
        return this.reader;
    }

    private BinaryStreamWriter getWriter() {
        return this.writer;
    }

    /**
     * Parses the header from the stream's current position, so the stream must be at the start of
     * the file. Reader and writer objects that already exist are reused. Both tree roots are read
     * and checked right away, so a corrupt root makes the constructor fail and clean up.
     */
    private void initializeFrom(Stream pstData) {
        if (pstData == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (!pstData.canRead()) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else {
            if (this.reader == null) {
                this.reader = new BinaryStreamReader(pstData);
            }

            if (pstData.canWrite() && this.writer == null) {
                this.writer = new BinaryStreamWriter(pstData);
            }

            this.header = this.readHeader();
            MailboxEntry mailboxEntry = this.header.getRoot();
            this.blockTree = new PageTree(this, mailboxEntry.getBlockTreeRoot());
            this.nodeTree = new PageTree(this, mailboxEntry.getNodeTreeRoot());
            if (pstData.canWrite()) {
                this.allocator = new PageAllocator(this);
            }

        }
    }

    /**
     * Writes a fixed-size page at offset 16896: 119 slots for format 0 or 120 for format 1, with
     * only the first slot non-zero. The trailer at the end records 16896 as the page's own
     * position.
     */
    private void writeLeadingPage(int formatType) {
        this.writer.write((byte) 0);
        this.writer.write((byte) 1);
        this.writer.write(0);
        this.writer.writeSigned(1);
        int index = formatType == 0 ? 119 : 120;

        for (int i = 0; i < index; ++i) {
            if (i == 0) {
                this.writer.write(4160749568L);
            } else {
                this.writer.writeSigned(0);
            }
        }

        byte[] zeroPadding = new byte[12];
        this.writer.write(zeroPadding);
        this.writer.write((byte) -122);
        this.writer.write((byte) -122);
        this.writer.write(0);
        this.writer.writeSigned(0);
        if (formatType == 0) {
            this.writer.writeUInt64(16896L);
        } else {
            this.writer.write(16896L);
        }

    }

    /**
     * Writes one 512-byte map page at the current position. In format 1 the 496 data bytes get 4
     * leading zero bytes, which readAllocationPage skips. The trailer holds the page type twice, a
     * zero signature, the checksum of the data and the page's own offset.
     */
    private void writePageTrailer(int pageType, int formatType) {
        long offset = this.writer.getBaseStream().getPosition();
        byte[] data = new byte[496];

        // The 0xFF bytes mark map slots as used; when a header exists, each such page also takes
        // 512 bytes off the free-space total.
        if (pageType == 132) {
            data[0] = -1;
            data[1] = -1;
            if (this.header != null) {
                this.header.getRoot().setAmapFree(this.header.getRoot().getAmapFree() - 512L);
            }
        }

        if (pageType == 131) {
            for (int i = 0; i < data.length; ++i) {
                data[i] = -1;
            }

            if (this.header != null) {
                this.header.getRoot().setAmapFree(this.header.getRoot().getAmapFree() - 512L);
            }
        }

        if (formatType == 1) {
            data = ByteArrays.concat(new byte[4], data);
        }

        long checksum = ByteArrays.hashBytes(data);
        this.writer.write(data);
        this.writer.write((byte) pageType);
        this.writer.write((byte) pageType);
        this.writer.write(0);
        this.writer.write(checksum);
        if (formatType == 0) {
            this.writer.writeUInt64(offset);
        } else {
            this.writer.write(offset);
        }

    }

    /**
     * The values follow the order readBTreeRoot reads them: end of file, last map page, free bytes
     * and pmap free, then both tree roots as zeros. For format 0, 271360 is the end after
     * creation, 17408 is allocation page 0 and 252928 is the zero-filled span. The final 2 is the
     * amap-valid byte, which PageAllocator.allocate requires to be non-zero.
     */
    private void writeRootSection(int formatType) {
        this.writer.writeSigned(0);
        if (formatType == 0) {
            this.writer.writeUInt64(271360L);
            this.writer.writeUInt64(17408L);
            this.writer.writeUInt64(252928L);
            this.writer.writeUInt64(0L);
            this.writer.write(DecimalValue.fromInt32(0).getValue());
            this.writer.write(DecimalValue.fromInt32(0).getValue());
        } else {
            this.writer.write(271360L);
            this.writer.write(17408L);
            this.writer.write(241536L);
            this.writer.write(0L);
            this.writer.writeUInt64(0L);
            this.writer.writeUInt64(0L);
        }

        this.writer.write((byte) 2);
        this.writer.write((byte) 0);
        this.writer.write(0);
    }

    /**
     * Writes the header in the order readHeader parses it. The two checksum slots are written as
     * zero and are filled in later by writeHeader.
     */
    private void writeFileHeader(int formatType) {
        if (this.writer.getBaseStream().getPosition() != 0L) {
            this.writer.seek(0, 0);
        }

        this.writer.writeSigned(1313096225);
        this.writer.writeSigned(0);
        this.writer.write(19795);
        this.writer.write(formatType == 0 ? 23 : 15);
        this.writer.write(19);
        this.writer.write((byte) 1);
        this.writer.write((byte) 1);
        this.writer.writeUInt64(0L);
        if (formatType == 0) {
            this.writer.writeUInt64(4294967300L);
            this.writer.writeUInt64(2L);
        } else {
            this.writer.write(4L);
            this.writer.write(2L);
        }

        this.writer.writeSigned(0);

        // Initial values for the 32 node counters that readHeader loads: 1024 each, except slots
        // 3, 4 and 8.
        for (int i = 0; i < 32; ++i) {
            switch (i) {
                case 3:
                    this.writer.writeSigned(16384);
                    break;
                case 4:
                    this.writer.writeSigned(65536);
                    break;
                case 8:
                    this.writer.writeSigned(32768);
                    break;
                default:
                    this.writer.writeSigned(1024);
                    break;
            }
        }

        if (formatType == 0) {
            this.writer.writeSigned(0L);
        }

        this.writeRootSection(formatType);
        if (formatType == 0) {
            this.writer.writeSigned(0);
        }

        // Fills the two 128-byte regions that readHeader reads and discards after the root
        // section.
        for (int i = 0; i < 64; ++i) {
            this.writer.write(4294967295L);
        }

        // The sentinel comes first. The byte after it is what readHeader stores as the crypt
        // method, so newly created files use method 1 and writeBlockContent transforms their raw
        // blocks.
        this.writer.write((byte) -128);
        this.writer.write((byte) 1);
        this.writer.write(0);
        if (formatType == 0) {
            this.writer.writeUInt64(4L);
            this.writer.writeSigned(0);
        } else {
            this.writer.writeSigned(0L);
            this.writer.writeSigned(0);
        }

        for (int i = 0; i < 9; ++i) {
            this.writer.writeSigned(0);
        }

    }

    /**
     * Parses the header sequentially from the current position. Format 0 reads the next block id
     * late (after the crypt method), while format 1 reads it early. validate may move the stream,
     * so the position just past the header is saved and restored; an invalid header throws.
     */
    private PstHeader readHeader() {
        PstHeader pstHeader = new PstHeader();
        pstHeader.setMagic(this.reader.readUInt32());
        pstHeader.setPartialCrc(this.reader.readUInt32());
        pstHeader.setClientMagic(this.reader.readUInt16());
        pstHeader.setVersion(this.reader.readUInt16());
        pstHeader.setClientVersion(this.reader.readUInt16());
        pstHeader.setPlatformCreate(this.reader.readByte());
        pstHeader.setPlatformAccess(this.reader.readByte());
        // Two 32-bit fields that are read and not kept.
        this.reader.readUInt32();
        this.reader.readUInt32();
        if (pstHeader.getFormatType() == 0) {
            pstHeader.setUnusedBlockId(this.reader.readUInt64());
        } else {
            pstHeader.setNextBlockId(this.reader.readUInt32());
        }

        pstHeader.setNextPageId(pstHeader.getFormatType() == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 4294967295L);
        pstHeader.setUnique(this.reader.readUInt32());
        pstHeader.setNodeCounters(new long[32]);

        for (int i = 0; i < 32; ++i) {
            pstHeader.getNodeCounters()[i] = this.reader.readUInt32();
        }

        if (pstHeader.getFormatType() == 0) {
            this.reader.readUInt64();
            pstHeader.setRoot(this.readBTreeRoot(pstHeader.getFormatType()));
            pstHeader.setAlign(this.reader.readUInt32());
            this.reader.readBytes(128);
            this.reader.readBytes(128);
            pstHeader.setSentinel(this.reader.readByte());
            // The crypt method is kept as an unsigned byte so that values above 127 do not turn
            // negative.
            pstHeader.setCryptMethod(this.reader.readByte() & 255);
            this.reader.readUInt16();
            pstHeader.setNextBlockId(this.reader.readUInt64());
            pstHeader.setFullCrc(this.reader.readUInt32());
            this.reader.readBytes(3);
            this.reader.readByte();
            this.reader.readBytes(32);
        } else {
            pstHeader.setRoot(this.readBTreeRoot(pstHeader.getFormatType()));
            this.reader.readBytes(128);
            this.reader.readBytes(128);
            pstHeader.setSentinel(this.reader.readByte());
            pstHeader.setCryptMethod(this.reader.readByte() & 255);
            this.reader.readUInt16();
            this.reader.readUInt16();
            this.reader.readBytes(8);
            this.reader.readUInt32();
            this.reader.readBytes(3);
            this.reader.readByte();
            this.reader.readBytes(32);
        }

        long crcOffset = this.reader.getBaseStream().getPosition();
        if (!pstHeader.validate(this.reader)) {
            throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
        } else {
            this.reader.getBaseStream().seek(crcOffset, 0);
            return pstHeader;
        }
    }

    private BlockRef readDataId() {
        return new BlockRef(this.readFileOffset(), this.header.getFormatType());
    }

    /**
     * The width of a file offset follows the format: 64 bits for type 0, and for type 1 an
     * unsigned 32-bit value masked to stay non-negative.
     */
    private long readFileOffset() {
        return this.header.getFormatType() == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 4294967295L;
    }

    /**
     * Reads the root section. The stream positions of the free-space field and the amap-valid byte
     * are recorded so those fields can later be rewritten in place.
     */
    private MailboxEntry readBTreeRoot(int ansiFormatType) {
        MailboxEntry root = new MailboxEntry();
        this.reader.readUInt32();
        root.setFileEof(ansiFormatType == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 4294967295L);
        root.setAmapLast(ansiFormatType == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 4294967295L);
        root.setAmapFreeOffset(this.reader.getBaseStream().getPosition());
        root.setAmapFree(ansiFormatType == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 4294967295L);
        root.setPmapFree(ansiFormatType == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 4294967295L);
        long value = ansiFormatType == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 4294967295L;
        long val = ansiFormatType == 0 ? this.reader.readInt64() : this.reader.readInt32();
        root.setNodeTreeRoot(new ObjectRef(value, val, ansiFormatType));
        long valRef = ansiFormatType == 0 ? this.reader.readUInt64() : this.reader.readUInt32() & 4294967295L;
        long valOffset = ansiFormatType == 0 ? this.reader.readInt64() : this.reader.readInt32();
        root.setBlockTreeRoot(new ObjectRef(valRef, valOffset, ansiFormatType));
        root.setAmapValidOffset(this.reader.getBaseStream().getPosition());
        root.setAmapValid(this.reader.readByte() & 255);
        this.reader.readByte();
        this.reader.readUInt16();
        return root;
    }

    /**
     * Reads a map or tree page trailer. Format 0 stores the crc before the id and format 1 stores
     * the id first, matching the order writeMapPage uses.
     */
    private AllocationMap readBlockHeader() {
        AllocationMap map = new AllocationMap();
        map.setPageType(this.reader.readByte() & 255);
        this.reader.readByte();
        map.setSignature(this.reader.readUInt16());
        if (this.header.getFormatType() == 0) {
            map.setCrc(this.reader.readUInt32());
            map.setBlockRef(this.readDataId());
        } else {
            map.setBlockRef(this.readDataId());
            map.setCrc(this.reader.readUInt32());
        }

        return map;
    }

    /**
     * Same field-order rule as the page trailer: format 0 puts the crc before the block id, and
     * format 1 puts it after.
     */
    private EntryInfo readBlockTrailer() {
        int blockSize = this.reader.readUInt16();
        int signature = this.reader.readUInt16();
        long crc;
        BlockRef ref;
        if (this.header.getFormatType() == 0) {
            crc = this.reader.readUInt32();
            ref = this.readDataId();
        } else {
            ref = this.readDataId();
            crc = this.reader.readUInt32();
        }

        return new EntryInfo(blockSize, signature, crc, ref);
    }

    /**
     * Reads a raw data block at the current position, reverses the crypt method, skips padding and
     * reads the trailer. The padding fills payload plus trailer (16 bytes in format 0, 12 in
     * format 1) to a multiple of 64. Example: size 100 in format 0 gives 116, so the padding is
     * 12; in format 1 it gives 112, so the padding is 16.
     */
    private DataBlock2 readNodeBlock(RecordHeader pair) {
        byte[] data = this.reader.readBytes(pair.getSize() & 0xffff);
        if (this.header.getCryptMethod() == 1) {
            ByteArrays.transformBlocks(data, false);
        } else if (this.header.getCryptMethod() == 2) {
            ByteArrays.decryptBuffer(data, pair.getObjectRef().getObject().getAlignedValue() & 4294967295L);
        }

        int offset = this.getFormatType() == 0 ? 16 : 12;
        int padding = ((pair.getSize() & 0xffff) + offset) % 64 != 0
                ? (((pair.getSize() & 0xffff) + offset) / 64 + 1) * 64 - ((pair.getSize() & 0xffff) + offset) : 0;

        this.reader.readBytes(padding);
        EntryInfo entryInfo = this.readBlockTrailer();
        return new DataBlock2(data, padding, entryInfo);
    }

    /**
     * Used when a descriptor's stored size is below its uncompressed size. The stored bytes are
     * run through InflatingStream and one read fills a buffer of the uncompressed size.
     */
    private byte[] decryptBytes(byte[] src, int size) {
        MemoryStream mStream = new MemoryStream(src);
        byte[] result;
        try {
            InflatingStream permutationStream = new InflatingStream(mStream, 1, true);
            try {
                byte[] b = new byte[size];
                permutationStream.read(b, 0, b.length);
                result = b;
            } finally {
                permutationStream.dispose();
            }
        } finally {
            mStream.dispose();
        }
        return result;
    }

    private IndexedHolder getNodeBlock(PackedIndex packedIndex) {
        PageEntry nodeRecord = this.getNodeRecord(packedIndex);
        BlockRef dataRef = nodeRecord.getStart();
        return this.getBlockObject(dataRef);
    }

    /**
     * The buffer layout is the type byte, the level byte, a 16-bit entry count at offset 2, a
     * 32-bit total size at offset 4, and then the references from offset 8. Each reference is 8
     * bytes in format 0 and 4 bytes in format 1.
     */
    private LeafBlock parseDataBlock(RecordHeader descriptor, byte[] buffer) {
        LeafBlock dataBlock = new LeafBlock();
        dataBlock.setEntryCount(BitConverter.toUInt16(buffer, 2));
        dataBlock.setTotalSize(BitConverter.toUInt32(buffer, 4));
        // The range is checked before the loop, so a count larger than the buffer fails as
        // FileCorruptedException rather than as an index error. For example, 3 entries in format 0
        // need 8 + 24 = 32 bytes.
        checkEntryRange(buffer, 8, dataBlock.getEntryCount(), this.header.getFormatType() == 0 ? 8 : 4);
        int index;
        if (this.header.getFormatType() == 0) {
            for (index = 0; index < dataBlock.getEntryCount(); ++index) {
                dataBlock.getBlockRefs().addItem(new BlockRef(BitConverter.toUInt64(buffer, 8 + index * 8), 0));
            }
        } else if (this.header.getFormatType() == 1) {
            for (index = 0; index < dataBlock.getEntryCount(); ++index) {
                dataBlock.getBlockRefs().addItem(new BlockRef(BitConverter.toUInt32(buffer, 8 + index * 4), 1));
            }
        }

        dataBlock.setPadding(this.computeBlockPadding(descriptor));
        this.reader.readBytes(dataBlock.getPadding());
        EntryInfo signature = this.readBlockTrailer();
        dataBlock.setTrailer(signature);
        return dataBlock;
    }

    /**
     * Same layout and range check as parseDataBlock; only the resulting block type differs.
     */
    private ChunkedBlob parseIndexBlock(RecordHeader descriptor, byte[] buffer) {
        ChunkedBlob indexBlock = new ChunkedBlob();
        indexBlock.setEntryCount(BitConverter.toUInt16(buffer, 2));
        indexBlock.setTotalSize(BitConverter.toUInt32(buffer, 4));
        checkEntryRange(buffer, 8, indexBlock.getEntryCount(), this.header.getFormatType() == 0 ? 8 : 4);
        int index;
        if (this.header.getFormatType() == 0) {
            for (index = 0; index < indexBlock.getEntryCount(); ++index) {
                indexBlock.getBlockRefs().addItem(new BlockRef(BitConverter.toUInt64(buffer, 8 + index * 8), 0));
            }
        } else if (this.header.getFormatType() == 1) {
            for (index = 0; index < indexBlock.getEntryCount(); ++index) {
                indexBlock.getBlockRefs().addItem(new BlockRef(BitConverter.toUInt32(buffer, 8 + index * 4), 1));
            }
        }

        indexBlock.setPadding(this.computeBlockPadding(descriptor));
        this.reader.readBytes(indexBlock.getPadding());
        EntryInfo signature = this.readBlockTrailer();
        indexBlock.setTrailer(signature);
        return indexBlock;
    }

    /**
     * Computed in long so that a large count times the entry size cannot overflow before the
     * comparison.
     */
    private static void checkEntryRange(byte[] buffer, int start, int count, int entrySize) {
        if ((long) start + (long) count * entrySize > buffer.length) {
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Plain descriptors pad size + 16 up to a multiple of 64; extended descriptors pad size + 24
     * up to a multiple of 512. Examples: plain size 100 gives 116, so 12 bytes; extended size 1001
     * gives 1025, so 1536 - 1025 = 511 bytes; extended size 1000 gives exactly 1024, so 0.
     */
    private int computeBlockPadding(RecordHeader descriptor) {
        if (TypeConverter.asType(descriptor, ExtendedRecordHeader.class) == null) {
            if (((descriptor.getSize() & 0xffff) + 16) % 64 != 0) {
                return (((descriptor.getSize() & 0xffff) + 16) / 64 + 1) * 64 - ((descriptor.getSize() & 0xffff) + 16);
            }
        } else if (((descriptor.getSize() & 0xffff) + 16 + 8) % 512 != 0) {
            return (((descriptor.getSize() & 0xffff) + 16 + 8) / 512 + 1) * 512 - ((descriptor.getSize() & 0xffff) + 16 + 8);
        }

        return 0;
    }

    /**
     * Format 0 entries are 24 bytes starting at offset 8: a 32-bit id, then two 64-bit references
     * at +8 and +16. Format 1 entries are 12 bytes starting at offset 4, each field 32 bits.
     */
    private RecordPage parseNodeBlock(RecordHeader descriptor, byte[] buffer) {
        RecordPage nodeBlock = new RecordPage();
        nodeBlock.setEntryCount(BitConverter.toUInt16(buffer, 2));
        if (this.header.getFormatType() == 0) {
            checkEntryRange(buffer, 8, nodeBlock.getEntryCount(), 24);
        } else if (this.header.getFormatType() == 1) {
            checkEntryRange(buffer, 4, nodeBlock.getEntryCount(), 12);
        }
        int index;
        long recordId;
        long recordSize;
        long numberOfSubRecords;
        if (this.header.getFormatType() == 0) {
            for (index = 0; index < nodeBlock.getEntryCount(); ++index) {
                recordId = BitConverter.toUInt32(buffer, 8 + index * 24);
                recordSize = BitConverter.toUInt64(buffer, 16 + index * 24);
                numberOfSubRecords = BitConverter.toUInt64(buffer, 24 + index * 24);
                nodeBlock.addEntry(new RecordEntry(recordId, recordSize, numberOfSubRecords, 0));
            }
        } else if (this.header.getFormatType() == 1) {
            for (index = 0; index < nodeBlock.getEntryCount(); ++index) {
                recordId = BitConverter.toUInt32(buffer, 4 + index * 12);
                recordSize = BitConverter.toUInt32(buffer, 8 + index * 12);
                numberOfSubRecords = BitConverter.toUInt32(buffer, 12 + index * 12);
                nodeBlock.addEntry(new RecordEntry(recordId, recordSize, numberOfSubRecords, 1));
            }
        }

        nodeBlock.setPadding(this.computeBlockPadding(descriptor));
        this.reader.readBytes(nodeBlock.getPadding());
        EntryInfo trailer = this.readBlockTrailer();
        nodeBlock.setTrailer(trailer);
        return nodeBlock;
    }

    /**
     * Index entries pair a 32-bit id with a block id. They take 16 bytes from offset 8 in format 0
     * and 8 bytes from offset 4 in format 1.
     */
    private IndexPage parseIndexNodeBlock(RecordHeader descriptor, byte[] buffer) {
        IndexPage indexNodeBlock = new IndexPage();
        indexNodeBlock.setEntryCount(BitConverter.toUInt16(buffer, 2));
        if (this.header.getFormatType() == 0) {
            checkEntryRange(buffer, 8, indexNodeBlock.getEntryCount(), 16);
        } else {
            checkEntryRange(buffer, 4, indexNodeBlock.getEntryCount(), 8);
        }

        for (int index = 0; index < indexNodeBlock.getEntryCount(); ++index) {
            long recordId;
            long dataBlockId;
            if (this.header.getFormatType() == 0) {
                recordId = BitConverter.toUInt32(buffer, 8 + index * 16);
                dataBlockId = BitConverter.toUInt64(buffer, 16 + index * 16);
            } else {
                recordId = BitConverter.toUInt32(buffer, 4 + index * 8);
                dataBlockId = BitConverter.toUInt32(buffer, 8 + index * 8);
            }

            indexNodeBlock.addEntry(new IndexEntry(recordId, dataBlockId, this.header.getFormatType()));
        }

        indexNodeBlock.setPadding(this.computeBlockPadding(descriptor));
        this.reader.readBytes(indexNodeBlock.getPadding());
        EntryInfo signature = this.readBlockTrailer();
        indexNodeBlock.setTrailer(signature);
        return indexNodeBlock;
    }

    /**
     * Writes an id or offset at the width readFileOffset expects for the current format.
     */
    private void writeOffset(long offset) {
        if (this.header.getFormatType() == 0) {
            this.writer.writeUInt64(offset);
        } else {
            this.writer.write(offset);
        }

    }

    private void writeSize(long size) {
        if (this.header.getFormatType() == 0) {
            this.writer.writeSigned(size);
        } else {
            this.writer.writeSigned((int) size);
        }

    }

    /**
     * Writes an (id, offset) pair at the format's width, in the order readBTreeRoot reads the tree
     * roots.
     */
    private void writeBlockRef(ObjectRef keyRef) {
        if (this.header.getFormatType() == 0) {
            this.writer.writeUInt64(keyRef.getObject().getAlignedValue());
            this.writer.writeSigned(keyRef.getOffset());
        } else {
            this.writer.writeSigned((int) keyRef.getObject().getAlignedValue());
            this.writer.writeSigned((int) keyRef.getOffset());
        }

    }

    /**
     * Block ids advance in steps of 4, so a counter of 4 becomes 8 after one block.
     */
    private void advanceOffset() {
        this.header.setNextBlockId(this.header.getNextBlockId() + 4L);
    }

    /**
     * Reads a block described by an extended descriptor, inflating it when the stored size is
     * smaller than the uncompressed size. Padding brings size + 24 up to a multiple of 512, as in
     * computeBlockPadding.
     */
    private DataBlock2 readDataBlock(ExtendedRecordHeader entry) {
        byte[] block = this.reader.readBytes(entry.getSize() & 0xffff);
        int headerSize = 16;
        byte[] data = entry.getSize() < entry.getUncompressedSize() ? this.decryptBytes(block, entry.getUncompressedSize() & 0xffff) : block;
        int padding = ((entry.getSize() & 0xffff) + headerSize + 8) % 512 != 0
                ? (((entry.getSize() & 0xffff) + headerSize + 8) / 512 + 1) * 512 - ((entry.getSize() & 0xffff) + headerSize + 8) : 0;

        this.reader.readBytes(padding);
        EntryInfo entryInfo = this.readBlockTrailer();
        return new DataBlock2(data, padding, entryInfo);
    }

    /**
     * Seeks to the block and branches on the descriptor kind and on whether the id is internal.
     * Non-internal ids are raw data blocks. Internal ones are structural blocks chosen by their
     * first two bytes: (1,1) LeafBlock, (1,2) ChunkedBlob, (2,0) RecordPage, (2,1) IndexPage; any
     * other pair returns null.
     */
    private IndexedHolder readBlockObject(RecordHeader entry) {
        this.reader.getBaseStream().seek(entry.getObjectRef().getOffset(), 0);
        ExtendedRecordHeader extendedEntry = TypeConverter.asType(entry, ExtendedRecordHeader.class);
        byte[] result;
        if (extendedEntry != null) {
            if (!entry.getObjectRef().getObject().isInternal()) {
                return this.readDataBlock(extendedEntry);
            }
            byte[] block = this.reader.readBytes(entry.getSize() & 0xffff);
            result = extendedEntry.getSize() < extendedEntry.getUncompressedSize() ? this.decryptBytes(block, extendedEntry.getUncompressedSize() & 0xffff) : block;
        } else {
            if (!entry.getObjectRef().getObject().isInternal()) {
                return this.readNodeBlock(entry);
            }
            result = this.reader.readBytes(entry.getSize() & 0xffff);
        }

        // Every structural layout begins with an 8-byte header, so anything shorter is reported as
        // corrupt before the first two bytes are inspected.
        if (result.length < 8) {
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
        }
        byte blockSig = result[0];
        byte signature = result[1];
        if (blockSig == 1) {
            if (signature == 1) {
                return this.parseDataBlock(entry, result);
            }
            if (signature == 2) {
                return this.parseIndexBlock(entry, result);
            }
        } else if (blockSig == 2) {
            if (signature == 0) {
                return this.parseNodeBlock(entry, result);
            }
            if (signature == 1) {
                return this.parseIndexNodeBlock(entry, result);
            }
        }

        return null;
    }

    /**
     * Removes the entry with this key from the block tree and records the new root in the header.
     */
    private void setNodeTreeRoot(long rootOffset) {
        this.blockTree.removeEntry(rootOffset);
        this.blockTree.flushPending();
    }

    /**
     * Removes the entry with this key from the node tree and records the new root in the header.
     */
    private void setBlockTreeRoot(long offset) {
        this.nodeTree.removeEntry(offset);
        this.nodeTree.flushPending();
    }

    /**
     * The count changes in memory, and the descriptor then replaces its existing block-tree entry;
     * nothing is inserted.
     */
    private void incrementDescriptor(RecordHeader descriptor) {
        descriptor.setRefCount(descriptor.getRefCount() + 1);
        this.writeDescriptor(descriptor);
    }

    private void decrementDescriptor(RecordHeader descriptor) {
        descriptor.setRefCount(descriptor.getRefCount() - 1);
        this.writeDescriptor(descriptor);
    }

    private void writeDescriptor(RecordHeader descriptor) {
        this.blockTree.addEntry(descriptor);
        this.blockTree.flushPending();
    }

    /**
     * Inserts a new node record, where addNodeRecordToTree only replaces one.
     */
    private void addRecord(PageEntry recordKey) {
        PageEntry[] keyArray = new PageEntry[]{recordKey};
        this.nodeTree.insertEntries(Array.toGenericList(keyArray));
        this.nodeTree.flushPending();
    }

    /**
     * The start block is always freed; the end block is freed only when it is non-null with a
     * non-zero aligned value.
     */
    private void freeBlocks(BlockRef startId, BlockRef endId) {
        this.getBlockObject(startId).free(this);
        if (endId != null && endId.getAlignedValue() != 0L) {
            this.getBlockObject(endId).free(this);
        }

    }

    /**
     * A B-tree over 512-byte pages, where level 0 holds leaf entries and higher levels hold branch
     * entries. Every change writes new copies of the pages along the path and queues the old
     * offsets in freedPages. flushPending releases that space and stores rootRef in the header. A
     * path is a map from level to page, built from the root down by getPath.
     */
    private static class PageTree {
        private final BinaryStreamReader reader;
        private final BinaryStreamWriter writer;
        private final PstFile owner;
        /**
         * Offsets of superseded pages; flushPending gives each one back to the allocator as 512
         * bytes.
         */
        private final List<Long> freedPages = new List<>();
        /**
         * The root page is cached and re-read after every change, so later lookups and getPath see
         * the latest tree.
         */
        private BTreePage rootPage;
        private ObjectRef rootRef;

        /**
         * Starts a new, empty tree of the given page type.
         */
        public PageTree(PstFile owner, int pageType) {
            this.owner = owner;
            reader = owner.getReader();
            writer = owner.getWriter();
            createEmptyTree(pageType);
        }

        /**
         * Opens an existing tree. The root page is read and validated immediately.
         */
        public PageTree(PstFile owner, ObjectRef rootRef) {
            this.owner = owner;
            reader = owner.getReader();
            writer = owner.getWriter();
            this.rootRef = rootRef;
            rootPage = readPage(rootRef);
        }

        public BTreeEntry findItem(long key) {
            return findInPage(rootPage, key);
        }

        public void removeEntry(long key) {
            if (owner.header.getVersion() == 36) {
                throw new NotImplementedException();
            }
            removeFromPath(getPath(key), key);
        }

        /**
         * Inserts each entry by walking its path from the leaf upward. A page that still fits is
         * rewritten, and its parent's branch is repointed from the old page id to the new copy. A
         * page that overflows splits in half, and a branch for the right half goes into the
         * parent. The root is re-read after each entry so the next path reflects earlier inserts.
         */
        void insertEntries(IGenericList<BTreeEntry> entries) {
            if (owner.header.getVersion() == 36) {
                throw new NotImplementedException();
            }
            int pageType = rootPage.getTrailer().getPageType();
            for (int i = 0; i < entries.size(); i++) {
                Dictionary path = getPath(entries.get_Item(i).getSortKey());
                boolean fits = false;
                ObjectRef newRef = null;
                ObjectRef splitRef = null;
                BlockRef previousRef = null;
                BTreeBranchEntry splitEntry = null;
                // level counts up from the leaf, since the path map is keyed by page level.
                for (byte level = 0; (level & 0xff) < path.size(); level++) {
                    BTreePage page = (BTreePage) path.get_Item(level);
                    // Once a lower page fits, each higher page only needs the branch that pointed
                    // at the replaced child changed and the page rewritten.
                    if (fits) {
                        int count = page.getEntryCount() & 0xff;
                        for (int j = 0; j < count; j++) {
                            BTreeBranchEntry branch = (BTreeBranchEntry) page.getEntries().get_Item(j);
                            if (branch.getChildRef().getObject().getRawValue() == previousRef.getRawValue()) {
                                branch.setChildRef(newRef);
                                break;
                            }
                        }
                        newRef = writePage(page);
                        freedPages.addItem(page.getRef().getOffset());
                    } else {
                        // After a split below, the branch that pointed at the split page is
                        // repointed to the left half before the new right-half branch is inserted.
                        if (splitRef != null) {
                            int count = page.getEntryCount() & 0xff;
                            for (int j = 0; j < count; j++) {
                                BTreeBranchEntry branch = (BTreeBranchEntry) page.getEntries().get_Item(j);
                                if (branch.getChildRef().getObject().getRawValue() == previousRef.getRawValue()) {
                                    branch.setChildRef(newRef);
                                    break;
                                }
                            }
                        }
                        if ((level & 0xff) == 0) {
                            // Leaf level: add consecutive entries that land on the same leaf
                            do {
                                fits = insertIntoPage(page, entries.get_Item(i));
                                i++;
                            } while (fits && i < entries.size() && isSamePath(entries.get_Item(i).getSortKey(), path));
                            // The batch loop advances i one past the last entry it inserted, so it
                            // steps back once for the outer loop's increment. Example: entries 0
                            // to 2 sharing a leaf leave i at 3, then 2, and the outer loop resumes
                            // at 3.
                            i--;
                        } else {
                            fits = insertIntoPage(page, splitEntry);
                        }
                        // insertIntoPage adds the entry before checking capacity, so an
                        // overflowing page holds one entry over its maximum when it is split.
                        if (fits) {
                            newRef = writePage(page);
                            freedPages.addItem(page.getRef().getOffset());
                        } else {
                            // Splits by count: with 21 entries, the first 21 / 2 = 10 go left and
                            // 11 go right. The right half's first key becomes the key of the
                            // branch handed to the parent.
                            BTreePage leftPage = new BTreePage(pageType, level, owner.getFormatType());
                            BTreePage rightPage = new BTreePage(pageType, level, owner.getFormatType());
                            int count = page.getEntryCount() & 0xff;
                            for (int j = 0; j < count; j++) {
                                if (j < count / 2) {
                                    leftPage.getEntries().addItem(page.getEntries().get_Item(j));
                                } else {
                                    rightPage.getEntries().addItem(page.getEntries().get_Item(j));
                                }
                            }
                            newRef = writePage(leftPage);
                            freedPages.addItem(page.getRef().getOffset());
                            splitRef = writePage(rightPage);
                            splitEntry = new BTreeBranchEntry(rightPage.getEntries().get_Item(0).getSortKey(), splitRef);
                            // When the top page of the path, above the leaf, overflows, a new root
                            // one level higher is written with two branches: the left half under
                            // the old page's first key and the right half under the split key.
                            if ((level & 0xff) != 0 && (level & 0xff) == (byte) (path.size() - 1)) {
                                BTreePage newRoot = new BTreePage(pageType, (byte) ((level & 0xff) + 1), owner.getFormatType());
                                newRoot.getEntries().addItem(new BTreeBranchEntry(page.getEntries().get_Item(0).getSortKey(), newRef));
                                newRoot.getEntries().addItem(splitEntry);
                                newRef = writePage(newRoot);
                            }
                        }
                    }
                    // The old page's id lets the next level up find the branch that pointed at it.
                    previousRef = page.getTrailer().getBlockRef();
                }
                rootRef = newRef;
                rootPage = readPage(rootRef);
            }
        }

        /**
         * Replaces the leaf entry with an equal key and rewrites every page on the path,
         * repointing each parent's branch to the new child copy. If no entry has that key, the
         * pages are still rewritten unchanged.
         */
        public void addEntry(BTreeEntry entry) {
            Dictionary path = getPath(entry.getSortKey());
            BlockRef previousRef = null;
            ObjectRef newRef = null;
            for (byte level = 0; (level & 0xff) < path.size(); level++) {
                if (level == 0) {
                    for (int i = 0; i < (((BTreePage) path.get_Item(level)).getEntryCount() & 0xff); i++) {
                        if (((BTreePage) path.get_Item(Byte.valueOf(level))).getEntries().get_Item(i).getSortKey() == entry.getSortKey()) {
                            ((BTreePage) path.get_Item(level)).getEntries().set_Item(i, entry);
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < (((BTreePage) path.get_Item(level)).getEntryCount() & 0xff); i++) {
                        if (((BTreeBranchEntry) ((BTreePage) path.get_Item(Byte.valueOf(level))).getEntries().get_Item(i)).getChildRef().getObject().getRawValue() == previousRef.getRawValue()) {
                            ((BTreeBranchEntry) ((BTreePage) path.get_Item(level)).getEntries().get_Item(i)).setChildRef(newRef);
                            break;
                        }
                    }
                }
                previousRef = ((BTreePage) path.get_Item(level)).getRef().getObject();
                newRef = writePage((BTreePage) path.get_Item(Byte.valueOf(level)));
                freedPages.addItem(((BTreePage) path.get_Item(level)).getRef().getOffset());
            }
            rootRef = newRef;
            rootPage = readPage(rootRef);
        }

        /**
         * Must follow every change. Freed page offsets go back to the allocator only here, and the
         * header learns the new root only here.
         */
        public void flushPending() {
            Iterator iterator = freedPages.iterator();
            while (iterator.hasNext()) {
                long offset = (Long) iterator.next();
                owner.allocator.reserveSpace(512, offset);
            }
            freedPages.clear();
            updateRootRef(rootRef);
        }

        public List<PackedIndex> findNodeIds(PackedIndex parentId, short nodeType) {
            List list = new List<>();
            collectNodeIds(rootPage, parentId, nodeType, list);
            return list;
        }

        /**
         * Picks the branch with an equal key, otherwise the one with the greatest key below the
         * key; returns null when every branch key is larger. Example: with keys 4, 100 and 250,
         * key 150 selects 100 and key 2 selects nothing.
         */
        private static BTreeBranchEntry findBranch(BTreePage page, long key) {
            BTreeBranchEntry best = null;
            Iterator iterator = page.getEntries().iterator();
            while (iterator.hasNext()) {
                BTreeBranchEntry branch = (BTreeBranchEntry) (BTreeEntry) iterator.next();
                if (branch.getBranchKey() == key) {
                    best = branch;
                    break;
                }
                if (branch.getBranchKey() < key && (best == null || branch.getBranchKey() > best.getBranchKey())) {
                    best = branch;
                }
            }
            return best;
        }

        /**
         * Inserts before the first larger key, or appends at the end, so equal keys go after
         * existing ones. The result says whether the page is still within its maximum entry count.
         */
        private boolean insertIntoPage(BTreePage page, BTreeEntry entry) {
            int inserted = 0;
            for (int i = 0; i < (page.getEntryCount() & 0xff); i++) {
                if (page.getEntries().get_Item(i).getSortKey() > entry.getSortKey()) {
                    inserted = 1;
                    page.getEntries().insertItem(i, entry);
                    break;
                }
            }
            if (inserted == 0) {
                page.getEntries().addItem(entry);
            }
            return (page.getEntryCount() & 0xff) <= (page.getMaxEntries() & 0xff);
        }

        /**
         * Checks, from the top level down to level 1, that the key would route to the same child
         * pages as this path, so that consecutive entries can be added to one leaf before it is
         * written.
         */
        private boolean isSamePath(long key, Dictionary<Byte, BTreePage> path) {
            for (int i = path.getKeys().size() - 1; i > 0; i--) {
                BTreeBranchEntry branch = findBranch(path.get_Item(Byte.valueOf((byte) i)), key);
                if (branch == null) {
                    return false;
                }
                if (branch.getChildRef().getOffset() != path.get_Item(Byte.valueOf((byte) (i - 1))).getRef().getOffset()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Writes an empty leaf and a level-1 root holding a single branch to it, keyed 4 for page
         * type 128 and 33 otherwise, and then records that root in the header.
         */
        private void createEmptyTree(int pageType) {
            ObjectRef leafRef = writePage(new BTreePage(pageType, (byte) 0, owner.getFormatType()));
            BTreePage root = new BTreePage(pageType, (byte) 1, owner.getFormatType());
            root.getEntries().addItem(new BTreeBranchEntry(pageType == 128 ? 4L : 33L, leafRef));
            rootRef = writePage(root);
            rootPage = readPage(rootRef);
            updateRootRef(rootRef);
        }

        /**
         * Advances to the next even id: 6 goes to 7 and then 8, while 7 goes straight to 8. Ids
         * therefore stay even as long as they start even.
         */
        private void incrementPageId() {
            do {
                owner.header.setNextPageId(owner.header.getNextPageId() + 1L);
            } while (owner.header.getNextPageId() != (owner.header.getNextPageId() & ~1L));
        }

        // Pages of version 36 files use a larger layout.
        private BTreePage readLargePage(ObjectRef ref) {
            if (ref.getOffset() > reader.getBaseStream().getLength()) {
                throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
            }
            // Reads 4072 bytes for the checksum; of these, 4056 are entry data, followed by 16-bit
            // count fields, the entry size, the level and 10 skipped bytes before the trailer.
            int dataSize = 4056;
            reader.getBaseStream().seek(ref.getOffset(), 0);
            byte[] pageBytes = reader.readBytes(4072);
            reader.getBaseStream().seek(ref.getOffset(), 0);
            long position = reader.getBaseStream().getPosition();
            byte[] data = reader.readBytes(dataSize);
            int entryCount = reader.readUInt16();
            int maxEntries = reader.readUInt16();
            byte entrySize = reader.readByte();
            byte level = reader.readByte();
            reader.readBytes(10);
            AllocationMap trailer = owner.readBlockHeader();
            BTreePage page = new BTreePage(trailer.getPageType(), level, owner.getFormatType());
            page.setRef(ref);
            page.getTrailer().setBlockRef(trailer.getBlockRef());
            page.getTrailer().setCrc(trailer.getCrc());
            page.getTrailer().setSignature(trailer.getSignature());
            byte[] entryBytes = new byte[entrySize & 0xff];
            for (int i = 0; i < entryCount * (entrySize & 0xff) && i < data.length; i += entrySize & 0xff) {
                int length = data.length - i < (entrySize & 0xff) ? data.length - i : entrySize & 0xff;
                ArrayHelper.copy(Array.boxing(data), i, Array.boxing(entryBytes), 0, length);
                if ((level & 0xff) == 0) {
                    if (trailer.getPageType() == 129) {
                        PageEntry nodeEntry = new PageEntry(entryBytes, owner.header.getFormatType());
                        nodeEntry.setFileOffset(position + i);
                        page.getEntries().addItem(nodeEntry);
                    } else if (trailer.getPageType() == 128) {
                        ExtendedRecordHeader blockEntry = new ExtendedRecordHeader(entryBytes, owner.header.getFormatType());
                        page.getEntries().addItem(blockEntry);
                    }
                } else if ((level & 0xff) > 0) {
                    page.getEntries().addItem(new BTreeBranchEntry(entryBytes, owner.header.getFormatType()));
                }
            }
            if (entryCount != (page.getEntryCount() & 0xff)) {
                DebugLog.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.boxValue(Byte.valueOf(page.getEntryCount())),
                        TypeConverter.boxValue(Integer.valueOf(entryCount))}));
                throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
            }
            // Large pages are accepted only with a stored maximum of 169 or 126 entries; any other
            // value is logged and rejected.
            if (maxEntries != 169 && maxEntries != 126) {
                DebugLog.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.boxValue(Integer.valueOf(dataSize / (entrySize & 0xff))),
                        TypeConverter.boxValue(Integer.valueOf(maxEntries))}));
                throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
            }
            if (entrySize != page.getEntrySize()) {
                DebugLog.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.boxValue(Byte.valueOf(page.getEntrySize())),
                        TypeConverter.boxValue(Byte.valueOf(entrySize))}));
                throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
            }
            long crc = ByteArrays.hashBytes(pageBytes);
            if (page.getTrailer().getCrc() != crc) {
                DebugLog.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.boxValue(Long.valueOf(page.getTrailer().getCrc())),
                        TypeConverter.boxValue(Long.valueOf(crc))}));
                throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
            }
            // The signature is checked only when the page's trailer id is non-zero.
            int signature = ByteArrays.foldLong(ref.getOffset(), page.getTrailer().getBlockRef().getRawValue());
            if (signature != page.getTrailer().getSignature() && page.getTrailer().getBlockRef().getRawValue() != 0L) {
                DebugLog.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.boxValue(Integer.valueOf(page.getTrailer().getSignature())),
                        TypeConverter.boxValue(Integer.valueOf(signature))}));
                throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
            }
            return page;
        }

        /**
         * Reads one page. The checksummed region (496 bytes in format 0, 500 in format 1) is read
         * for the crc, then the stream is rewound to parse the entry data, the count bytes and the
         * trailer. The page is rejected when the stored counts, entry size, crc or signature
         * disagree with what was parsed.
         */
        private BTreePage readPage(ObjectRef ref) {
            if (owner.header.getVersion() == 36) {
                return readLargePage(ref);
            }
            if (ref.getOffset() > reader.getBaseStream().getLength()) {
                throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));
            }
            int dataSize = owner.header.getFormatType() == 0 ? 488 : 492;
            reader.getBaseStream().seek(ref.getOffset(), 0);
            byte[] pageBytes = reader.readBytes(owner.header.getFormatType() == 0 ? 496 : 500);
            reader.getBaseStream().seek(ref.getOffset(), 0);
            long position = reader.getBaseStream().getPosition();
            byte[] data = reader.readBytes(dataSize);
            byte entryCount = reader.readByte();
            byte maxEntries = reader.readByte();
            byte entrySize = reader.readByte();
            byte level = reader.readByte();
            // If these four bytes do not look like counts (entry size below 12, or a count above
            // 41), they are skipped and the next four bytes are taken as the counts instead. This
            // covers the count bytes appearing either before or after four other bytes, as
            // writePage's two formats arrange them.
            if ((entrySize & 0xff) >= 12 && (entryCount & 0xff) <= 41 && (maxEntries & 0xff) <= 41) {
                reader.readUInt32();
            } else {
                entryCount = reader.readByte();
                maxEntries = reader.readByte();
                entrySize = reader.readByte();
                level = reader.readByte();
            }
            AllocationMap trailer = owner.readBlockHeader();
            BTreePage page = new BTreePage(trailer.getPageType(), level, owner.getFormatType());
            page.setRef(ref);
            page.getTrailer().setBlockRef(trailer.getBlockRef());
            page.getTrailer().setCrc(trailer.getCrc());
            page.getTrailer().setSignature(trailer.getSignature());
            byte[] entryBytes = new byte[entrySize & 0xff];
            // Entries are cut from the data area one entry size at a time. The last slice is
            // shortened if it would run past the data, and parsing stops at the stored count.
            for (int i = 0; i < (entryCount & 0xff) * (entrySize & 0xff) && i < Array.boxing(data).getLength(); i += entrySize & 0xff) {
                int length = Array.boxing(data).getLength() - i < (entrySize & 0xff) ? Array.boxing(data).getLength() - i
                        : entrySize & 0xff;
                ArrayHelper.copy(Array.boxing(data), i, Array.boxing(entryBytes), 0, length);
                if (level == 0) {
                    if (trailer.getPageType() == 129) {
                        PageEntry nodeEntry = new PageEntry(entryBytes, owner.header.getFormatType());
                        nodeEntry.setFileOffset(position + i);
                        page.getEntries().addItem(nodeEntry);
                    } else if (trailer.getPageType() == 128) {
                        RecordHeader blockEntry = new RecordHeader(entryBytes, owner.header.getFormatType());
                        page.getEntries().addItem(blockEntry);
                    }
                } else if ((level & 0xff) > 0) {
                    page.getEntries().addItem(new BTreeBranchEntry(entryBytes, owner.header.getFormatType()));
                }
            }
            // The number of entries actually parsed must equal the stored count, otherwise the
            // page is rejected.
            if (entryCount != page.getEntryCount()) {
                DebugLog.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Byte.valueOf(page.getEntryCount()), Byte.valueOf(entryCount)}));
                throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
            }
            if (maxEntries != page.getMaxEntries()) {
                DebugLog.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Byte.valueOf(page.getMaxEntries()), Byte.valueOf(maxEntries)}));
                throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
            }
            if (entrySize != page.getEntrySize()) {
                DebugLog.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Byte.valueOf(page.getEntrySize()), Byte.valueOf(entrySize)}));
                throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
            }
            // The crc is computed over the raw checksummed region read at the start, the same span
            // writePage hashes.
            long crc = ByteArrays.hashBytes(pageBytes);
            if (page.getTrailer().getCrc() != crc) {
                DebugLog.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Long.valueOf(page.getTrailer().getCrc()), Long.valueOf(crc)}));
                throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
            }
            int signature = ByteArrays.foldLong(ref.getOffset(), page.getTrailer().getBlockRef().getRawValue());
            if (signature != page.getTrailer().getSignature() && page.getTrailer().getBlockRef().getRawValue() != 0L) {
                DebugLog.writeLine(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Integer.valueOf(page.getTrailer().getSignature()), Integer.valueOf(signature)}));
                throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
            }
            return page;
        }

        /**
         * Descends through branch pages with findBranch. At a leaf, the block tree matches the
         * aligned block id and the node tree matches the low 32 bits of the node id. Returns null
         * for an empty page, a missing branch or no matching entry.
         */
        private BTreeEntry findInPage(BTreePage page, long key) {
            if (page.getEntries().size() == 0) {
                return null;
            }
            if (page.getTrailer().getPageType() == 129 || page.getTrailer().getPageType() == 128) {
                if ((page.getLevel() & 0xff) > 0) {
                    BTreeBranchEntry branch = findBranch(page, key);
                    if (branch != null) {
                        return findInPage(readPage(branch.getChildRef()), key);
                    }
                } else if (page.getLevel() == 0) {
                    switch (page.getTrailer().getPageType()) {
                        case 128:
                            {
                                Iterator iterator = page.getEntries().iterator();
                                while (iterator.hasNext()) {
                                    RecordHeader blockEntry = (RecordHeader) (BTreeEntry) iterator.next();
                                    if (blockEntry.getObjectRef().getObject().getAlignedValue() == key) {
                                        return blockEntry;
                                    }
                                }
                                break;
                            }
                        case 129:
                            {
                                Iterator iterator = page.getEntries().iterator();
                                while (iterator.hasNext()) {
                                    PageEntry nodeEntry = (PageEntry) (BTreeEntry) iterator.next();
                                    if ((nodeEntry.getNodeId().getPackedValue() & 0xffffffffL) == key) {
                                        return nodeEntry;
                                    }
                                }
                                break;
                            }
                        default:
                            break;
                    }
                }
            }
            return null;
        }

        /**
         * Walks from the root down, storing the page for each level; the leaf is stored under
         * level 0 and ends the walk.
         */
        private void collectPath(BTreePage page, long key, Dictionary<Byte, BTreePage> path) {
            while (page.getTrailer().getPageType() == 129 || page.getTrailer().getPageType() == 128) {
                if ((page.getLevel() & 0xff) > 0) {
                    BTreeBranchEntry branch = findBranch(page, key);
                    if (branch != null) {
                        path.addItem(Byte.valueOf(page.getLevel()), page);
                        page = readPage(branch.getChildRef());
                    }
                    continue;
                }
                if (page.getLevel() == 0) {
                    path.addItem(Byte.valueOf(page.getLevel()), page);
                    break;
                }
            }
        }

        private Dictionary<Byte, BTreePage> getPath(long key) {
            Dictionary path = new Dictionary<>();
            collectPath(rootPage, key, path);
            return path;
        }

        /**
         * Always writes a fresh 512-byte page from the allocator, under the next page id. Branch
         * entries hold key, child id and child offset; node records and block descriptors hold
         * their fields. The data area is zero-padded, followed by the counts and a trailer with
         * the page type twice, a signature, the crc and the id.
         */
        private ObjectRef writePage(BTreePage page) {
            long offset = owner.allocator.allocate(512);
            // The id is taken before incrementPageId moves the counter on.
            ObjectRef ref = new ObjectRef(owner.header.getNextPageId(), offset, owner.header.getFormatType());
            incrementPageId();
            writer.getBaseStream().seek(offset, 0);
            int size = page.getEntries().size();
            int entryType = 0;
            if (page.getEntries().size() != 0) {
                entryType = page.getEntries().get_Item(0).getEntryType();
            }
            for (BTreeEntry entry : page.getEntries()) {
                switch (entry.getEntryType()) {
                    case 0:
                        {
                            BTreeBranchEntry branch = (BTreeBranchEntry) entry;
                            writer.writeUInt64(branch.getBranchKey());
                            if (owner.getFormatType() == 0) {
                                writer.writeUInt64(branch.getChildRef().getObject().getRawValue());
                                writer.writeSigned(branch.getChildRef().getOffset());
                                continue;
                            }
                            writer.writeSigned((int) branch.getChildRef().getObject().getRawValue());
                            writer.writeSigned((int) branch.getChildRef().getOffset());
                            continue;
                        }
                    case 1:
                        {
                            PageEntry nodeEntry = (PageEntry) entry;
                            if (owner.getFormatType() == 0) {
                                writer.writeUInt64(nodeEntry.getNodeId().getPackedValue() & 0xffffffffL);
                                writer.writeUInt64(nodeEntry.getStart().getAlignedValue());
                                writer.writeUInt64(nodeEntry.getEnd() != null ? nodeEntry.getEnd().getAlignedValue() : 0L);
                            } else {
                                writer.write(nodeEntry.getNodeId().getPackedValue());
                                writer.write(nodeEntry.getStart().getAlignedValue());
                                writer.write(nodeEntry.getEnd().getAlignedValue());
                            }
                            writer.write(nodeEntry.getSize().getPackedValue());
                            writer.write(0L);
                            continue;
                        }
                    case 2:
                        {
                            RecordHeader blockEntry = (RecordHeader) entry;
                            if (owner.getFormatType() == 0) {
                                writer.writeUInt64(blockEntry.getObjectRef().getObject().getAlignedValue());
                                writer.writeSigned(blockEntry.getObjectRef().getOffset());
                            } else {
                                writer.writeSigned((int) blockEntry.getObjectRef().getObject().getAlignedValue());
                                writer.writeSigned((int) blockEntry.getObjectRef().getOffset());
                            }
                            writer.write(blockEntry.getSize());
                            writer.write(blockEntry.getRefCount());
                            writer.write(0L);
                            continue;
                        }
                    default:
                        continue;
                }
            }
            // The padding fills the data area left after the entries. The first entry's type sets
            // the entry width: for format 0, 32 bytes for node records and 24 otherwise; for
            // format 1, 16 and 12. Example: a format 0 leaf with 10 node records pads 488 - 320 =
            // 168 bytes.
            int paddingSize = owner.getFormatType() == 0 ? entryType == 1 ? 488 - size * 32 : 488 - size * 24
                    : entryType == 1 ? 492 - size * 16 : 492 - size * 12;
            writer.write(new byte[paddingSize]);
            if (owner.getFormatType() == 0) {
                writer.write(page.getEntryCount());
                writer.write(page.getMaxEntries());
                writer.write(page.getEntrySize());
                writer.write(page.getLevel());
                writer.write(0L);
            } else {
                writer.write(0L);
                writer.write(page.getEntryCount());
                writer.write(page.getMaxEntries());
                writer.write(page.getEntrySize());
                writer.write(page.getLevel());
            }
            // The stream is rewound through the reader over the bytes just written, which are read
            // back so the trailer crc matches what readPage will hash.
            long checkedLength = owner.getFormatType() == 0 ? 496L : 500L;
            reader.getBaseStream().seek(-checkedLength, 1);
            byte[] pageBytes = reader.readBytes((int) checkedLength);
            writer.write((byte) page.getTrailer().getPageType());
            writer.write((byte) page.getTrailer().getPageType());
            // The signature folds together the page's offset and id; readPage recomputes it the
            // same way.
            writer.write(ByteArrays.foldLong(offset, ref.getObject().getRawValue()));
            writer.write(ByteArrays.hashBytes(pageBytes));
            owner.writeOffset(ref.getObject().getRawValue());
            writer.flush();
            return ref;
        }

        /**
         * Which header root gets updated depends on the cached root page's type: 129 updates the
         * node tree root, anything else the block tree root.
         */
        private void updateRootRef(ObjectRef ref) {
            if (rootPage.getTrailer().getPageType() == 129) {
                owner.header.getRoot().setNodeTreeRoot(ref);
            } else {
                owner.header.getRoot().setBlockTreeRoot(ref);
            }
        }

        private boolean isFirstEntry(BTreePage page, long key) {
            for (int i = 0; i < page.getEntries().size(); i++) {
                if (page.getEntries().get_Item(i).getSortKey() == key) {
                    return i == 0;
                }
            }
            return false;
        }

        /**
         * Runs before a removal. If the key is the first entry of its leaf, the next key in the
         * lowest page with another entry replaces it in the branch keys above. Example: removing
         * 10 from leaf [10, 20, 30] turns a parent branch keyed 10 into 20. Propagation stops at
         * the first page where the key was not first.
         */
        private void updateBranchKeys(Dictionary<Byte, BTreePage> path, long key) {
            long newKey = 0L;
            boolean isFirst = false;
            for (int i = 0; (i & 0xff) < path.size(); i++) {
                isFirst = isFirstEntry(path.get_Item(Byte.valueOf((byte) i)), key);
                if (!isFirst) {
                    return;
                }
                if (path.get_Item(Byte.valueOf((byte) i)).getEntries().size() != 1) {
                    newKey = path.get_Item((byte) i).getEntries().get_Item(1).getSortKey();
                    break;
                }
            }
            // A level above is updated only while the key was the first entry at the level below,
            // because only then does that level's branch carry the same key.
            for (byte level = 1; (level & 0xff) < path.size(); level++) {
                if (!isFirst) {
                    return;
                }
                for (int i = 0; i < path.get_Item(level).getEntries().size(); i++) {
                    if (path.get_Item(Byte.valueOf(level)).getEntries().get_Item(i).getSortKey() == key) {
                        isFirst = i == 0;
                        path.get_Item(level).getEntries().get_Item(i).setSortKey(newKey);
                        break;
                    }
                }
            }
        }

        /**
         * Rejects the block tree. Otherwise it visits every node-tree page and collects leaf ids
         * whose tag equals nodeType and, when parentId is given, whose size field equals it.
         */
        private void collectNodeIds(BTreePage page, PackedIndex parentId, short nodeType, List<PackedIndex> list) {
            if (list == null) {
                list = new List<>();
            }
            if (page.getTrailer().getPageType() == 128) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            if (page.getEntries().size() == 0) {
                return;
            }
            if (page.getTrailer().getPageType() == 129) {
                if ((page.getLevel() & 0xff) > 0) {
                    Iterator iterator = page.getEntries().iterator();
                    while (iterator.hasNext()) {
                        collectNodeIds(readPage(((BTreeBranchEntry) (BTreeEntry) iterator.next()).getChildRef()), parentId, nodeType, list);
                    }
                } else if (page.getLevel() == 0) {
                    Iterator iterator = page.getEntries().iterator();
                    while (iterator.hasNext()) {
                        PageEntry nodeEntry = (PageEntry) (BTreeEntry) iterator.next();
                        if (nodeEntry.getNodeId().getTag() == nodeType && (parentId == null || nodeEntry.getSize().getPackedValue() == parentId.getPackedValue())) {
                            list.addItem(nodeEntry.getNodeId());
                        }
                    }
                }
            }
        }

        /**
         * Removes the leaf entry whose block id (page type 128) or low 32-bit node id (page type
         * 129) equals the key.
         */
        private void removeFromPage(BTreePage page, long key) {
            int index = -1;
            switch (page.getTrailer().getPageType()) {
                case 128:
                    {
                        byte i = 0;
                        while (true) {
                            if ((i & 0xff) >= page.getEntries().size()) {
                                page.getEntries().removeItem(page.getEntries().get_Item(index));
                                return;
                            }
                            if (((RecordHeader) page.getEntries().get_Item(i & 0xff)).getObjectRef().getObject().getAlignedValue() == key) {
                                index = i & 0xff;
                                page.getEntries().removeItem(page.getEntries().get_Item(index));
                                return;
                            }
                            i++;
                        }
                    }
                case 129:
                    {
                        byte i = 0;
                        while (true) {
                            if ((i & 0xff) >= page.getEntries().size()) {
                                page.getEntries().removeItem(page.getEntries().get_Item(index));
                                return;
                            }
                            if ((((PageEntry) page.getEntries().get_Item(i & 0xff)).getNodeId().getPackedValue() & 0xffffffffL) == key) {
                                index = i & 0xff;
                                page.getEntries().removeItem(page.getEntries().get_Item(index));
                                return;
                            }
                            i++;
                        }
                    }
                default:
                    break;
            }
            page.getEntries().removeItem(page.getEntries().get_Item(index));
        }

        /**
         * Fixes the branch keys first, then removes the entry from the leaf and rewrites each page
         * up to the root. A page left with no entries becomes a zero reference, and its parent
         * drops the branch to it. Every superseded page is queued for freeing.
         */
        private void removeFromPath(Dictionary<Byte, BTreePage> path, long key) {
            updateBranchKeys(path, key);
            ObjectRef newRef = null;
            BlockRef previousRef = null;
            for (byte level = 0; (level & 0xff) < path.size(); level++) {
                if (level != 0) {
                    int i = 0;
                    int childEmptied = 0;
                    Iterator iterator = path.get_Item(level).getEntries().iterator();
                    while (iterator.hasNext()) {
                        if (((BTreeBranchEntry) (BTreeEntry) iterator.next()).getChildRef().getObject().getRawValue() == previousRef.getRawValue()) {
                            // A zero id with a zero offset is the marker for a child page that
                            // became empty.
                            if (newRef.getObject().getAlignedValue() == 0L && newRef.getOffset() == 0L) {
                                childEmptied = 1;
                                break;
                            }
                            ((BTreeBranchEntry) path.get_Item(level).getEntries().get_Item(i)).setChildRef(newRef);
                        }
                        i++;
                    }
                    if (childEmptied != 0) {
                        path.get_Item(level).getEntries().removeAt(i);
                    }
                    newRef = path.get_Item(Byte.valueOf(level)).getEntries().size() == 0 ? new ObjectRef(0L, 0L, owner.header.getFormatType())
                            : writePage(path.get_Item(Byte.valueOf(level)));
                    freedPages.addItem(path.get_Item(level).getRef().getOffset());
                } else {
                    removeFromPage(path.get_Item(level), key);
                    newRef = path.get_Item(Byte.valueOf(level)).getEntries().size() == 0 ? new ObjectRef(0L, 0L, owner.header.getFormatType())
                            : writePage(path.get_Item(Byte.valueOf(level)));
                    freedPages.addItem(path.get_Item(level).getRef().getOffset());
                }
                previousRef = path.get_Item(level).getTrailer().getBlockRef();
            }
            // The top level's result becomes the new root, and it is re-read so later lookups use
            // it.
            rootRef = newRef;
            rootPage = readPage(rootRef);
        }
    }

    /**
     * Manages allocation-map pages. The map at 17408 + n * 253952 covers the n-th region of 253952
     * bytes, which is 496 map bytes of 512 bytes each. One map page is cached and written back
     * when another is loaded and on flush.
     */
    private static class PageAllocator {
        private final BinaryStreamReader reader;
        private final BinaryStreamWriter writer;
        private final PstFile owner;
        private AllocationPage currentPage;
        private long pageCount;

        public PageAllocator(PstFile owner) {
            this.owner = owner;
            reader = owner.getReader();
            writer = owner.getWriter();
            // Worked example: a new format 0 file ends at 271360, so (271360 - 17408) / 253952 = 1
            // page, and page 0 is loaded.
            pageCount = (this.owner.header.getRoot().getFileEof() - 17408L) / 253952L;
            if (pageCount > 0L) {
                currentPage = readAllocationPage(pageCount - 1L);
            }
        }

        /**
         * Allocates from the cached map page onward and takes the size off the free-space total.
         * The amap-valid byte must be non-zero beforehand.
         */
        long allocate(int size) {
            if (owner.header.getVersion() == 36) {
                throw new NotImplementedException();
            }
            if (owner.header.getRoot().getAmapValid() == 0) {
                throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
            }
            if (currentPage == null) {
                throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
            }
            // The amap-valid byte is set to 0 on disk before the map changes; writeMapPage sets it
            // back to 2 the next time a map page is written.
            writeAmapValidFlag(0);
            long offset = allocateAnywhere(size);
            owner.header.getRoot().setAmapFree(owner.header.getRoot().getAmapFree() - size);
            return offset;
        }

        /**
         * Marks a range free in the map of the region containing it and adds the size back to the
         * free total. Example: offset 272384 with size 512 gives region 1, which starts at 271360,
         * so bits 16 to 23 are cleared.
         */
        void reserveSpace(int size, long offset) {
            long pageIndex = (offset - 17408L) / 253952L;
            long pageStart = 17408L + pageIndex * 253952L;
            if (currentPage.getIndex() != pageIndex) {
                writeAllocationPage(currentPage);
                currentPage = readAllocationPage(pageIndex);
            }
            // Sizes are expected to be multiples of 64; a remainder below 64 clears no bit.
            int firstBit = (int) (offset - pageStart) / 64;
            int bitCount = size / 64;
            for (int i = 0; i < bitCount; i++) {
                currentPage.setBit(firstBit + i, false);
            }
            owner.header.getRoot().setAmapFree(owner.header.getRoot().getAmapFree() + size);
        }

        /**
         * Adds one 253952-byte region at the end of the file. It begins with a new map page whose
         * first mapPages bytes are marked used, covering the map pages written in this call. Extra
         * pages of types 131, 130 or 133 depend on the old page count. The rest of the region is
         * zeros, added to the free total.
         */
        void appendAllocationPages() {
            long fileEof = owner.header.getRoot().getFileEof();
            int count = (int) pageCount;
            int mapPages = 1;
            int needsFpmap = 0;
            // Example: with count 8, only the first test passes, so two pages (132 and 131) are
            // written followed by 253952 - 1024 = 252928 zero bytes. With count 1, only page 132
            // is written, followed by 253440 zero bytes.
            if (count % 8 == 0) {
                mapPages++;
            }
            if (count == 128 || (count - 128) % 496 == 0) {
                mapPages++;
            }
            if (count == 8192 || (count - 8192) % 31744 == 0) {
                mapPages++;
                needsFpmap = 1;
            }
            writer.seek(0, 2);
            // The new region begins at the old end of file, which also becomes the last map page
            // offset.
            writeNewMapPage(fileEof, mapPages, 132);
            if (mapPages > 1) {
                writeNewMapPage(writer.getBaseStream().getPosition(), 496, 131);
            }
            if (needsFpmap == 0 && mapPages > 2) {
                writeNewMapPage(writer.getBaseStream().getPosition(), 496, 130);
            }
            if (needsFpmap != 0) {
                writeNewMapPage(writer.getBaseStream().getPosition(), 496, 133);
            }
            byte[] zeros = new byte[253952 - mapPages * 512];
            writer.write(zeros);
            owner.header.getRoot().setFileEof(writer.getBaseStream().getPosition());
            owner.header.getRoot().setAmapLast(fileEof);
            owner.header.getRoot().setAmapFree(owner.header.getRoot().getAmapFree() + Array.boxing(zeros).getLength());
            owner.header.getRoot().setPmapFree(0L);
            writer.flush();
        }

        /**
         * Format 1 pages begin with 4 extra zero bytes before the 496 map bytes, and these are
         * skipped.
         */
        AllocationPage readAllocationPage(long index) {
            reader.getBaseStream().seek(17408L + index * 253952L, 0);
            if (owner.header.getFormatType() == 1) {
                reader.readUInt32();
            }
            byte[] data = reader.readBytes(496);
            AllocationMap trailer = owner.readBlockHeader();
            return new AllocationPage(data, trailer, index);
        }

        // Each bit of the map covers 64 bytes; whole 512-byte pages use one map byte each.
        private long allocateInPage(AllocationPage page, int size) {
            long pageStart = page.getTrailer().getBlockRef().getRawValue();
            // Requests smaller than 512 bytes search bits 8 to 3967 (496 * 8 bits) for a clear
            // run; byte 0 covers the map page itself. Example: if countUsedBytes reports one used
            // byte at bit 8 and bits 16 and 17 are clear, a 128-byte request sets those two bits
            // and returns pageStart + 1024.
            if (size != 512) {
                int needed = size / 64;
                int found = 0;
                int limit = 3968;
                int bit = 8;
                int bitInByte = 0;
                while (true) {
                    // At a byte boundary, fully used bytes are skipped and the run restarts.
                    if (bitInByte == 0) {
                        int usedBytes = page.countUsedBytes(bit);
                        if (usedBytes != 0) {
                            found = 0;
                            bit += usedBytes * 8;
                        }
                    }
                    if (bit >= limit) {
                        break;
                    }
                    // While at least 8 bits are still needed, whole free bytes are counted at once
                    // before going bit by bit.
                    if (bitInByte == 0) {
                        int remaining = needed - found;
                        int freeBits = (remaining < 8 ? 0 : page.countFreeBytes(bit, remaining / 8)) * 8;
                        found += freeBits;
                        bit += freeBits;
                    }
                    if (bit >= limit || found == needed) {
                        break;
                    }
                    // Any set bit breaks the run, so the found count starts over.
                    if (found < needed) {
                        if (page.isBitSet(bit)) {
                            found = 0;
                        } else {
                            found++;
                        }
                    }
                    bit++;
                    bitInByte = (bitInByte + 1) % 8;
                }
                if (found == needed) {
                    int start = bit - needed;
                    for (int i = 0; i < needed; i++) {
                        page.setBit(start + i, true);
                    }
                    return pageStart + start * 64;
                }
                return -1L;
            }
            // A 512-byte request needs an entirely free map byte. It marks the byte 0xFF and
            // returns its 512-byte slot; a partly used byte is passed over.
            for (int i = 1; i < 496; i++) {
                if (page.getData()[i] == 0) {
                    page.getData()[i] = -1;
                    return pageStart + i * 512;
                }
            }
            return -1L;
        }

        /**
         * Tries the cached page, then each later page in turn, writing back each one it leaves.
         * When all are full it appends a region and loops; the next pass moves onto the new page.
         * Pages before the cached one are not revisited.
         */
        private long allocateAnywhere(int size) {
            while (true) {
                long offset = allocateInPage(currentPage, size);
                if (offset != -1L) {
                    return offset;
                }
                writeAllocationPage(currentPage);
                while (currentPage.getIndex() + 1L < pageCount) {
                    currentPage = readAllocationPage(currentPage.getIndex() + 1L);
                    long nextOffset = allocateInPage(currentPage, size);
                    if (nextOffset != -1L) {
                        return nextOffset;
                    }
                }
                appendAllocationPages();
                pageCount += 1L;
            }
        }

        private void writeAllocationPage(AllocationPage page) {
            writeMapPage(page.getTrailer().getBlockRef().getRawValue(), page.getData(), page.getTrailer());
        }

        void flush() {
            writeAllocationPage(currentPage);
        }

        /**
         * Writes the map and trailer only when the crc has changed, storing the new crc first. The
         * amap-valid byte is set to 2 in either case.
         */
        private void writeMapPage(long offset, byte[] data, AllocationMap trailer) {
            long crc = ByteArrays.hashBytes(data);
            if (crc != trailer.getCrc()) {
                trailer.setCrc(crc);
                writer.getBaseStream().seek(offset, 0);
                writer.write(data);
                writer.write((byte) trailer.getPageType());
                writer.write((byte) trailer.getPageType());
                writer.write(trailer.getSignature());
                if (owner.header.getFormatType() == 0) {
                    writer.write(trailer.getCrc());
                    writer.writeUInt64(trailer.getBlockRef().getAlignedValue());
                } else {
                    writer.writeSigned((int) trailer.getBlockRef().getAlignedValue());
                    writer.write(trailer.getCrc());
                }
                writer.flush();
            }
            writeAmapValidFlag(2);
        }

        /**
         * Writes and flushes a single byte at the amap-valid offset that readBTreeRoot recorded.
         */
        private void writeAmapValidFlag(int value) {
            writer.getBaseStream().seek(owner.header.getAmapValidOffset(), 0);
            writer.write((byte) value);
            writer.flush();
        }

        /**
         * Writes a map page at the current position with the first usedBytes bytes set to 0xFF and
         * a zero signature. The trailer records offset, which allocateInPage later reads as the
         * start of the region.
         */
        private void writeNewMapPage(long offset, int usedBytes, int pageType) {
            byte[] data = new byte[496];
            for (int i = 0; i < usedBytes; i++) {
                data[i] = -1;
            }
            if (owner.getFormatType() == 1) {
                data = ByteArrays.concat(new byte[4], data);
            }
            long crc = ByteArrays.hashBytes(data);
            writer.write(data);
            writer.write((byte) pageType);
            writer.write((byte) pageType);
            writer.write(0);
            writer.write(crc);
            owner.writeSize(offset);
        }
    }
}
