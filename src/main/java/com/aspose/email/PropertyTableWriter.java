/*
 * Keeps a table of fixed-width rows, where each row packs one MAPI property collection into cells
 * and ends with a bitmap of which cells are set. The column layout (a TableHeader) is read from
 * the store's root entry when the object is built, and a PropertyTree index maps each row key to
 * its row number. Values too large for a cell are appended to a BlockChainStore or turned into
 * node entries, and the cell then holds a 4-byte reference. For incremental use, call openWriter,
 * then appendRecord or buildRecord, then commit. The writeRecordList, writeRecipients,
 * writeMessages and writeAttachments methods instead rebuild a whole table in a new store in one
 * pass, and the nested enumerators read keys and rows back.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.MathHelper;
import com.aspose.email.internal.core.NumberComparer;
import com.aspose.email.internal.core.NumericValue;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.Comparator;
import java.util.Iterator;

class PropertyTableWriter {

    /**
     * Set only by openWriter; flushPending checks it to decide whether rows go into an existing
     * code-31 node or into a newly created one.
     */
    private boolean initialized = false;
    private final BlockRef rootRef;
    private final BlockChainStore store;
    private final PstFile context;
    /**
     * Index from row key to a 4-byte row number; appendRecord stores the row count at insert time
     * as the value.
     */
    private final PropertyTree index;
    /**
     * Not final: buildTagLayout may replace it. packRow, isPresent and selectProperties all read
     * the current value, so every row of one table must be packed with the same layout.
     */
    private TableHeader layout;
    /**
     * Row count. The constructor counts it from the index entries, and appendRecord uses the value
     * before incrementing it as the new row's number.
     */
    private int count;
    /**
     * Node entries created for large values by mergeProperties and buildRecord; commit passes them
     * to flushPending and then clears the list.
     */
    private final IGenericList<RecordEntry> pendingObjects = new List<RecordEntry>();
    /**
     * Null until openWriter or the first appendRecord; commit sets it back to null so the next
     * append starts a new writer.
     */
    private ChainWriter writer;

    /**
     * The layout must be loaded first, because its timestamp tells the PropertyTree where the
     * index header sits in the store.
     */
    public PropertyTableWriter(BlockChainStore store, BlockRef rootRef, MessageStorage storage) {
        this.store = store;
        this.context = storage.getStore();
        this.rootRef = rootRef;
        this.layout = loadLayout(store.getRootId());
        this.index = new PropertyTree(store, this.layout.getTimestamp());

        // Counts by walking the whole index, so an empty index leaves count at 0.
        for (IGenericEnumerator i = this.index.iterator(); i.hasNext();) {
            i.next();
            this.count = getCount() + 1;
        }
    }

    public int getCount() {
        return count;
    }

    public TableHeader getLayout() {
        return this.layout;
    }

    /**
     * The bulk write methods read this node's data to seed the new BlockChainStore they build the
     * table in.
     */
    public PackedIndex getRootId() {
        return this.store.getSource();
    }

    /**
     * The argument becomes the enumerator's row limit; -1 means every row (count).
     */
    public IGenericEnumerator<Long> enumerateRecordIds(int startAt) {
        return new RecordIdEnumerator(this, startAt);
    }

    /**
     * startAt skips that many rows, max of -1 means all remaining rows, and a null filter accepts
     * every row.
     */
    public IGenericEnumerator<EntryEnumerator> enumerateRecords(int startAt, int max, IGenericList<Integer> filter) {
        return new RecordEnumerator(this, startAt, max, filter);
    }

    /**
     * Passes an empty override collection, so every referenced value is copied from source.
     */
    public byte[] mergeProperties(PropertyTableWriter source, byte[] buffer) {
        return mergeProperties(source, buffer, new MapiPropertyCollection());
    }

    /**
     * Copies a row that belongs to source into this table. A string or binary cell (low bits 30,
     * 31 or 258) holds a reference into source's storage. The referenced bytes, or an override
     * from collection, are stored again under this table, and the cell in the copy is rewritten to
     * the new reference. Fixed-width cells change only when collection has their tag. Presence is
     * checked with this table's layout, so buffer must be laid out the same way.
     */
    public byte[] mergeProperties(PropertyTableWriter source, byte[] buffer, MapiPropertyCollection collection) {
        // Works on a deep copy so that the caller's buffer keeps the original references, which
        // the loop below still reads from buffer.
        byte[] output = (byte[]) Array.unboxing(Array.boxing(buffer).deepClone());
        for (TableEntry entry : this.getLayout().getRecords()) {
            if (this.isPresent(entry, buffer)) {
                byte[] data = null;

                switch (entry.getLowBits()) {
                    case 30:
                    case 31:
                    case 258:
                        // The cell's 4 bytes are read as a CompactTimestamp. A tag of 0 means the
                        // value lives in the store's data entries; any other tag means a sub-node
                        // under rootRef.
                        CompactTimestamp cts = new CompactTimestamp(BitConverter.toUInt32(buffer, (entry.getIndex() & 0xFFFF)));

                        if (cts.toTicks().getTag() == 0) {
                            data = collection.containsKey(entry.getKey() & 0xFFFFFFFFL) ? collection.get_Item(entry.getKey() & 0xFFFFFFFFL)
                                    .getData() : source.store.readEntryData(cts.getTimestamp());
                            // A zero reference is written back as four zero bytes instead of
                            // storing an empty value.
                            byte[] id = (cts.getTimestamp() & 0xFFFFFFFFL) == 0 ? new byte[4]
                                    : BitConverter.getBytesUInt32(this.store.appendData(data));
                            ArrayHelper.copy(Array.boxing(id), 0, Array.boxing(output), (entry.getIndex() & 0xFFFF), id.length);
                        } else {
                            // If source has no rootRef (raw value 0) and there is no override,
                            // data stays null.
                            data = collection.containsKey(entry.getKey() & 0xFFFFFFFFL) ? collection.get_Item(entry.getKey() & 0xFFFFFFFFL)
                                    .getData() : source.rootRef.getRawValue() != 0 ? source.context.readNodeBlockData(source.rootRef, cts.toTicks()) : null;
                            // The new node is written only later, by commit via flushPending.
                            // Until then the cell holds its page id and the node waits in
                            // pendingObjects.
                            RecordEntry node = this.context.createNodeEntry(data);
                            ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt32(node.getPageId().getPackedValue())), 0,
                                    Array.boxing(output), (entry.getIndex() & 0xFFFF), 4);
                            this.pendingObjects.addItem(node);
                        }

                        break;

                    default:
                        // The override is copied over the cell's full width (getKind bytes) at the
                        // column's offset.
                        if (collection.containsKey(entry.getKey() & 0xFFFFFFFFL)) {
                            ArrayHelper.copy(Array.boxing(collection.get_Item(entry.getKey() & 0xFFFFFFFFL).getData()), 0,
                                    Array.boxing(output), entry.getIndex() & 0xFFFF, entry.getKind() & 0xFF);
                        }
                        break;
                }
            }
        }

        return output;
    }

    /**
     * Starts a fresh ChainWriter and, when the layout references existing row data, preloads it.
     * Code 0 means the rows sit in one store entry, which is read into the writer's buffer. Code
     * 31 means they sit in a sub-node, which the writer links to. Afterwards initialized is true,
     * which changes how flushPending saves the rows.
     */
    public void openWriter() {
        this.writer = new ChainWriter(this.context);

        // A null checksum or a zero reference leaves the writer empty.
        if ((this.layout.getChecksum() != null) && (this.layout.getChecksum().getTimestamp() & 0xFFFFFFFFL) != 0) {
            if (this.layout.getChecksum().getCode() == 0) {
                if ((this.layout.getChecksum().getTimestamp() & 0xFFFFFFFFL) != 0) {
                    byte[] buffer = this.store.readEntryData(this.layout.getChecksum().getTimestamp());
                    this.writer.setBuffer(buffer);
                }
            } else if (this.layout.getChecksum().getCode() == 31) {
                this.writer.linkEntry(this.store.getSource(), this.layout.getChecksum().toTicks());
            }

        }

        this.initialized = true;
    }

    /**
     * The first 4 bytes of record are its key, so record must be at least 4 bytes long. For
     * example, with 5 rows present, a record with key K is indexed as K mapped to the bytes of 5,
     * and count becomes 6. If openWriter was never called, the writer is created here and
     * initialized stays false.
     */
    public void appendRecord(byte[] record) {
        NumericValue key = NumericValue.fromInt(BitConverter
                .toInt32(record, 0)).copy();
        byte[] blockId = BitConverter.getBytesUInt32(count & 0xFFFFFFFFL);
        index.writeValue(key.copy(), blockId);
        count = getCount() + 1;
        if (this.writer == null) {
            this.writer = new ChainWriter(this.context);
        }

        this.writer.write(record);
    }

    /**
     * Turns a property collection into a packed row for this layout. Values that need storage go
     * to the store as 4-byte ids. The tag 3604511 value is stored cut to 512 bytes when
     * needsStorage is false for it. Values of tags 235143199 and 235077663 become node entries
     * queued for commit.
     */
    public byte[] buildRecord(MapiPropertyCollection collection) {
        SortedList index = selectProperties(collection);

        for (PropertyEntry settings : (IGenericList<PropertyEntry>) index.getValues()) {
            // A value already replaced by an id is dirty, so it is never stored twice.
            if (settings.needsStorage() && !settings.isDirty()) {
                settings.setValue(store.appendData(settings.getData5()));
            } else if ((settings.getTag() == 3604511L)
                    && !settings.isDirty()) {
                // only the first 512 bytes of this value are kept
                byte[] data = new byte[512];
                ArrayHelper.copy(Array.boxing(settings.getData5()), 0, Array.boxing(data), 0, Array.boxing(data).getLength());
                settings.setValue(store.appendData(data));
            }

            // Because the branches above set dirty, a value just stored in the store is not also
            // turned into a node entry.
            if (((settings.getTag() == 235143199L) || (settings.getTag() == 235077663L))
                    && !settings.isDirty()) {
                RecordEntry node = context.createNodeEntry(settings.getData5());
                settings.setValue(node.getPageId().getPackedValue());
                this.pendingObjects.addItem(node);
            }
        }
        // Only columns present in the layout reach the row; other properties of collection are
        // dropped by selectProperties.
        return packRow(index);
    }

    /**
     * Pending node entries are flushed only when a writer exists. The index is always flushed, and
     * its header is written at the layout's timestamp before the store block is committed.
     * flushPending may also rewrite the layout at the store root, so it must run before
     * commitBlock.
     */
    public void commit() {
        if (this.writer != null) {
            flushPending(pendingObjects);
            pendingObjects.clear();
            this.writer = null;
        }

        this.index.flush();
        store.writeData(this.layout.getTimestamp(), this.index.getHeader().toBytes());
        this.store.commitBlock();
    }

    /**
     * Returns the cell as bytes, or null when the column's presence bit is clear or its low bits
     * match no handled case. Kind 3 reads 4 unsigned bytes and returns them as an 8-byte long, so
     * a cell holding 1 yields the 8-byte encoding of 1. Kind 11 widens one byte the same way.
     * Kinds 30, 31 and 258 follow the reference to the stored value. Kind 64 returns the 8 bytes
     * as read.
     */
    public byte[] getPropertyValue(TableEntry entry, byte[] buffer) {
        if (entry == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (buffer == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (this.isPresent(entry, buffer)) {
            PackedIndex id;

            switch (entry.getLowBits()) {
                case 3:
                    return BitConverter.getBytesInt64(BitConverter.toUInt32(buffer, (entry.getIndex() & 0xFFFF)) & 0xFFFFFFFFL);
                case 11:
                    return BitConverter.getBytesInt64(buffer[entry.getIndex() & 0xFFFF] & 0xFF);
                case 30:
                case 31:
                case 258:
                    CompactTimestamp cts = new CompactTimestamp(BitConverter.toUInt32(buffer, (entry.getIndex() & 0xFFFF)));

                    // A tag of 0 means the reference points into the store's data entries, as in
                    // mergeProperties.
                    if (cts.toTicks().getTag() == 0) {
                        return this.store.readEntryData(cts.getTimestamp());
                    }

                    id = cts.toTicks();
                    // Without a rootRef there is no sub-node to read from, so the result is null.
                    return this.rootRef.getRawValue() != 0 ? this.context.readNodeBlockData(this.rootRef, id) : null;
                case 64:
                    return BitConverter.getBytesInt64(BitConverter
                            .toUInt64(buffer, (entry.getIndex() & 0xFFFF)));
            }
        }

        return null;
    }

    /**
     * Rebuilds the table in a new BlockChainStore seeded from the root node's data. Each record's
     * tag 1743912963 value becomes its key, and its position in the list becomes the row number.
     * Index pages are written, then one block holding all packed rows, then the layout pointing at
     * that block. An empty list only commits the seeded copy. This object's index header and
     * layout are changed in the process.
     */
    BlockRef writeRecordList(IGenericList<MapiPropertyCollection> records) {
        byte[] rootBlock = this.context.readNodeData(this.getRootId());
        BlockChainStore blockStore = new BlockChainStore(rootBlock, this.context);

        if (records.size() != 0) {
            // a leaf page is split once it grows past this many bytes
            int flags = 0xE00;
            int cursor = 0;
            // Size of one leaf entry. With a 4-byte key and a 4-byte value it is 8, so 448 entries
            // fill 3584 bytes, and the 449th brings cursor to 3592 and starts a new page.
            int blockSize = (this.index.getHeader().getKeySize() & 0xFF) + (this.index.getHeader().getValueSize() & 0xFF);
            // Holds the first key of the current leaf page; the parent page uses it as that
            // child's key.
            NumericValue baseValue = NumericValue.fromInt(0).copy();
            Dictionary baseBlock = new Dictionary<>();
            Dictionary map = new Dictionary<>();

            for (int i = 0; i < records.size(); i++) {
                NumericValue indexValue = NumericValue.fromInt(records.get_Item(i).get_Item(1743912963L)
                        .getInt32()).copy();

                if (i == 0) {
                    indexValue.copyTo(baseValue);
                }

                cursor += blockSize;

                // The page is written without the entry being added, and that entry becomes the
                // first of the next page. This is why cursor restarts at blockSize and not at 0.
                if (cursor > flags) {
                    long childBlock = blockStore.appendData(new PropertyTree.Page(blockSize, map)
                            .serialize(this.index.getHeader().getKeySize(), (byte) 0));
                    baseBlock.addItem(baseValue.copy(), com.aspose.email.internal.conversion.TypeConverter.convert(childBlock));
                    cursor = blockSize;
                    map.clear();
                    indexValue.copyTo(baseValue);
                }

                map.addItem(indexValue.copy(), BitConverter.getBytesUInt32(i & 0xFFFFFFFFL));
            }

            byte[] treeData;
            // When everything fits in one leaf page, that page is the root (level byte 0).
            if (baseBlock.size() == 0) {
                treeData = new PropertyTree.Page(blockSize, map)
                        .serialize(this.index.getHeader().getKeySize(), (byte) 0);
            } else {
                // The last partly filled leaf still has to be written and linked into the parent
                // page.
                if (map.size() != 0) {
                    long childBlock = blockStore.appendData(new PropertyTree.Page(blockSize, map)
                            .serialize(this.index.getHeader().getKeySize(), (byte) 0));
                    baseBlock.addItem(baseValue.copy(), com.aspose.email.internal.conversion.TypeConverter.convert(childBlock));
                }

                // Raises this index header's level because a parent page now sits above the
                // leaves. Parent entries are keySize plus a 4-byte child block id.
                this.index.getHeader().incrementLevel();
                treeData = new PropertyTree.Page((this.index.getHeader().getKeySize() & 0xFF) + 4, baseBlock)
                        .serialize(this.index.getHeader().getKeySize(), (byte) 1);
            }

            long treeBlock = blockStore.appendData(treeData);
            // The header must point at the root page before it is written into the new store.
            this.index.getHeader().setNextPage(treeBlock);
            blockStore.writeData(this.getLayout().getTimestamp(), this.index.getHeader()
                    .toBytes());
            byte[] data = null;

            for (Iterator i = records.iterator(); i.hasNext();) {
                MapiPropertyCollection record = (MapiPropertyCollection) i.next();
                SortedList index = this.selectProperties(record);
                this.writeStreams(index, blockStore);
                // Rows are joined with no padding, unlike the writers that use writeNode, and the
                // whole table goes into one store entry below.
                data = ByteArrays.concat(data, packRow(index));
            }

            long rowBlock = blockStore.appendData(data);
            long rootId = blockStore.getRootId();
            TableHeader header = this.getLayout();
            // The layout's checksum now names the row block. This is the same TableHeader object
            // held by this writer.
            header.setChecksum(rowBlock);
            blockStore.writeDataWithFlag(rootId, header.toBytes(), false);
        }
        return blockStore.commitBlock();
    }

    /**
     * Rebuilds the recipient table. Keys are assigned here, starting at 45 and rising by 3 (45,
     * 48, 51, ...). Each key is set on its recipient as tag 1743912963, together with the
     * context's unique value as tag 1743978499, so the caller's recipients are changed. Rows are
     * padded per 8176-byte block and written as a separate node. The result is a 0x692 entry whose
     * flags hold the store size plus the row bytes.
     */
    RecordEntry writeRecipients(MapiRecipientCollection recipients) {
        KeyValuePair pair = new KeyValuePair();
        byte[] rootBlock = this.context.readNodeData(this.getRootId());
        BlockChainStore blockStore = new BlockChainStore(rootBlock, this.context);
        NumericValue baseValue = NumericValue.fromInt(45).copy();
        byte[] data = null;

        if (recipients.size() != 0) {
            // a leaf page is split once it grows past this many bytes
            int flags = 0xE00;
            int cursor = 0;
            int blockSize = (this.index.getHeader().getKeySize() & 0xFF) + (this.index.getHeader().getValueSize() & 0xFF);
            NumericValue indexValue = baseValue.copy();
            // Must run before the layout is written and before any row is packed, because it may
            // replace layout with one that also has the recipients' new tags.
            this.buildTagLayout(recipients);
            long headerId = blockStore.getRootId();
            TableHeader header = this.getLayout();
            blockStore.writeData(headerId, header.toBytes());
            Dictionary baseBlock = new Dictionary<>();
            Dictionary map = new Dictionary<>();

            for (int i = 0; i < recipients.size(); i++) {
                cursor += blockSize;

                if (cursor > flags) {
                    long childBlock = blockStore.appendData(new PropertyTree.Page(blockSize, map)
                            .serialize(this.index.getHeader().getKeySize(), (byte) 0));
                    baseBlock.addItem(indexValue.copy(), com.aspose.email.internal.conversion.TypeConverter.convert(childBlock));
                    cursor = blockSize;
                    map.clear();
                    // Copies the running key into indexValue, which marks the first key of the new
                    // leaf page.
                    baseValue.copyTo(indexValue);
                }

                map.addItem(baseValue.copy(), BitConverter.getBytesUInt32(i & 0xFFFFFFFFL));
                MapiProperty property = MapiProperty.createMapiPropertyFromLong(1743912963L, NumericValue.toLong(baseValue));
                recipients.get_Item(i).setProperty(property);
                property = MapiProperty.createMapiPropertyFromLong(1743978499L, this.context.getHeader().getUnique());
                recipients.get_Item(i).setProperty(property);
                // The key is advanced after the recipient is tagged, so the first recipient gets
                // 45.
                NumericValue.add(baseValue, NumericValue.fromInt(3)).copyTo(baseValue);
            }

            byte[] treeData;
            if (baseBlock.size() == 0) {
                treeData = new PropertyTree.Page(blockSize, map)
                        .serialize(this.index.getHeader().getKeySize(), (byte) 0);
            } else {
                if (map.size() != 0) {
                    long childBlock = blockStore.appendData(new PropertyTree.Page(blockSize, map)
                            .serialize(this.index.getHeader().getKeySize(), (byte) 0));
                    baseBlock.addItem(indexValue.copy(), com.aspose.email.internal.conversion.TypeConverter.convert(childBlock));
                }

                this.index.getHeader().incrementLevel();
                treeData = new PropertyTree.Page((this.index.getHeader().getKeySize() & 0xFF) + 4, baseBlock)
                        .serialize(this.index.getHeader().getKeySize(), (byte) 1);
            }

            long treeBlock = blockStore.appendData(treeData);
            this.index.getHeader().setNextPage(treeBlock);
            blockStore.writeData(this.getLayout().getTimestamp(), this.index.getHeader()
                    .toBytes());
            // rows are padded so that none of them straddles an 8176-byte block
            int layoutSize = layout.getFlags()[3];
            int blockCount = 8176 / (layoutSize & 0xFFFF);
            int padding = 8176 - blockCount * (layoutSize & 0xFFFF);
            int currentPos = 0;

            for (Iterator i = recipients.iterator(); i.hasNext();) {
                MapiRecipient recipient = (MapiRecipient) i.next();
                SortedList index = this.selectProperties(recipient.getProperties());
                this.writeStreams(index, blockStore);
                data = ByteArrays.concat(data, packRow(index));
                if ((++currentPos) == blockCount) {
                    data = ByteArrays.concat(data, new byte[padding]);
                    currentPos = 0;
                }
            }

            // writeNode returns the new node id (key) and its BlockRef (value), and both are
            // copied into pair.
            this.context.writeNode(data).CloneTo(pair);
            CompactTimestamp cts = new CompactTimestamp(((PackedIndex) pair.getKey()).getPackedValue());
            long rootId = blockStore.getRootId();
            TableHeader header1 = layout;
            // The layout is written again, now pointing at the row node.
            header1.setChecksum(cts.toTicks().getPackedValue());
            blockStore.writeData(rootId, header1.toBytes());
        }

        BlockRef writtenBlock = blockStore.commitBlock();
        // With no recipients, pair stays empty and data stays null, so the block part is 0 and the
        // flags equal the store size alone.
        RecordEntry node = new RecordEntry(0x692, writtenBlock.getRawValue(), ((pair.getValue()) == null) ? 0 : ((BlockRef) pair.getValue()).getAlignedValue(), 0);
        node.setFlags(blockStore.getSize() + ((data == null) ? 0 : data.length));
        return node;
    }

    /**
     * Extends the layout with tags that some recipient has but the layout lacks. If there are
     * none, the layout is left as is. Otherwise all columns are regrouped by width in the order 8,
     * 4, 2, 1, with new offsets, presence bits and header sizes, and the result replaces layout.
     */
    private void buildTagLayout(MapiRecipientCollection recipients) {
        Dictionary<Long, Object> temp = new Dictionary<Long, Object>();
        TableEntry tags[] = this.layout.getRecords();

        for (TableEntry entry : tags) {
            temp.addItem(entry.getKey() & 0xFFFFFFFFL, null);
        }

        List<MapiProperty> missingTags = new List<MapiProperty>();

        for (Iterator i = recipients.iterator(); i.hasNext();) {
            MapiPropertyCollection properties = ((MapiRecipient) i.next()).getProperties();

            for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues()) {
                // Only the first occurrence of each new tag is kept, because it is added to temp
                // straight away.
                if (!temp.containsKey(property.getTag())) {
                    missingTags.addItem(property);
                    temp.addItem(property.getTag(), null);
                }
            }
        }

        if (missingTags.size() == 0) {
            return;
        }

        IGenericList<Long> objectTags = new List<Long>();
        IGenericList<Long> binaryTags = new List<Long>();
        IGenericList<Long> booleanTags = new List<Long>();
        IGenericList<Long> byteTags = new List<Long>();

        for (MapiProperty property : missingTags) {
            if (property.getData() == null) {
                continue;
            }
            PropertyEntry settings = new PropertyEntry(property.getTag(), property.getData());
            int code = property.getSize();

            // A value that needs storage is laid out as a 4-byte reference, whatever its own size.
            if (settings.needsStorage() || (code == 4)) {
                binaryTags.addItem(settings.getTag());
            } else if (code == 8) {
                objectTags.addItem(settings.getTag());
            } else if (code == 2) {
                booleanTags.addItem(settings.getTag());
            } else if (code == 1) {
                byteTags.addItem(settings.getTag());
            }
        }

        for (TableEntry entry : layout.getRecords()) {
            switch (entry.getKind()) {
                case 1:
                    byteTags.addItem(entry.getKey() & 0xFFFFFFFFL);
                    break;
                case 2:
                    booleanTags.addItem(entry.getKey() & 0xFFFFFFFFL);
                    break;
                case 4:
                    binaryTags.addItem(entry.getKey() & 0xFFFFFFFFL);
                    break;
                case 8:
                    objectTags.addItem(entry.getKey() & 0xFFFFFFFFL);
                    break;
            }
        }

        TableHeader header = new TableHeader((byte) ((this.layout.getType() & 0xFF) + missingTags.size()), this.layout.getTimestamp(), this.layout.getChecksum()
                .getTimestamp());
        // flags[0] ends the 8- and 4-byte cells, flags[1] the 2-byte cells, and flags[2] the
        // 1-byte cells, where the bitmap starts. flags[3] adds one bitmap byte per 8 columns. For
        // example, one 8-byte, three 4-byte, one 2-byte and two 1-byte columns give 20, 22, 24 and
        // 25.
        header.getFlags()[0] = objectTags.size() * 8 + binaryTags.size() * 4;
        header.getFlags()[1] = (header.getFlags()[0] & 0xFFFF) + booleanTags.size() * 2;
        header.getFlags()[2] = (header.getFlags()[1] & 0xFFFF) + byteTags.size();
        header.getFlags()[3] = (int) (header.getFlags()[2] + MathHelper
                .ceiling((objectTags.size() + binaryTags.size() + booleanTags.size() + byteTags.size()) / 8.0));
        // Single-element arrays act as counters that addColumns updates across the four calls.
        // Offsets start at 8 and bits at 2 because the two fixed columns below take offsets 0 and
        // 4 and bits 0 and 1.
        int[] currentOrdinal = new int[1];
        currentOrdinal[0] = 2;
        int[] currentOffset = new int[1];
        currentOffset[0] = 8;
        int[] currentFlag = new int[1];
        currentFlag[0] = 2;
        List<TableEntry> newLayout = new List<TableEntry>();
        newLayout.addItem(new TableEntry(1743912963L, 0, (byte) 4, (byte) 0));
        newLayout.addItem(new TableEntry(1743978499L, 4, (byte) 4, (byte) 1));
        // Removed so the fixed columns are not added a second time. flags[0] above already counted
        // them among the 4-byte columns.
        binaryTags.removeItem(1743912963L);
        binaryTags.removeItem(1743978499L);
        addColumns(newLayout, currentOrdinal, currentOffset, objectTags, 8, currentFlag);
        addColumns(newLayout, currentOrdinal, currentOffset, binaryTags, 4, currentFlag);
        addColumns(newLayout, currentOrdinal, currentOffset, booleanTags, 2, currentFlag);
        addColumns(newLayout, currentOrdinal, currentOffset, byteTags, 1, currentFlag);
        // Sorts entries by tag for the header's record order. Offsets and bits assigned above are
        // not changed by the sort.
        newLayout.sort(new Comparison() {
            public int compare(TableEntry _a, TableEntry _b) {
                return NumberComparer.compare(_a.getKey(), _b.getKey());
            }

            @Override
            public int invoke(Object x, Object y) {
                return compare((TableEntry) x, (TableEntry) y);
            }
        });

        for (int i = 0; i < newLayout.size(); i++) {
            header.getRecords()[i] = newLayout.get_Item(i);
        }

        this.layout = header;
    }

    /**
     * Gives each tag the next offset and presence bit, then advances the offset by kind. For
     * example, at offset 8 and bit 2, two 8-byte tags get (8, bit 2) and (16, bit 3), and the
     * offset ends at 24.
     */
    private static void addColumns(List<TableEntry> result, int[] order, int[] offset, IGenericList<Long> tags, int kind, int[] bit) {
        for (Iterator i = tags.iterator(); i.hasNext();) {
            long tag = (Long) i.next();
            result.addItem(new TableEntry(tag & 0xFFFFFFFFL, offset[0] & 0xFFFF, (byte) kind, (byte) bit[0]));
            order[0] = order[0] + 1;
            bit[0] = bit[0] + 1;
            offset[0] = offset[0] + kind;
        }
    }

    /**
     * Rebuilds a table whose keys are the unsigned page ids of messageNodes, one per item of
     * contents in the same order, with each position as the row number. Element 0 is read before
     * the size check, so messageNodes must not be empty. Leaves split at 3584 bytes, as in
     * writeRecordList. Each row also gets that node's page id and the context's unique value. The
     * result is a 0x671 entry.
     */
    RecordEntry writeMessages(IGenericList<MapiPropertyCollection> contents, IGenericList<RecordEntry> messageNodes) {
        KeyValuePair pair = new KeyValuePair();
        NumericValue baseValue = NumericValue
                .fromUnsigned(messageNodes.get_Item(0).getPageId().getPackedValue()).copy();
        byte[] rootBlock = this.context.readNodeData(this.getRootId());
        BlockChainStore blockStore = new BlockChainStore(rootBlock, this.context);

        if (contents.size() != 0) {
            int cursor = 0;
            int blockSize = (this.index.getHeader().getKeySize() & 0xFF) + (this.index.getHeader().getValueSize() & 0xFF);
            Dictionary map = new Dictionary<>();
            Dictionary baseBlock = new Dictionary<>();

            for (int i = 0; i < contents.size(); i++) {
                cursor += blockSize;

                if (cursor > 3584) {
                    long childBlock = blockStore.appendData(new PropertyTree.Page(blockSize, map)
                            .serialize(this.index.getHeader().getKeySize(), (byte) 0));

                    baseBlock
                            .addItem(baseValue.copy(), com.aspose.email.internal.conversion.TypeConverter.convert(childBlock));
                    cursor = blockSize;
                    map.clear();
                    // The new page's parent key is the page id of the entry that starts it.
                    NumericValue.fromUnsigned(messageNodes.get_Item(i).getPageId().getPackedValue()).copyTo(baseValue);
                }

                map.addItem(
                        NumericValue.fromUnsigned(messageNodes.get_Item(i).getPageId().getPackedValue()).copy(),
                        BitConverter.getBytesInt32(i));
            }

            byte[] treeData;
            if (baseBlock.size() == 0) {
                treeData = new PropertyTree.Page(blockSize, map)
                        .serialize(this.index.getHeader().getKeySize(), (byte) 0);
            } else {
                if (map.size() != 0) {
                    long childBlock = blockStore.appendData(new PropertyTree.Page(blockSize, map)
                            .serialize(this.index.getHeader().getKeySize(), (byte) 0));
                    baseBlock.addItem(baseValue.copy(), com.aspose.email.internal.conversion.TypeConverter.convert(childBlock));
                }

                this.index.getHeader().incrementLevel();
                treeData = new PropertyTree.Page((this.index.getHeader().getKeySize() & 0xFF) + 4, baseBlock)
                        .serialize(this.index.getHeader().getKeySize(), (byte) 1);
            }

            long treeBlock = blockStore.appendData(treeData);
            this.index.getHeader().setNextPage(treeBlock);
            blockStore.writeData(this.getLayout().getTimestamp(), this.index.getHeader()
                    .toBytes());
            byte[] data = null;
            // rows are padded so that none of them straddles an 8176-byte block
            int layoutSize = layout.getFlags()[3];
            int blockCount = 8176 / (layoutSize & 0xFFFF);
            int padding = 8176 - blockCount * (layoutSize & 0xFFFF);
            int currentPos = 0;

            for (int i = 0; i < contents.size(); i++) {
                SortedList index = this.selectProperties(contents.get_Item(i));
                MapiProperty property = MapiProperty.createMapiPropertyFromLong(1743912963L,
                        messageNodes.get_Item(i).getPageId().getPackedValue() & 0xFFFFFFFFL);
                // Added after selectProperties, so these two values are packed even when the
                // contents lack them, as long as the layout has those columns.
                index.addItem(property.getTag(), new PropertyEntry(property.getTag(), property.getData()));
                property = MapiProperty.createMapiPropertyFromLong(1743978499L, this.context.getHeader().getUnique() & 0xFFFFFFFFL);
                index.addItem(property.getTag(), new PropertyEntry(property.getTag(), property.getData()));
                this.writeStreams(index, blockStore);
                data = ByteArrays.concat(data, packRow(index));
                if ((++currentPos) == blockCount) {
                    data = ByteArrays.concat(data, new byte[padding]);
                    currentPos = 0;
                }
            }

            this.context.writeNode(data).CloneTo(pair);
            CompactTimestamp cts = new CompactTimestamp(((PackedIndex) pair.getKey()).getPackedValue());
            long rootId = blockStore.getRootId();
            TableHeader header = layout;
            header.setChecksum(cts.toTicks().getPackedValue());
            blockStore.writeData(rootId, header.toBytes());
        }

        BlockRef writtenBlock = blockStore.commitBlock();
        return new RecordEntry(0x671, writtenBlock.getRawValue(), ((pair.getValue()) == null) ? 0 : ((BlockRef) pair.getValue()).getAlignedValue(), 0);
    }

    /**
     * Same steps as writeMessages, but rows come from each attachment's properties. Unlike
     * writeMessages, it also sets the entry's flags to the store size plus the row bytes.
     */
    RecordEntry writeAttachments(MapiAttachmentCollection contents, IGenericList<RecordEntry> messageNodes) {
        KeyValuePair pair = new KeyValuePair();
        NumericValue baseValue = NumericValue
                .fromUnsigned(messageNodes.get_Item(0).getPageId().getPackedValue()).copy();
        byte[] data = null;
        byte[] rootBlock = this.context.readNodeData(this.getRootId());
        BlockChainStore blockStore = new BlockChainStore(rootBlock, this.context);

        if (contents.size() != 0) {
            int cursor = 0;
            int blockSize = (this.index.getHeader().getKeySize() & 0xFF) + (this.index.getHeader().getValueSize() & 0xFF);
            Dictionary map = new Dictionary<>();
            Dictionary baseBlock = new Dictionary<>();

            for (int i = 0; i < contents.size(); i++) {
                cursor += blockSize;

                if (cursor > 3584) {
                    long childBlock = blockStore.appendData(new PropertyTree.Page(blockSize, map)
                            .serialize(this.index.getHeader().getKeySize(), (byte) 0));

                    baseBlock
                            .addItem(baseValue.copy(), com.aspose.email.internal.conversion.TypeConverter.convert(childBlock));
                    cursor = blockSize;
                    map.clear();
                    // The new page's parent key is the page id of the entry that starts it.
                    NumericValue.fromUnsigned(messageNodes.get_Item(i).getPageId().getPackedValue()).copyTo(baseValue);
                }

                map.addItem(
                        NumericValue.fromUnsigned(messageNodes.get_Item(i).getPageId().getPackedValue()).copy(),
                        BitConverter.getBytesInt32(i));
            }

            byte[] treeData;
            if (baseBlock.size() == 0) {
                treeData = new PropertyTree.Page(blockSize, map)
                        .serialize(this.index.getHeader().getKeySize(), (byte) 0);
            } else {
                if (map.size() != 0) {
                    long childBlock = blockStore.appendData(new PropertyTree.Page(blockSize, map)
                            .serialize(this.index.getHeader().getKeySize(), (byte) 0));
                    baseBlock.addItem(baseValue.copy(), com.aspose.email.internal.conversion.TypeConverter.convert(childBlock));
                }

                this.index.getHeader().incrementLevel();
                treeData = new PropertyTree.Page((this.index.getHeader().getKeySize() & 0xFF) + 4, baseBlock)
                        .serialize(this.index.getHeader().getKeySize(), (byte) 1);
            }

            long treeBlock = blockStore.appendData(treeData);
            this.index.getHeader().setNextPage(treeBlock);
            blockStore.writeData(this.getLayout().getTimestamp(), this.index.getHeader().toBytes());
            // rows are padded so that none of them straddles an 8176-byte block
            int layoutSize = layout.getFlags()[3];
            int blockCount = 8176 / (layoutSize & 0xFFFF);
            int padding = 8176 - blockCount * (layoutSize & 0xFFFF);
            int currentPos = 0;

            for (int i = 0; i < contents.size(); i++) {
                SortedList index = this.selectProperties(contents.get_Item(i).getProperties());
                MapiProperty property = MapiProperty.createMapiPropertyFromLong(1743912963L,
                        messageNodes.get_Item(i).getPageId().getPackedValue() & 0xFFFFFFFFL);
                index.addItem(property.getTag(), new PropertyEntry(property.getTag(), property.getData()));
                property = MapiProperty.createMapiPropertyFromLong(1743978499L, this.context.getHeader().getUnique() & 0xFFFFFFFFL);
                index.addItem(property.getTag(), new PropertyEntry(property.getTag(), property.getData()));
                this.writeStreams(index, blockStore);
                data = ByteArrays.concat(data, packRow(index));
                if ((++currentPos) == blockCount) {
                    data = ByteArrays.concat(data, new byte[padding]);
                    currentPos = 0;
                }

            }

            this.context.writeNode(data).CloneTo(pair);
            CompactTimestamp cts = new CompactTimestamp(((PackedIndex) pair.getKey()).getPackedValue());
            long rootId = blockStore.getRootId();
            TableHeader header = layout;
            header.setChecksum(cts.toTicks().getPackedValue());
            blockStore.writeData(rootId, header.toBytes());
        }

        BlockRef writtenBlock = blockStore.commitBlock();
        RecordEntry node = new RecordEntry(0x671, writtenBlock.getRawValue(), ((pair.getValue()) == null) ? 0 : ((BlockRef) pair.getValue()).getAlignedValue(), 0);
        node.setFlags(blockStore.getSize() + ((data == null) ? 0 : data.length));
        return node;
    }

    /**
     * Reads from a separate store opened on entryId, without touching this writer's state.
     */
    public byte[] readBlock(long entryId, long key) {
        BlockChainStore store = new BlockChainStore(new PackedIndex(entryId), this.context);
        return store.readEntryByKey(key);
    }

    /**
     * Releases the store's root and frees rootRef's block when it has a nonzero aligned value.
     */
    void dispose2() {
        this.store.releaseRoot();

        if ((this.rootRef != null) && this.rootRef.getAlignedValue() != 0) {
            this.context.freeBlock(this.rootRef);
        }
    }

    /**
     * Packs one flag per byte into bits, most significant bit first, and rounds the length up to
     * whole bytes. Only a value of exactly 1 sets a bit. For example, nine flags
     * {1,0,0,0,0,0,0,0,1} give two bytes, 0x80 and 0x80.
     */
    private static byte[] packBits(byte[] values) {
        int length = values.length / 8;

        if ((values.length % 8) != 0) {
            length++;
        }

        byte[] result = new byte[length];
        int currentByte = 0;
        int currentBit = 0;

        for (int i = 0; i < values.length; i++) {
            if (values[i] == 1) {
                result[currentByte] |= (byte) (1 << ((7 - currentBit)));
            }

            if ((++currentBit) == 8) {
                currentBit = 0;
                currentByte = currentByte + 1;
            }
        }

        return result;
    }

    /**
     * Builds a zero-filled row of width flags[3]. Each column found in individualProps has its
     * first getKind bytes copied to its offset, and its presence flag is set. The packed flags are
     * then placed from flags[2] to the end. A missing column stays zero with its bit clear, which
     * isPresent reads back.
     */
    private byte[] packRow(SortedList<Long, PropertyEntry> individualProps) {
        int totalSize = layout.getFlags()[3] & 0xFFFF;
        int dataSize = layout.getFlags()[2] & 0xFFFF;
        int streamSize = totalSize - dataSize;
        // The bitmap is streamSize bytes, so there are 8 flags per byte and each column's getFlag
        // must be below streamSize * 8.
        byte[] activeColumns = new byte[streamSize * 8];
        byte[] row = new byte[totalSize];
        // A local map that hides the field, keyed by column offset (compared on its low 16 bits),
        // so that columns are visited in row order.
        SortedList layout = new SortedList<>(IntKeyComparer.create());

        for (TableEntry tableEntry : this.layout.getRecords()) {
            layout.addItem(Integer.valueOf(tableEntry.getIndex()), tableEntry);
        }

        for (TableEntry tableEntry : (IGenericList<TableEntry>) layout.getValues()) {
            byte[] data = null;

            // Matches on the masked 32-bit key, so a column is filled from the first entry with
            // that tag.
            for (PropertyEntry property : individualProps.getValues()) {
                if (property.getTag() == (tableEntry.getKey() & 0xFFFFFFFFL)) {
                    data = property.getData5();
                    break;
                }
            }

            if (data != null) {
                activeColumns[tableEntry.getFlag() & 0xFF] = 1;
                ArrayHelper.copy(Array.boxing(data), 0, Array.boxing(row), tableEntry.getIndex() & 0xFFFF, tableEntry.getKind() & 0xFF);
            }
        }

        // The bitmap is packed only after all cells are placed, because each cell sets its bit
        // while it is copied.
        byte[] flag = packBits(activeColumns);
        ArrayHelper.copy(Array.boxing(flag), 0, Array.boxing(row), dataSize, streamSize);
        return row;
    }

    /**
     * Writes the buffered rows. When openWriter linked an existing code-31 node, that node's
     * entries are updated with the new block. Otherwise a new code-31 node id is made, the
     * layout's checksum is pointed at it, its entry is added to messageNodes, all entries are
     * written, and the layout is written again at the store root. The added entry goes into the
     * same list that commit clears right after.
     */
    private void flushPending(IGenericList<RecordEntry> messageNodes) {
        BlockRef writtenBlock = writer.flush();

        if (this.initialized && (this.layout.getChecksum().getCode() == 31)) {
            this.context.updateEntries(messageNodes, writtenBlock, this.store.getSource(), this.layout.getChecksum().toTicks());
        } else {
            this.context.incrementNodeIndex((short) 31);
            PackedIndex nodeId = this.context.createNodeId((short) 31);
            RecordEntry entry = new RecordEntry(nodeId.getPackedValue(), writtenBlock.getRawValue(), 0L, context.getFormatType());
            this.layout.getChecksum().setTimestamp(entry.getPageId());
            messageNodes.addItem(entry);
            this.context.writeEntries(messageNodes, this.store.getSource());
            long rootId = store.getRootId();
            store.writeData(rootId, this.layout.toBytes());
        }
    }

    /**
     * The header layout is: byte 1 holds the column count, the UInt16 values at offsets 2, 4, 6
     * and 8 are flags[0..3], the UInt32 at 10 is the index header location and the UInt32 at 14 is
     * the row-data reference. An 8-byte column entry follows for each column from offset 22, so
     * three columns take bytes 22 to 45.
     */
    private TableHeader loadLayout(long timestamp) {
        byte[] data = this.store.readEntryData(timestamp);
        TableHeader result = new TableHeader(data[1], BitConverter.toUInt32(data, 10), BitConverter.toUInt32(data, 14));
        result.getFlags()[0] = BitConverter.toUInt16(data, 2);
        result.getFlags()[1] = BitConverter.toUInt16(data, 4);
        result.getFlags()[2] = BitConverter.toUInt16(data, 6);
        result.getFlags()[3] = BitConverter.toUInt16(data, 8);

        for (int i = 0; i < (result.getType() & 0xFF); i++) {
            result.getRecords()[i] = new TableEntry(BitConverter.toUInt64(data, 22 + (i * 8)));
        }

        return result;
    }

    /**
     * Copies the bitmap (bytes flags[2] to flags[3]) out of the row, unpacks it, and reads the
     * column's flag. buffer must be at least flags[3] bytes long.
     */
    private boolean isPresent(TableEntry entry, byte[] buffer) {
        int dataEnd = layout.getFlags()[2] & 0xFFFF;
        int dataSize = (layout.getFlags()[3] & 0xFFFF) - dataEnd;
        byte[] flag = new byte[dataSize];
        ArrayHelper.copy(Array.boxing(buffer), dataEnd, Array.boxing(flag), 0, dataSize);
        byte[] result = unpackBits(flag);
        return result[entry.getFlag() & 0xFF] == 1;
    }

    /**
     * The inverse of packBits, most significant bit first. For example, 0xA0 gives
     * 1,0,1,0,0,0,0,0.
     */
    private static byte[] unpackBits(byte[] values) {
        byte[] result = new byte[values.length * 8];

        for (int i = 0; i < values.length; i++) {
            int level2 = 128;
            byte bit = 0;

            while (level2 > 0) {
                if ((values[i] & 0xFF & level2) != 0) {
                    result[(i * 8) + (bit & 0xFF)] = 1;
                } else {
                    result[(i * 8) + (bit & 0xFF)] = 0;
                }

                level2 = level2 / 2;
                bit = (byte) (bit + 1);
            }
        }

        return result;
    }

    /**
     * For each layout column, takes the first property with that exact tag and non-empty data. The
     * result is keyed by tag and ordered by HighWordComparator. Properties without a matching
     * column, or with null or empty data, are left out.
     */
    private SortedList<Long, PropertyEntry> selectProperties(MapiPropertyCollection properties) {
        SortedList<Long, PropertyEntry> result = new SortedList<Long, PropertyEntry>(HighWordComparator.highWordComparator());

        for (TableEntry tableEntry : layout.getRecords()) {
            for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues()) {
                if ((property.getTag() == tableEntry.getKey()) && (property.getData() != null) && (property.getData().length != 0)) {
                    result.addItem(property.getTag(), new PropertyEntry(property.getTag(), property.getData()));
                    break;
                }

            }

        }

        return result;
    }

    /**
     * Appends each value that needs storage to blockStore and replaces it with the returned 4-byte
     * id. Dirty values are skipped, so calling this twice does not store anything again.
     */
    private void writeStreams(SortedList<Long, PropertyEntry> index, BlockChainStore blockStore) {
        for (PropertyEntry property : index.getValues()) {
            if (property.needsStorage() && !property.isDirty()) {
                property.setValue(blockStore.appendData(property.getData5()));
            }
        }
    }

    /**
     * Yields row keys from the index in order, stopping after limit keys. source is assigned only
     * when the index header's next-page reference is nonzero.
     */
    private static class RecordIdEnumerator implements IGenericEnumerator {

        private final int limit;
        private int position;
        private IGenericEnumerator<PageEntry2> source;
        private long current;

        public RecordIdEnumerator(PropertyTableWriter reader, int limit) {
            this.limit = (limit == -1) ? reader.count : limit;
            this.position = 0;

            if ((reader.index.getHeader().getNextPage() & 0xFFFFFFFFL) != 0) {
                this.source = reader.index.iterator();
            }
        }

        public boolean hasNext() {
            if (this.position == this.limit) {
                return false;
            }

            if (this.source.hasNext() && (this.source.next() != null)) {
                // The key is read as an unsigned long, and next() then returns this stored value.
                this.current = NumericValue.toUnsignedLong(this.source.next().getKey());
                return true;
            }

            this.position = this.position + 1;
            return false;
        }

        public Long currentId() {
            return this.current;
        }

        public void reset() {
            this.position = 0;
            this.source.reset();
        }

        public void dispose() {
            this.source.dispose();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return this.currentId();
        }
    }

    /**
     * Reads rows of fixed width recordSize, either from one store entry (checksum code 0) or from
     * the sub-blocks of the row node. Each call to hasNext copies the next row, wraps it in an
     * EntryEnumerator and counts it, until limit rows have been returned. With a filter, rows
     * whose first 4 bytes, read as a PackedIndex, have a tag not in the filter are skipped and not
     * counted.
     */
    private static class RecordEnumerator implements IGenericEnumerator {

        private int recordSize;
        private int limit;
        private int count;
        private final PropertyTableWriter owner;
        private IGenericList<BlockRef> chunks = new List<BlockRef>();
        private EntryEnumerator record;
        private int chunkIndex;
        private byte[] buffer;
        private int indexInBuffer;
        private IGenericList<Integer> filter;
        private int offset;

        public RecordEnumerator(PropertyTableWriter reader, int startAt, int limit, IGenericList<Integer> tags) {
            this.owner = reader;

            // With no rows, fields keep their defaults. count and limit are then both 0, so
            // hasNext returns false at once.
            if (reader.count == 0) {
                return;
            }

            this.limit = (limit == -1) ? reader.count : limit;
            this.recordSize = reader.getLayout().getFlags()[3];

            this.chunkIndex = 0;
            this.count = 0;
            this.indexInBuffer = 0;
            this.filter = tags;

            if (reader.getLayout().getChecksum().getCode() == 0) {
                long address = reader.getLayout().getChecksum().getTimestamp();
                this.buffer = reader.store.readEntryData(address);
                // Advances chunkIndex past the empty chunk list, so nextChunk reports the end once
                // this single buffer is used up.
                this.chunkIndex = this.chunkIndex + 1;
            } else {
                this.chunks = reader.context.getSubBlockKeys(this.owner.rootRef, reader.getLayout().getChecksum().toTicks());
                nextChunk();
            }

            if (startAt != 0) {
                skipTo(startAt);
            }

        }

        public EntryEnumerator currentRecord() {
            return this.record;
        }

        public boolean hasNext() {
            if (this.count == this.limit) {
                return false;
            }

            byte[] data = new byte[this.recordSize];
            int check = 0;

            if (this.filter == null) {
                if (!fillBuffer()) {
                    return false;
                }

                ArrayHelper.copy(Array.boxing(this.buffer), this.offset, Array.boxing(data), 0, this.recordSize & 0xFFFF);
                this.indexInBuffer = this.indexInBuffer + 1;
            } else {
                do {
                    if (!fillBuffer()) {
                        return false;
                    }

                    ArrayHelper.copy(Array.boxing(this.buffer), this.offset, Array.boxing(data), 0, this.recordSize & 0xFFFF);
                    this.indexInBuffer = this.indexInBuffer + 1;
                    check = new PackedIndex(BitConverter.toUInt32(data, 0)).getTag();
                } while (!this.filter.containsItem(check));
            }

            this.record = new EntryEnumerator(data, this.owner);
            this.count = this.count + 1;
            return true;
        }

        private boolean fillBuffer() {
            // Rows never cross a chunk boundary. When fewer than recordSize bytes remain, the rest
            // is padding and reading moves to the next chunk. For example, with recordSize 100 and
            // an 8176-byte chunk, row 82 would start at 8100 with only 76 bytes left, so it is
            // read from offset 0 of the next chunk.
            this.offset = (recordSize & 0xFFFF) * this.indexInBuffer;

            if ((this.buffer.length - this.offset) < (recordSize & 0xFFFF)) {
                if (!nextChunk()) {
                    return false;
                }

                this.indexInBuffer = 0;
                this.offset = (recordSize & 0xFFFF) * this.indexInBuffer;
            }

            return true;
        }

        public void reset() {
            throw new NotImplementedException();
        }

        public void dispose() {
            throw new NotImplementedException();
        }

        private boolean nextChunk() {
            if (this.chunkIndex >= this.chunks.size()) {
                return false;
            }

            this.buffer = this.owner.context.readBlockData(this.chunks.get_Item(this.chunkIndex));
            this.chunkIndex = this.chunkIndex + 1;
            return true;
        }

        /**
         * Moves to row node by counting rows per chunk from the current buffer's length. For
         * example, with 81 rows per chunk and node 100, one chunk is skipped and reading resumes
         * at index 19. count is set to node and limit is raised by node, so up to the original
         * limit rows are still returned after the skip.
         */
        private void skipTo(int node) {
            int size = buffer.length / (recordSize & 0xFFFF);
            this.indexInBuffer = node;

            while ((indexInBuffer + 1) > size) {
                this.indexInBuffer = this.indexInBuffer - size;
                nextChunk();
            }

            this.count = node;
            this.limit = this.limit + node;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return this.currentRecord();
        }
    }

    /**
     * One property's tag and bytes. setValue swaps the bytes for a 4-byte storage id and marks the
     * entry dirty, which tells callers not to store it again.
     */
    private static class PropertyEntry {

        private byte[] data;
        private final long tag;
        private boolean dirty = false;

        public PropertyEntry(long tag, byte[] value) {
            this.tag = tag;
            this.data = value;
            this.dirty = false;
        }

        /**
         * The value type is the tag's low 16 bits. Dirty entries report true. For types 30, 31 and
         * 258 the answer is true up to 3580 bytes, and for other types it is true above 8 bytes.
         * For example, a 12-byte value of another type gives true, a 6-byte one gives false, and a
         * 4000-byte type-31 value gives false.
         */
        boolean needsStorage() {
            int code = (int) (getTag() & 0xFFFF);

            if (this.isDirty()) {
                return true;
            }

            if ((code != 258) && (code != 31) && (code != 30)) {
                if (this.getData5().length > 8) {
                    return true;
                }
            } else if (this.getData5().length <= 3580) {
                return true;
            }

            return false;
        }

        boolean isDirty() {
            return this.dirty;
        }

        byte[] getData5() {
            return this.data;
        }

        long getTag() {
            return this.tag;
        }

        void setValue(long nodeId) {
            this.data = BitConverter.getBytesUInt32(nodeId);
            this.dirty = true;
        }
    }

    /**
     * Orders Integer keys by their low 16 bits as unsigned values. For example, 0x10005 compares
     * above 3 because only 5 and 3 are compared. packRow uses it to order columns by offset.
     */
    private static class IntKeyComparer implements Comparator {

        public static Comparator<Integer> create() {
            return new IntKeyComparer();
        }

        public int compareValues(Integer a, Integer b) {
            return (a.intValue() & 0xFFFF) > (b.intValue() & 0xFFFF) ? 1 : ((a.intValue() & 0xFFFF) < (b.intValue() & 0xFFFF) ? -1 : 0);
        }

        @Override
        public int compare(Object x, Object y) {
            return compareValues((Integer) x, (Integer) y);
        }
    }
}
