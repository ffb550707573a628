/*
 * Reads and writes the objects of a message store through one PstFile: property trees of single
 * nodes, table rows, attachments, recipients and the fixed column layouts of tables. Reads build a
 * BlockChainStore for a node, wrap it in a PropertyTree or PropertyTableWriter, and turn each
 * stored entry into a MessageObjectProperty or StoreRecord. Writes first serialize attachments and
 * recipients into a list of RecordEntry sub-entries, then hand the property collection, that list
 * and this instance to PropertyReader, which encodes the node. Besides the store, two lazily
 * created helpers are shared between calls: the table writer used by saveMessageEntry and the
 * named-property mapper used by ensureNamedProps. releaseCaches commits and drops both, and
 * dispose releases the store.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.ArrayUtil;
import com.aspose.email.internal.runtime.GarbageCollector;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.KeyFactory;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

class MessageStorage implements IDisposable {
    /**
     * Every read and write goes through getStore(). releaseStore sets this to null, so it is only
     * usable until dispose.
     */
    private PstFile store;
    /**
     * Created on the first saveMessageEntry call and reused for each later recipient or attachment
     * table row. Only releaseCaches commits it and clears it.
     */
    private PropertyTableWriter tableWriter = null;

    /**
     * Built and initialized on the first ensureNamedProps call. releaseCaches saves its mappings
     * and clears it, so the next call starts a new mapper.
     */
    private NamedPropertyMapper namedPropertyMapper = null;

    public MessageStorage(Stream input) {
        store = new PstFile(input);
    }

    /**
     * The version is passed straight to PstFile. getVersion later reads it back as the file's
     * format type.
     */
    public MessageStorage(Stream input, int version) {
        store = new PstFile(input, version);
    }

    public PstFile getStore() {
        return store;
    }

    /**
     * Several methods branch on this value. findOwnerId picks its name column by whether it is 0,
     * and the copy paths call ByteArrays.fixStringProperties on data read from a store whose
     * version is 1.
     */
    public int getVersion() {
        return getStore().getFormatType();
    }

    public int getFlags() {
        return getStore().getEncryptionType();
    }

    /**
     * Taken from the end-of-file field of the header root, not from any node.
     */
    public long getLastId() {
        return getStore().getHeader().getRoot().getFileEof();
    }

    /**
     * When objectRecord is given, the chain is built from that record's page id and page ref, so a
     * sub-node is read. Otherwise it is built from nodeKey. For each tree entry, the key text is
     * parsed as an integer, the first two value bytes give the data type, and the next four bytes
     * give either an inline value or a node id. Key and type are packed into one tag, masked to
     * unsigned 32 bits. Entries that decodeProperty cannot read return null and are left out of
     * the result.
     */
    public MessageObjectPropertiesCollection readProperties(long nodeKey, RecordEntry objectRecord) {
        MessageObjectPropertiesCollection props = new MessageObjectPropertiesCollection();
        BlockChainStore blocks = (objectRecord != null) ? new BlockChainStore(objectRecord.getPageId(), objectRecord.getPageRef(), getStore())
                : new BlockChainStore(new PackedIndex(nodeKey), getStore());
        long offset = blocks.getRootId();
        PropertyTree tree = new PropertyTree(blocks, offset);
        IGenericEnumerator enumerator = tree.iterator();
        while (enumerator.hasNext()) {
            PageEntry2 entry = (PageEntry2) enumerator.next();
            int value = IntParser.parseInt(entry.getKey().getText());
            int dataType = BitConverter.toUInt16((byte[]) entry.getValue(), 0);
            long entryNodeID = BitConverter.toUInt32((byte[]) entry.getValue(), 2);
            long pid = ByteArrays.packInts(value, dataType) & 0xFFFFFFFFL;

            MessageObjectProperty property = decodeProperty(tree, dataType, entryNodeID, pid, objectRecord);
            if (property != null) {
                props.addItem(property);
            }
        }
        return props;
    }

    /**
     * Looks up the item first and passes 0 as the node key, so the record path is taken. If the
     * lookup yields null, readProperties builds its chain from node key 0 instead.
     */
    public MessageObjectPropertiesCollection readProperties(BlockRef key, PackedIndex nodeID) {
        return readProperties(0L, getStore().getNodeItem(key, nodeID));
    }

    /**
     * Converts one table row into properties, each with status 6. The switch chooses the
     * conversion from the record id. Ids 2, 3 and 20 read 2-, 4- and 8-byte integers. Id 30
     * decodes ANSI text and id 31 decodes Unicode text. Id 11 is true when the first byte is
     * non-zero. Id 64 reads an 8-byte file time and turns it into a DateTime. All other ids keep
     * the raw bytes. For example, a record with id 3 and data 2A 00 00 00 yields the Integer 42.
     */
    public MessageObjectPropertiesCollection readPropertiesFromRow(EntryEnumerator row) {
        MessageObjectPropertiesCollection properties = new MessageObjectPropertiesCollection();
        int status = 6;

        for (StoreRecord record : row) {
            // Records whose type has 26610 or 26611 in its low 16 bits, and records with no data,
            // are skipped and do not appear in the result.
            if ((record.getType() & 0xFFFF) != 26610 && (record.getType() & 0xFFFF) != 26611 &&
                    record.getData() != null) {
                switch ((int) record.getId()) {
                    case 2:
                        properties.addItem(new MessageObjectProperty(record.getTag(), status, Integer.valueOf(BitConverter.toInt16(record.getData(), 0))));
                        break;
                    case 3:
                        properties.addItem(new MessageObjectProperty(record.getTag(), status, BitConverter.toInt32(record.getData(), 0)));
                        break;
                    case 20:
                        properties.addItem(new MessageObjectProperty(record.getTag(), status, BitConverter.toInt64(record.getData(), 0)));
                        break;
                    case 30:
                        properties.addItem(new MessageObjectProperty(record.getTag(), status, TextEncoding.getAnsi().decode(record.getData())));
                        break;
                    case 31:
                        properties.addItem(new MessageObjectProperty(record.getTag(), status, TextEncoding.getUnicode().decode(record.getData())));
                        break;
                    case 11:
                        properties.addItem(new MessageObjectProperty(record.getTag(), status, record.getData()[0] != 0));
                        break;
                    case 64:
                        long value = BitConverter.toInt64(record.getData(), 0);
                        // The DateTime is cloned, so each property holds its own value.
                        properties.addItem(new MessageObjectProperty(record.getTag(), status, DateTime.fromFileTime(value).Clone()));
                        break;
                    case 258:
                        properties.addItem(new MessageObjectProperty(record.getTag(), status, record.getData()));
                        break;
                    default:
                        properties.addItem(new MessageObjectProperty(record.getTag(), status, record.getData()));
                        break;
                }
            }
        }
        return properties;
    }

    /**
     * Opens the chain of the given node and returns just the entry stored under blobId.
     */
    public byte[] readBlob(long nodeId, long blobId) {
        BlockChainStore store = new BlockChainStore(new PackedIndex(nodeId), getStore());
        return store.readEntryByKey(blobId);
    }

    public byte[] readBytes(BlockRef key) {
        return getStore().readBlockData(key);
    }

    /**
     * Rows are streamed from a PropertyReader over the node; nothing is read until the enumerator
     * is advanced.
     */
    public IGenericEnumerator<StoreRecord> getRows(long nodeID) {
        PropertyReader reader = new PropertyReader(new PackedIndex(nodeID), store);
        return reader.enumerate(store);
    }

    public IGenericEnumerator<StoreRecord> getRows(BlockRef key, PackedIndex nodeID) {
        PropertyReader reader = new PropertyReader(key, nodeID, store);
        return reader.enumerate(store);
    }

    /**
     * Returns the next-ref of the node item found under key. The item must exist, because its
     * getter is called without a check.
     */
    public BlockRef getNodeKey(BlockRef key, PackedIndex nodeID) {
        RecordEntry node = getStore().getNodeItem(key, nodeID);
        return node.getNextRef();
    }

    /**
     * Reads the table in fixed node 1579, the node that createMessageEntry writes. Each row must
     * hold both the name column and tag 1711603715. The first row whose name string is non-empty
     * and equal to the decoded constant gives the result: its tag 1711603715 value, masked to
     * unsigned 32 bits. If the table is missing or no row matches, the result is null. Because
     * createMessageEntry writes 290 or the destination id at that column's offset, that written id
     * is what this method returns.
     */
    public PackedIndex findOwnerId() {
        PackedIndex nodeId = new PackedIndex(1579);
        PropertyTableWriter table = openSubTable(nodeId);
        if (table != null) {
            // The name column tag depends on the format: 1703967 for version 0 and 1703966
            // otherwise. This decides which stored string is compared below.
            long typeDescription = (getVersion() == 0) ? 1703967 : 1703966;
            IGenericEnumerator<EntryEnumerator> rows = table.enumerateRecords(0, -1, null);
            while (rows.hasNext()) {
                MapiProperty propertyName = null;
                MapiProperty propertyArg1 = null;
                for (StoreRecord record : rows.next()) {
                    if (record.getTag() == typeDescription) {
                        propertyName = record.getProperty();
                    }

                    if (record.getTag() == 1711603715L) {
                        propertyArg1 = record.getProperty();
                    }
                }
                if (propertyName != null && propertyArg1 != null) {
                    String typeName = propertyName.getString();
                    if (!StringFormatter.isNullOrEmpty(typeName) &&
                            StringFormatter.compare(typeName, StringDecoder.decode(new byte[]{})) == 0) {
                        return new PackedIndex(propertyArg1.getLong() & 0xFFFFFFFFL);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Picks the sub-table type for the node's index. If bit 2 of flags is set, type 15 is used.
     * Otherwise a node with tag 3 gets type 16, and any other node gets type 14. For example,
     * flags 0 and a node tag of 3 open the type-16 table. When ClientFlags.getFlags() is 0, the
     * second argument to enumerateRecords is 50 rather than start.
     */
    public IGenericEnumerator<EntryEnumerator> openContentsTable(PackedIndex nodeID, int cols, int start, int flags) {
        PackedIndex index;
        if ((flags & 2) == 2) {
            index = new PackedIndex((short) 15, nodeID.getIndex());
        } else if (nodeID.getTag() == 3) {
            index = new PackedIndex((short) 16, nodeID.getIndex());
        } else {
            index = new PackedIndex((short) 14, nodeID.getIndex());
        }
        PropertyTableWriter table = openSubTable(index);
        return table.enumerateRecords(cols, (ClientFlags.getFlags() == 0) ? 50 : start, null);
    }

    /**
     * Uses the same choice of type 16 or 14 as openContentsTable, without the flags bit. When
     * ClientFlags.getFlags() is 0 and the table has more than 50 rows, the limit becomes 50.
     * Otherwise limit is passed through, so a table of 30 rows still uses limit.
     */
    public IGenericEnumerator<Long> getChildIds(PackedIndex nodeID, int limit) {
        PackedIndex index;
        if (nodeID.getTag() == 3) {
            index = new PackedIndex((short) 16, nodeID.getIndex());
        } else {
            index = new PackedIndex((short) 14, nodeID.getIndex());
        }
        PropertyTableWriter table = openSubTable(index);
        return table.enumerateRecordIds((ClientFlags.getFlags() == 0 && table.getCount() > 50) ? 50 : limit);
    }

    /**
     * Reads the type-13 table of the node. Bit 1 of columns adds category 2 and bit 2 adds
     * category 3, so columns 3 gives [2, 3]. Columns 0 passes an empty list, not null.
     */
    public IGenericEnumerator<EntryEnumerator> getHierarchyRows(PackedIndex nodeID, int columns) {
        PropertyTableWriter table = openSubTable(new PackedIndex((short) 13, nodeID.getIndex()));
        IGenericList<Integer> catId = new List<Integer>();
        if ((columns & 1) == 1) {
            catId.addItem(2);
        }
        if ((columns & 2) == 2) {
            catId.addItem(3);
        }
        return table.enumerateRecords(0, -1, catId);
    }

    /**
     * Looks for a type-17 table under the key. When there is none, an empty enumerator is
     * returned, so callers can iterate without a null check.
     */
    public IGenericEnumerator<Long> getAttachmentIds(BlockRef key) {
        PropertyTableWriter attachmentTable = openTableForKey(key, 17);
        if (attachmentTable != null) {
            return attachmentTable.enumerateRecordIds(-1);
        }
        return new List<Long>().iterator();
    }

    /**
     * Same pattern as getAttachmentIds, but for the type-18 table. A missing table yields an empty
     * enumerator.
     */
    public IGenericEnumerator<EntryEnumerator> getRecipientRows(BlockRef key) {
        PropertyTableWriter recipientTable = openTableForKey(key, 18);
        if (recipientTable != null) {
            return recipientTable.enumerateRecords(0, -1, null);
        }
        return new List<EntryEnumerator>().iterator();
    }

    /**
     * Stores the collection as a new type-2 node under nodeID, then registers node records for
     * types 13, 14 and 15. Type 14 gets record 1550, unless tag 907214879 holds a string equal to
     * the decoded constant. In that case a fresh type-14 id is reserved and given the extended
     * contents layout. Finally, the new node's packed id and the header's unique value are added
     * to message under tags 1743912963 and 1743978499, the two columns that sit at offsets 0 and 4
     * of every layout built here.
     */
    public PackedIndex saveMessage(PackedIndex nodeID, MapiPropertyCollection message) {
        PackedIndex index = addEntry(message, (short) 2, nodeID.getPackedValue());
        setEntryForType(1549, (short) 13);
        if (message.containsKey(907214879L) &&
                StringDecoder.decode(new byte[]{}).equals(message.get_Item(907214879L).getString())) {
            // The index is incremented before createNodeId, so the layout is written to the newly
            // reserved id and not to the previous one.
            store.incrementNodeIndex((short) 14);
            createExtendedContentsLayout(store.createNodeId((short) 14).getPackedValue());
        } else {
            setEntryForType(1550, (short) 14);
        }
        setEntryForType(1551, (short) 15);
        message.add(1743912963L,
                new MapiProperty(1743912963L, BitConverter.getBytesUInt32(index.getPackedValue())));
        message.add(1743978499L,
                MapiProperty.createMapiPropertyFromLong(1743978499L, getStore().getHeader().getUnique() & 0xFFFFFFFFL));

        return index;
    }

    /**
     * Copies one message from another store into this one. The source node's properties and
     * recipients are read through the other store's reader. String properties are passed through
     * fixStringProperties when its variant is 1. Named properties are remapped to this store,
     * attachments and recipients are written here as sub-entries, and the result is serialized as
     * a type-4 node under destinationNodeID. The returned collection also carries the new node id
     * and the header unique value, like saveMessage.
     */
    public MapiPropertyCollection getMessageProperties(MapiMessageStore store, long entryId,
                                                       PackedIndex destinationNodeID) {
        PstFile restorable = store.getReader().getStore();
        PropertyReader reader = new PropertyReader(new PackedIndex(entryId), restorable);
        MapiPropertyCollection properties = store.readProperties(reader.enumerate(restorable));
        BlockRef BlockRef = restorable.getNodeDataRef(new PackedIndex(entryId));
        MapiRecipientCollection recipients = store.getReader().readRecipients(BlockRef);
        if (store.getVariant() == 1) {
            ByteArrays.fixStringProperties(properties);
            for (MapiRecipient recipient : recipients) {
                ByteArrays.fixStringProperties(recipient.getProperties());
            }
        }
        ensureNamedProps(properties);
        IGenericList<RecordEntry> entries = new List<RecordEntry>();
        // Attachments must be copied before the node is serialized, because serializeWithRef takes
        // the filled entries list as the node's sub-entries.
        copyAttachments(BlockRef, store.getReader(), entries);
        writeRecipients(recipients, entries);
        PackedIndex index = PropertyReader.serializeWithRef(properties, entries, (short) 4, destinationNodeID, this);
        properties.add(1743912963L,
                new MapiProperty(1743912963L, BitConverter.getBytesUInt32(index.getPackedValue())));
        properties.add(1743978499L,
                MapiProperty.createMapiPropertyFromLong(1743978499L, getStore().getHeader().getUnique() & 0xFFFFFFFFL));

        return properties;
    }

    /**
     * Writes a message together with its attachments and recipients, and stores a total size in
     * tag 235405315. The total starts with the size of the message properties. Each attachment
     * then adds its serialized entry size, or its property size when that entry size is 0. The
     * attachment and recipient table nodes add their sizes last. For example, properties of 200,
     * attachments of 1000 and 0 (with properties of 150), an attachment table of 64 and a
     * recipient table of 80 give 1494.
     */
    public PackedIndex saveMessageWithChildren(PackedIndex nodeID, MapiPropertyCollection message,
                                               MapiAttachmentCollection attachments,
                                               MapiRecipientCollection recipients) {

        ensureNamedProps(message);
        // The placeholder is added first so that get_Item finds it when the final total is
        // written.
        message.add(235405315L, MapiProperty.createMapiPropertyFromLong(235405315L, 0));

        int contentSize = ByteArrays.calculateSize(message);
        IGenericList<RecordEntry> entries = new List<RecordEntry>();
        RecordEntry entry;
        for (MapiAttachment attachment : attachments) {
            entry = copyAttachment(attachment);
            if (entry.getSize() != 0) {
                contentSize += entry.getSize();
                // The attachment's own tag 236978179 is updated to the serialized size before
                // writeAttachments builds the table row from these properties.
                attachment.getProperties().get_Item(236978179L).setData(BitConverter.getBytesInt64(entry.getSize()));
            } else {
                contentSize += ByteArrays.calculateSize(attachment.getProperties());
            }
            entries.addItem(entry);
        }
        // nodeId holds a byte size here, not an id: writeAttachments and writeRecipients each
        // return the size of the table node they add, or 0.
        int nodeId = writeAttachments(attachments, entries);
        contentSize += nodeId;
        nodeId = writeRecipients(recipients, entries);
        contentSize += nodeId;

        message.get_Item(235405315L).setData(BitConverter.getBytesInt64(contentSize));

        PackedIndex index = PropertyReader.serializeWithRef(message, entries, (short) 4, nodeID, this);
        message.add(1743912963L,
                new MapiProperty(1743912963L, BitConverter.getBytesUInt32(index.getPackedValue())));
        message.add(1743978499L,
                MapiProperty.createMapiPropertyFromLong(1743978499L, getStore().getHeader().getUnique() & 0xFFFFFFFFL));

        return index;
    }

    /**
     * Removes only this node; its sub-tables and children stay in place.
     */
    public void deleteEntry(PackedIndex nodeID) {
        getStore().removeNode(nodeID);
    }

    /**
     * Deletes a node and all that hangs under it. Each id in the type-13 table is deleted
     * recursively, so recursion goes as deep as the nesting. Each id in the type-14 table is
     * removed as a single node. Last, the node and its type-13, 14 and 15 sub-nodes are removed.
     * The children are listed before their tables are removed, because the tables are the only
     * source of the child ids.
     */
    public void deleteEntryTree(PackedIndex nodeID) {
        PropertyTableWriter table = openSubTable(new PackedIndex((short) 13, nodeID.getIndex()));
        if (table.getCount() > 0) {
            IGenericEnumerator<Long> childIds = table.enumerateRecordIds(-1);
            while (childIds.hasNext()) {
                deleteEntryTree(new PackedIndex(childIds.next().longValue()));
            }
        }
        table = openSubTable(new PackedIndex((short) 14, nodeID.getIndex()));
        if (table.getCount() > 0) {
            IGenericEnumerator<Long> attachmentIds = table.enumerateRecordIds(-1);
            while (attachmentIds.hasNext()) {
                getStore().removeNode(new PackedIndex(attachmentIds.next().longValue()));
            }
        }
        getStore().removeNode(nodeID);
        getStore().removeNode(new PackedIndex((short) 13, nodeID.getIndex()));
        getStore().removeNode(new PackedIndex((short) 14, nodeID.getIndex()));
        getStore().removeNode(new PackedIndex((short) 15, nodeID.getIndex()));
    }

    /**
     * Merges props into the node's existing property tree. Values in props replace stored ones,
     * and other stored properties are kept.
     */
    public void writeProperties(PackedIndex nodeID, MapiPropertyCollection props) {
        BlockChainStore store = new BlockChainStore(nodeID, getStore());
        PropertyTree tree = new PropertyTree(store, store.getRootId());
        applyProperties(props, tree);
    }

    /**
     * The mapper is initialized once per cache lifetime, so repeated calls share its mappings
     * until releaseCaches saves them.
     */
    public void ensureNamedProps(MapiPropertyCollection message) {
        if (namedPropertyMapper == null) {
            namedPropertyMapper = new NamedPropertyMapper(this);
            namedPropertyMapper.initialize();
        }
        namedPropertyMapper.mapNamedProperties(message);
    }

    /**
     * Appends one row to the type-13 table of the node through the shared writer. settings must
     * contain tag 1743912963, because the returned id is read from it.
     */
    public PackedIndex saveRecipientTable(PackedIndex nodeID, MapiPropertyCollection settings) {
        PackedIndex index = new PackedIndex((short) 13, nodeID.getIndex());
        return saveMessageEntry(index, settings);
    }

    /**
     * Same as saveRecipientTable but for the type-14 table.
     */
    public PackedIndex saveAttachmentTable(PackedIndex nodeID, MapiPropertyCollection settings) {
        PackedIndex index = new PackedIndex((short) 14, nodeID.getIndex());
        return saveMessageEntry(index, settings);
    }

    /**
     * Saves the row, then links the saved id to nodeID through replaceNodeId.
     */
    public void updateAttachmentTable(PackedIndex nodeID, MapiPropertyCollection settings) {
        PackedIndex savedID = saveAttachmentTable(nodeID, settings);
        getStore().replaceNodeId(savedID, nodeID);
    }

    public void updateRecipientTable(PackedIndex nodeID, MapiPropertyCollection settings) {
        PackedIndex savedID = saveRecipientTable(nodeID, settings);
        getStore().replaceNodeId(savedID, nodeID);
    }

    /**
     * The writer is opened before the table node is relinked to 1550, then disposed after the
     * relink.
     */
    public void clearAttachments(PackedIndex nodeID) {
        PackedIndex index = new PackedIndex((short) 14, nodeID.getIndex());
        PropertyTableWriter table = openSubTable(index);
        getStore().relinkNodes(index, new PackedIndex(1550));
        table.dispose2();
    }

    /**
     * Swaps the attachments of two messages. Every child in the source table is reparented to the
     * destination, every child in the destination table is reparented to the source, and then the
     * two table node ids are exchanged. Both loops run before the swap, because openSubTable reads
     * each table under its pre-swap id.
     */
    void moveAttachments(PackedIndex sourceId, PackedIndex destinationId) {
        long targetID;
        PackedIndex destinationTableId;
        PackedIndex sourceTableId = new PackedIndex((short) 14, sourceId.getIndex());

        PropertyTableWriter table = openSubTable(sourceTableId);
        IGenericEnumerator<Long> ids = table.enumerateRecordIds(-1);
        while (ids.hasNext()) {
            targetID = ids.next();
            getStore().replaceNodeId(new PackedIndex(targetID), destinationId);
        }
        destinationTableId = new PackedIndex((short) 14, destinationId.getIndex());
        table = openSubTable(destinationTableId);
        ids = table.enumerateRecordIds(-1);
        while (ids.hasNext()) {
            targetID = ids.next();
            getStore().replaceNodeId(new PackedIndex(targetID), sourceId);
        }
        getStore().swapNodeIds(sourceTableId, destinationTableId);
    }

    /**
     * Does the same swap as moveAttachments, using the type-13 tables.
     */
    void moveRecipients(PackedIndex sourceId, PackedIndex destinationId) {
        long targetID;
        PackedIndex destinationTableId;
        PackedIndex sourceTableId = new PackedIndex((short) 13, sourceId.getIndex());

        PropertyTableWriter table = openSubTable(sourceTableId);
        IGenericEnumerator<Long> ids = table.enumerateRecordIds(-1);
        while (ids.hasNext()) {
            targetID = ids.next();
            getStore().replaceNodeId(new PackedIndex(targetID), destinationId);
        }
        destinationTableId = new PackedIndex((short) 13, destinationId.getIndex());
        table = openSubTable(destinationTableId);
        ids = table.enumerateRecordIds(-1);
        while (ids.hasNext()) {
            targetID = ids.next();
            getStore().replaceNodeId(new PackedIndex(targetID), sourceId);
        }
        getStore().swapNodeIds(sourceTableId, destinationTableId);
    }

    /**
     * Works like clearAttachments, but relinks the type-13 table to 1549.
     */
    public void clearRecipients(PackedIndex nodeID) {
        PackedIndex index = new PackedIndex((short) 13, nodeID.getIndex());

        PropertyTableWriter table = openSubTable(index);
        getStore().relinkNodes(index, new PackedIndex(1549));
        table.dispose2();
    }

    /**
     * Rebuilds the type-14 table, applying alterations only to rows listed in keepIds.
     */
    public void updateAttachments(PackedIndex nodeID, IGenericList<Long> keepIds,
                                  MapiPropertyCollection alterations) {
        PackedIndex index = new PackedIndex((short) 14, nodeID.getIndex());
        updateChildren(index, keepIds, alterations);
    }

    public void updateRecipients(PackedIndex nodeID, IGenericList<Long> keepIds,
                                 MapiPropertyCollection alterations) {
        PackedIndex index = new PackedIndex((short) 13, nodeID.getIndex());
        updateChildren(index, keepIds, alterations);
    }

    /**
     * Any boolean result from removeChildrenExcept is dropped here; removeRecipients returns it.
     */
    public void removeAttachments(PackedIndex nodeID, IGenericList<PackedIndex> ids) {
        PackedIndex child = new PackedIndex((short) 14, nodeID.getIndex());
        removeChildrenExcept(child, ids);
    }

    /**
     * Returns true when the whole table was relinked instead of rebuilt.
     */
    public boolean removeRecipients(PackedIndex nodeID, IGenericList<PackedIndex> ids) {
        PackedIndex child = new PackedIndex((short) 13, nodeID.getIndex());
        return removeChildrenExcept(child, ids);
    }

    public void emptyOutbox() {
        // Registers fixed node 481 with no data or sub-entries.
        getStore().addNodeEntry(new PackedIndex(481), null, null, null);
    }

    public void sendMessage() {
        // The revision is incremented right after node 8742 is registered.
        getStore().addNodeEntry(new PackedIndex(8742), null, null, null);
        flush();
    }

    public void finalizeFolder() {
        MapiPropertyCollection folder = new MapiPropertyCollection();
        // The single property, tag 1711996931 set to 0, is written to node 8743 by moveProperties
        // before flush increments the revision.
        folder.add(1711996931L, MapiProperty.createMapiPropertyFromLong(1711996931L, 0));

        moveProperties(folder, 8743L, 0L);
        flush();
    }

    public void linkFolder() {
        // The 4-byte value 8739 is written as a data block, and node 513 is pointed at it.
        byte[] data = BitConverter.getBytesInt32(8739);
        BlockRef BlockRef = getStore().writeData(data);
        getStore().addNodeEntry(new PackedIndex(513), BlockRef, null, null);
    }

    /**
     * Each TableEntry gives a tag, a byte offset in the row, a width of 1, 4 or 8 bytes, and a
     * column index. The first constructor argument matches the column count, here 6. The four flag
     * values follow the offsets. The first two give where the 4- and 8-byte columns end (24). The
     * third gives the end after any 1-byte columns (24, since there are none). The fourth adds one
     * byte per eight columns, rounded up: 24 + 1 = 25. Records stay in ascending tag order, and
     * tags 1743912963 and 1743978499 take offsets 0 and 4.
     */
    public void createAttachmentLayout(long layoutId) {
        TableHeader entries = new TableHeader((byte) 6, 32, 0);
        entries.getFlags()[0] = 24;
        entries.getFlags()[1] = 24;
        entries.getFlags()[2] = 24;
        entries.getFlags()[3] = 25;
        entries.getRecords()[0] = new TableEntry(236978179L, 12, (byte) 4, (byte) 3);
        entries.getRecords()[1] = new TableEntry(923009055L, 20, (byte) 4, (byte) 5);
        entries.getRecords()[2] = new TableEntry(923074563L, 16, (byte) 4, (byte) 4);
        entries.getRecords()[3] = new TableEntry(923467779L, 8, (byte) 4, (byte) 2);
        entries.getRecords()[4] = new TableEntry(1743912963L, 0, (byte) 4, (byte) 0);
        entries.getRecords()[5] = new TableEntry(1743978499L, 4, (byte) 4, (byte) 1);
        writeLayout(layoutId, entries);
    }

    public void createRecipientLayout(long layoutId) {
        // Fourteen columns. The 4-byte columns end at 48, the 1-byte columns at 48 and 49 end at
        // 50, and two more bytes cover 14 columns, giving 52.
        TableHeader entries = new TableHeader((byte) 14, 32, 0);
        entries.getFlags()[0] = 48;
        entries.getFlags()[1] = 48;
        entries.getFlags()[2] = 50;
        entries.getFlags()[3] = 52;
        entries.getRecords()[0] = new TableEntry(202702851L, 24, (byte) 4, (byte) 7);
        entries.getRecords()[1] = new TableEntry(235864075L, 48, (byte) 1, (byte) 2);
        entries.getRecords()[2] = new TableEntry(267976962L, 32, (byte) 4, (byte) 9);
        entries.getRecords()[3] = new TableEntry(268304387L, 36, (byte) 4, (byte) 10);
        entries.getRecords()[4] = new TableEntry(268370178L, 16, (byte) 4, (byte) 5);
        entries.getRecords()[5] = new TableEntry(805371935L, 20, (byte) 4, (byte) 6);
        entries.getRecords()[6] = new TableEntry(805437471L, 8, (byte) 4, (byte) 3);
        entries.getRecords()[7] = new TableEntry(805503007L, 12, (byte) 4, (byte) 4);
        entries.getRecords()[8] = new TableEntry(806027522L, 28, (byte) 4, (byte) 8);
        entries.getRecords()[9] = new TableEntry(956301315L, 40, (byte) 4, (byte) 11);
        entries.getRecords()[10] = new TableEntry(973013023L, 44, (byte) 4, (byte) 13);
        entries.getRecords()[11] = new TableEntry(977272843L, 49, (byte) 1, (byte) 12);
        entries.getRecords()[12] = new TableEntry(1743912963L, 0, (byte) 4, (byte) 0);
        entries.getRecords()[13] = new TableEntry(1743978499L, 4, (byte) 4, (byte) 1);
        writeLayout(layoutId, entries);
    }

    public void createMessageLayout(long layoutId) {
        // Nineteen columns. The wide columns end at 72, the three 1-byte columns at 72, 73 and 74
        // end at 75, and three bytes for 19 columns give 78.
        TableHeader entries = new TableHeader((byte) 19, 32, 0);
        entries.getFlags()[0] = 72;
        entries.getFlags()[1] = 72;
        entries.getFlags()[2] = 75;
        entries.getFlags()[3] = 78;
        entries.getRecords()[0] = new TableEntry(1507331L, 28, (byte) 4, (byte) 7);
        entries.getRecords()[1] = new TableEntry(1703967L, 20, (byte) 4, (byte) 5);
        entries.getRecords()[2] = new TableEntry(3538947L, 60, (byte) 4, (byte) 16);
        entries.getRecords()[3] = new TableEntry(3604511L, 36, (byte) 4, (byte) 9);
        entries.getRecords()[4] = new TableEntry(4325407L, 32, (byte) 4, (byte) 8);
        entries.getRecords()[5] = new TableEntry(5701643L, 72, (byte) 1, (byte) 14);
        entries.getRecords()[6] = new TableEntry(5767179L, 73, (byte) 1, (byte) 15);
        entries.getRecords()[7] = new TableEntry(235077663L, 56, (byte) 4, (byte) 13);
        entries.getRecords()[8] = new TableEntry(235143199L, 52, (byte) 4, (byte) 12);
        entries.getRecords()[9] = new TableEntry(235208735L, 12, (byte) 4, (byte) 3);
        entries.getRecords()[10] = new TableEntry(235274304L, 40, (byte) 8, (byte) 10);
        entries.getRecords()[11] = new TableEntry(235339779L, 24, (byte) 4, (byte) 6);
        entries.getRecords()[12] = new TableEntry(235405315L, 48, (byte) 4, (byte) 11);
        entries.getRecords()[13] = new TableEntry(236388355L, 16, (byte) 4, (byte) 4);
        entries.getRecords()[14] = new TableEntry(237633547L, 74, (byte) 1, (byte) 17);
        entries.getRecords()[15] = new TableEntry(805830720L, 64, (byte) 8, (byte) 18);
        entries.getRecords()[16] = new TableEntry(1743847427L, 8, (byte) 4, (byte) 2);
        entries.getRecords()[17] = new TableEntry(1743912963L, 0, (byte) 4, (byte) 0);
        entries.getRecords()[18] = new TableEntry(1743978499L, 4, (byte) 4, (byte) 1);
        writeLayout(layoutId, entries);
    }

    public void createChildLayout(long layoutId) {
        // Fifteen columns. The wide columns end at 56, one 1-byte column brings this to 57, and
        // two bytes for 15 columns give 59.
        TableHeader entries = new TableHeader((byte) 15, 32, 0);
        entries.getFlags()[0] = 56;
        entries.getFlags()[1] = 56;
        entries.getFlags()[2] = 57;
        entries.getFlags()[3] = 59;
        entries.getRecords()[0] = new TableEntry(1703967L, 12, (byte) 4, (byte) 3);
        entries.getRecords()[1] = new TableEntry(235339779L, 16, (byte) 4, (byte) 4);
        entries.getRecords()[2] = new TableEntry(236388355L, 8, (byte) 4, (byte) 2);
        entries.getRecords()[3] = new TableEntry(805371935L, 20, (byte) 4, (byte) 5);
        entries.getRecords()[4] = new TableEntry(1743912963L, 0, (byte) 4, (byte) 0);
        entries.getRecords()[5] = new TableEntry(1743978499L, 4, (byte) 4, (byte) 1);
        entries.getRecords()[6] = new TableEntry(1744830495L, 44, (byte) 4, (byte) 11);
        entries.getRecords()[7] = new TableEntry(1745027083L, 56, (byte) 1, (byte) 12);
        entries.getRecords()[8] = new TableEntry(1745162243L, 48, (byte) 4, (byte) 13);
        entries.getRecords()[9] = new TableEntry(1747910687L, 52, (byte) 4, (byte) 14);
        entries.getRecords()[10] = new TableEntry(1879244803L, 24, (byte) 4, (byte) 6);
        entries.getRecords()[11] = new TableEntry(1879310594L, 28, (byte) 4, (byte) 7);
        entries.getRecords()[12] = new TableEntry(1879376130L, 32, (byte) 4, (byte) 8);
        entries.getRecords()[13] = new TableEntry(1879441439L, 36, (byte) 4, (byte) 9);
        entries.getRecords()[14] = new TableEntry(1879506947L, 40, (byte) 4, (byte) 10);
        writeLayout(layoutId, entries);
    }

    public void createSubobjectLayout(long layoutId) {
        // Twenty-eight columns. The wide columns end at 120, the 1-byte columns at 120 and 121 end
        // at 122, and four bytes for 28 columns give 126.
        TableHeader entries = new TableHeader((byte) 28, 32, 0);
        entries.getFlags()[0] = 120;
        entries.getFlags()[1] = 120;
        entries.getFlags()[2] = 122;
        entries.getFlags()[3] = 126;
        entries.getRecords()[0] = new TableEntry(1507331L, 20, (byte) 4, (byte) 5);
        entries.getRecords()[1] = new TableEntry(1703967L, 12, (byte) 4, (byte) 3);
        entries.getRecords()[2] = new TableEntry(3538947L, 60, (byte) 4, (byte) 15);
        entries.getRecords()[3] = new TableEntry(3604511L, 28, (byte) 4, (byte) 7);
        entries.getRecords()[4] = new TableEntry(3735616L, 40, (byte) 8, (byte) 9);
        entries.getRecords()[5] = new TableEntry(4325407L, 24, (byte) 4, (byte) 6);
        entries.getRecords()[6] = new TableEntry(5701643L, 120, (byte) 1, (byte) 13);
        entries.getRecords()[7] = new TableEntry(5767179L, 121, (byte) 1, (byte) 14);
        entries.getRecords()[8] = new TableEntry(7340063L, 68, (byte) 4, (byte) 17);
        entries.getRecords()[9] = new TableEntry(7405826L, 72, (byte) 4, (byte) 18);
        entries.getRecords()[10] = new TableEntry(235077663L, 56, (byte) 4, (byte) 12);
        entries.getRecords()[11] = new TableEntry(235143199L, 52, (byte) 4, (byte) 11);
        entries.getRecords()[12] = new TableEntry(235274304L, 32, (byte) 8, (byte) 8);
        entries.getRecords()[13] = new TableEntry(235339779L, 16, (byte) 4, (byte) 4);
        entries.getRecords()[14] = new TableEntry(235405315L, 48, (byte) 4, (byte) 10);
        entries.getRecords()[15] = new TableEntry(236388355L, 8, (byte) 4, (byte) 2);
        entries.getRecords()[16] = new TableEntry(238027010L, 92, (byte) 4, (byte) 22);
        entries.getRecords()[17] = new TableEntry(238223380L, 96, (byte) 8, (byte) 23);
        entries.getRecords()[18] = new TableEntry(238289154L, 104, (byte) 4, (byte) 24);
        entries.getRecords()[19] = new TableEntry(238551043L, 116, (byte) 4, (byte) 27);
        entries.getRecords()[20] = new TableEntry(238813442L, 112, (byte) 4, (byte) 26);
        entries.getRecords()[21] = new TableEntry(238878978L, 108, (byte) 4, (byte) 25);
        entries.getRecords()[22] = new TableEntry(278331395L, 64, (byte) 4, (byte) 16);
        entries.getRecords()[23] = new TableEntry(805830720L, 84, (byte) 8, (byte) 21);
        entries.getRecords()[24] = new TableEntry(806551810L, 76, (byte) 4, (byte) 19);
        entries.getRecords()[25] = new TableEntry(1707474947L, 80, (byte) 4, (byte) 20);
        entries.getRecords()[26] = new TableEntry(1743912963L, 0, (byte) 4, (byte) 0);
        entries.getRecords()[27] = new TableEntry(1743978499L, 4, (byte) 4, (byte) 1);
        writeLayout(layoutId, entries);
    }

    public void createContentsLayout(long layoutId) {
        // Thirteen columns. The wide columns end at 52, the 1-byte column at 52 brings this to 53,
        // and two bytes give 55.
        TableHeader entries = new TableHeader((byte) 13, 32, 0);
        entries.getFlags()[0] = 52;
        entries.getFlags()[1] = 52;
        entries.getFlags()[2] = 53;
        entries.getFlags()[3] = 55;
        entries.getRecords()[0] = new TableEntry(238027010L, 20, (byte) 4, (byte) 6);
        entries.getRecords()[1] = new TableEntry(238223380L, 24, (byte) 8, (byte) 7);
        entries.getRecords()[2] = new TableEntry(238289154L, 32, (byte) 4, (byte) 8);
        entries.getRecords()[3] = new TableEntry(238551043L, 36, (byte) 4, (byte) 9);
        entries.getRecords()[4] = new TableEntry(805371935L, 8, (byte) 4, (byte) 2);
        entries.getRecords()[5] = new TableEntry(906100739L, 12, (byte) 4, (byte) 3);
        entries.getRecords()[6] = new TableEntry(906166275L, 16, (byte) 4, (byte) 4);
        entries.getRecords()[7] = new TableEntry(906625035L, 52, (byte) 1, (byte) 5);
        entries.getRecords()[8] = new TableEntry(907214879L, 40, (byte) 4, (byte) 10);
        entries.getRecords()[9] = new TableEntry(1714749443L, 44, (byte) 4, (byte) 11);
        entries.getRecords()[10] = new TableEntry(1714814979L, 48, (byte) 4, (byte) 12);
        entries.getRecords()[11] = new TableEntry(1743912963L, 0, (byte) 4, (byte) 0);
        entries.getRecords()[12] = new TableEntry(1743978499L, 4, (byte) 4, (byte) 1);
        writeLayout(layoutId, entries);
    }

    /**
     * Builds fixed node 1579 from scratch as a four-column table. Each row is 17 bytes, matching
     * the fourth flag value: the row number, 2, an id and a 4-byte value, followed by the byte
     * -16. Without destinationID, there is one row with id 290 and value 0. With destinationID,
     * there are four rows: three with the destination's packed id and values 0, 160 and 192, and a
     * fourth with id 290 and value 224. Three Unicode strings are also appended in that case.
     * findOwnerId later reads the id column of these rows.
     */
    public void createMessageEntry(PackedIndex destinationID, boolean mailBox) {

        PackedIndex index = new PackedIndex(1579);
        TableHeader entries = new TableHeader((byte) 4, 32, 128);
        entries.getFlags()[0] = 16;
        entries.getFlags()[1] = 16;
        entries.getFlags()[2] = 16;
        entries.getFlags()[3] = 17;
        entries.getRecords()[0] = new TableEntry(1703967L, 12, (byte) 4, (byte) 3);
        entries.getRecords()[1] = new TableEntry(1711603715L, 8, (byte) 4, (byte) 2);
        entries.getRecords()[2] = new TableEntry(1743912963L, 0, (byte) 4, (byte) 0);
        entries.getRecords()[3] = new TableEntry(1743978499L, 4, (byte) 4, (byte) 1);

        PageHeader tableInfo = new PageHeader(96L, (byte) 0, (byte) 4, (byte) 4);

        // The row count chosen here must match the rows written into data below: 1 row gives 17
        // bytes and 4 rows give 68.
        int rootValue = destinationID != null ? 4 : 1;
        Dictionary values = new Dictionary<>();
        for (int i = 0; i < rootValue; i++) {
            // Row keys start at 1 and map to the 0-based row position, so four rows give keys 1 to
            // 4 with values 0 to 3.
            values.addItem(KeyFactory.create(i + 1),
                    BitConverter.getBytesInt32(i));
        }

        PropertyTree.Page pages = new PropertyTree.Page(8, values);

        byte[] data;
        int offset = 0;
        int valueLength = 4;
        if (destinationID == null) {
            data = new byte[17];
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(1)), 0, Array.boxing(data),
                    offset, valueLength);
            offset = offset + valueLength;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(2)), 0, Array.boxing(data),
                    offset, valueLength);
            offset = offset + valueLength;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt32(290L)), 0, Array.boxing(data),
                    offset, valueLength);
            offset = offset + valueLength;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(0)), 0, Array.boxing(data),
                    offset, valueLength);
            offset = offset + valueLength;
            // Each 17-byte row ends with this byte after its four 4-byte values.
            data[offset] = -16;
        } else {
            data = new byte[68];
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(1)), 0, Array.boxing(data),
                    offset, valueLength);
            offset = offset + valueLength;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(2)), 0, Array.boxing(data),
                    offset, valueLength);
            offset = offset + valueLength;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt32(destinationID.getPackedValue())), 0,
                    Array.boxing(data), offset, valueLength);
            offset = offset + valueLength;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(0)), 0, Array.boxing(data),
                    offset, valueLength);
            offset = offset + valueLength;
            data[offset++] = -16;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(2)), 0, Array.boxing(data),
                    offset, valueLength);
            offset = offset + valueLength;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(2)), 0, Array.boxing(data),
                    offset, valueLength);
            offset = offset + valueLength;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt32(destinationID.getPackedValue())), 0,
                    Array.boxing(data), offset, valueLength);
            offset = offset + valueLength;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(160)), 0, Array.boxing(data),
                    offset, valueLength);
            offset = offset + valueLength;
            data[offset++] = -16;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(3)), 0, Array.boxing(data),
                    offset, valueLength);
            offset = offset + valueLength;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(2)), 0, Array.boxing(data),
                    offset, valueLength);
            offset = offset + valueLength;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt32(destinationID.getPackedValue())), 0,
                    Array.boxing(data), offset, valueLength);
            offset = offset + valueLength;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(192)), 0, Array.boxing(data),
                    offset, valueLength);
            offset = offset + valueLength;
            data[offset++] = -16;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(4)), 0, Array.boxing(data),
                    offset, valueLength);
            offset = offset + valueLength;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(2)), 0, Array.boxing(data),
                    offset, valueLength);
            offset = offset + valueLength;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt32(290L)), 0,
                    Array.boxing(data), offset, valueLength);
            offset = offset + valueLength;
            ArrayUtil.copy(Array.boxing(BitConverter.getBytesInt32(224)), 0, Array.boxing(data),
                    offset, valueLength);
            offset = offset + valueLength;
            data[offset] = -16;
        }

        HeaderBlock header = new HeaderBlock(64L, 124, 12);
        OffsetTable entryKey = new OffsetTable(0, 0);
        // The first entry begins right after the block header, so its offset is the header size.
        entryKey.getOffsets()[0] = header.getHeaderSize();

        BlockChainStore.StorageBlock block = new BlockChainStore.StorageBlock(null, 0, header, entryKey,
                new Dictionary<>());
        // The order of appendEntry calls fixes each entry's place in the block: table info, then
        // layout, then row index pages, then row data, then the strings.
        block.appendEntry(tableInfo.toBytes());
        block.appendEntry(entries.toBytes());
        block.appendEntry(pages.serialize((byte) 4, (byte) 0));
        block.appendEntry(data);

        if (destinationID != null) {
            block.appendEntry(TextEncoding.getUnicode().encode(StringDecoder.decode(new byte[]{})));
            block.appendEntry(TextEncoding.getUnicode().encode(StringDecoder.decode(new byte[]{})));
            block.appendEntry(TextEncoding.getUnicode().encode(StringDecoder.decode(new byte[]{})));
        }
        data = block.serialize(false);
        // The mailBox flag is passed on to updateNodeData unchanged.
        getStore().updateNodeData(data, index, null, null, mailBox);
    }

    public void moveProperties(MapiPropertyCollection properties, long sourceID, long destinationID) {
        // Passes false as the last argument of writeToObject; replaceProperties passes true.
        PropertyReader.writeToObject(properties, new PackedIndex(sourceID), new PackedIndex(destinationID), this, false);
    }

    public PackedIndex addEntry(MapiPropertyCollection properties, short type, long parentID) {
        // Serializes with no sub-entries, so the node gets properties only.
        return PropertyReader.serializeWithRef(properties, null, type, new PackedIndex(parentID), this);
    }

    /**
     * Turns a MapiMessage into a serialized type-4 record without attaching it to a parent. A
     * message that cannot be stored as Unicode is converted first. When preserveNames is true,
     * named properties are removed. When it is false, they are mapped through ensureNamedProps.
     * Attachments and recipients become sub-entries. The size property and the record's flags both
     * take the message's own size, so a size of 5000 is written as an 8-byte value and as the
     * flags value 5000.
     */
    public RecordEntry convertMessage(MapiMessage message, boolean preserveNames) {
        MapiMessage unicode = (message.isStoreUnicodeOk()) ? message : message.toUnicodeMessage();
        MapiPropertyCollection collection = ByteArrays.toPropertyCollection(unicode);
        if (preserveNames) {
            // Named properties are gathered first and removed afterwards, so the collection is not
            // changed while it is being iterated.
            IGenericList<MapiProperty> toRemove = new List<MapiProperty>();
            for (MapiProperty property : (IGenericCollection<MapiProperty>) collection.getValues()) {
                if (property.isNamed()) {
                    toRemove.addItem(property);
                }
            }
            for (MapiProperty property : toRemove) {
                collection.remove(property.getTag());
            }
        } else {
            ensureNamedProps(collection);
        }
        collection.add(235405315L, MapiProperty.createMapiPropertyFromLong(235405315L, 0));
        IGenericList<RecordEntry> entries = new List<RecordEntry>((int) unicode.getAttachments().size());
        for (MapiAttachment attachment : unicode.getAttachments()) {
            entries.addItem(copyAttachment(attachment));
        }
        writeAttachments(unicode.getAttachments(), entries);
        writeRecipients(unicode.getRecipients(), entries);
        long size = unicode.getMessageSize();
        collection.get_Item(235405315L).setData(BitConverter.getBytesInt64(size));
        RecordEntry record = PropertyReader.serializeAsObject(collection, entries, (short) 4, this);
        // The long size is cast to int for the flags, so only its low 32 bits are kept.
        record.setFlags((int) size);
        return record;
    }

    /**
     * Writes the rows through the table at folderID, then registers sourceID as a node pointing at
     * the written block.
     */
    public void writeRows(long folderID, long sourceID, IGenericList<MapiPropertyCollection> rows) {
        PropertyTableWriter table = openSubTable(new PackedIndex(folderID));
        BlockRef messageKey = table.writeRecordList(rows);
        getStore().addNodeEntry(new PackedIndex(sourceID), messageKey, null, null);
    }

    public void writeRowsOfType(long folderID, short nodeID, IGenericList<MapiPropertyCollection> rows) {
        // The type's index is incremented before createNodeId, so the rows go to a newly reserved
        // id.
        getStore().incrementNodeIndex(nodeID);

        writeRows(folderID, getStore().createNodeId(nodeID).getPackedValue(), rows);
    }

    public void replaceProperties(MapiPropertyCollection values, PackedIndex nodeID) {
        // A null or empty collection is rejected with ArgumentNullException before anything is
        // freed.
        if (values == null || values.size() == 0) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        BlockRef BlockRef = getStore().getNodeDataRef(nodeID);
        // A data reference with an aligned value of 0 means no block is allocated, so there is
        // nothing to free.
        if (BlockRef != null && BlockRef.getAlignedValue() != 0) {
            getStore().freeBlock(BlockRef);
        }
        PropertyReader.writeToObject(values, nodeID, new PackedIndex(0), this, true);
    }

    public IGenericEnumerable<PackedIndex> getEntries(PackedIndex nodeID) {
        // Lists the type-4 nodes found under nodeID.
        return getStore().findNodes(nodeID, (short) 4);
    }

    public void commit() {
        // Only the header is written here; revision numbers change through flush.
        getStore().writeHeader();
    }

    public void flush() {
        getStore().incrementRevision();
    }

    public long getNextId() {
        // This is the same unique value that the save methods store in tag 1743978499.
        return getStore().getHeader().getUnique();
    }

    public BlockRef getEntryKey(PackedIndex nodeID) {
        return getStore().getNodeDataRef(nodeID);
    }

    public void linkEntry(long parentID, long destinationID) {
        getStore().copyNodeRecord(parentID, destinationID, 0, 0);
    }

    public void setEntryForType(long destinationID, short type) {
        getStore().addNodeRecord(type, 0, 0, destinationID);
    }

    public PackedIndex findEntry(long nodeID) {
        return getStore().getNodeParentId(new PackedIndex(nodeID));
    }

    public BlockRef getKey(PackedIndex nodeID) {
        // Returns the same value as getEntryKey, but reads the field directly instead of calling
        // getStore().
        return (store.getNodeDataRef(nodeID));
    }

    public void setPath(String path) {
        // Writes the whole store to the given path.
        getStore().saveToFile(path);
    }

    public void flushStore() {
        getStore().writeSignature();
    }

    /**
     * The shared table writer is committed here, and the named-property mappings are saved here.
     * Both fields are then cleared, so the next save opens a new writer and a new mapper.
     */
    public void releaseCaches() {
        if (tableWriter != null) {
            tableWriter.commit();
            tableWriter = null;
        }
        if (namedPropertyMapper != null) {
            namedPropertyMapper.saveProperties();
            namedPropertyMapper = null;
        }
    }

    /**
     * Returns null when the key has no block item of the given type; the public callers turn that
     * into an empty enumerator.
     */
    private PropertyTableWriter openTableForKey(BlockRef key, int type) {
        RecordEntry record = getStore().getBlockItem(key, type);
        if (record != null) {
            BlockChainStore blocks = new BlockChainStore(record.getPageId(), record.getPageRef(), getStore());
            return new PropertyTableWriter(blocks, record.getNextRef(), this);
        }
        return null;
    }

    /**
     * Pairs the node's block chain with its current data reference, so the writer sees the table
     * as it is stored now.
     */
    PropertyTableWriter openSubTable(PackedIndex nodeID) {
        BlockChainStore chain = new BlockChainStore(nodeID, getStore());
        BlockRef BlockRef = getStore().getNodeDataRef(nodeID);
        return new PropertyTableWriter(chain, BlockRef, this);
    }

    /**
     * Rewrites a node's property tree with the values in set and keeps all other stored
     * properties. offset collects the net size change. A replaced property stored in a sub-node
     * adds its new length minus the old entry's size, and its entry is moved to the removed list.
     * A replaced property stored elsewhere adds its new length minus the old data length. Each new
     * property adds its size. For example, a 100-byte value replaced by 150 bytes plus a new
     * 12-byte property gives 62, so a stored size of 1000 becomes 1062.
     */
    private void applyProperties(MapiPropertyCollection set, PropertyTree tree) {
        IGenericList<RecordEntry> entries = getStore().getNodeEntries(tree.getStore().getSource());
        BlockRef BlockRef = getStore().getNodeDataRef(tree.getStore().getSource());
        if (BlockRef != null && BlockRef.getAlignedValue() != 0) {
            // The old data block's descriptor is removed before the new encoding is committed.
            getStore().removeBlockDescriptor(BlockRef);
        }
        IGenericList<RecordEntry> removed = new List<RecordEntry>();
        RecordEntry entry = null;
        int offset = 0;
        MapiPropertyCollection nodes = new MapiPropertyCollection();
        IGenericEnumerator enumerator = tree.iterator();
        while (enumerator.hasNext()) {
            PageEntry2 kv = (PageEntry2) enumerator.next();
            int value = IntParser.parseInt(kv.getKey().getText());
            int dataType = BitConverter.toUInt16((byte[]) kv.getValue(), 0);
            long entryNodeID = BitConverter.toUInt32((byte[]) kv.getValue(), 2);
            long pid = ByteArrays.packInts(value, dataType) & 0xFFFFFFFFL;
            if (set.containsKey(pid)) {
                nodes.add(pid, set.get_Item(pid));
                if (!PropertyReader.isFixedWidthType(dataType & 0xFFFF)) {
                    PackedIndex id = new PackedIndex(entryNodeID);
                    // Tag 31 marks a value kept in its own sub-node entry. Its old size is taken
                    // from the matching entry in the sub-entry list, not read from data.
                    if (id.getTag() == 31) {
                        entry = null;
                        for (RecordEntry e : entries) {
                            if (e.getPageId().getPackedValue() == id.getPackedValue()) {
                                offset += set.get_Item(pid).getData().length - e.getSize();
                                entry = e;
                                break;
                            }
                        }
                        removed.addItem(entry);
                        entries.removeItem(entry);
                    } else if (!PropertyReader.isVariableWidthType(dataType & 0xFFFF)) {
                        byte[] old = tree.getStore().readEntryData(entryNodeID);
                        // When the old data cannot be read, its length counts as 0, so the whole
                        // new length is added.
                        offset += set.get_Item(pid).getData().length - (old == null ? 0 : old.length);
                    }
                }
                continue;
            }
            byte[] record = null;
            if (PropertyReader.isFixedWidthType(dataType & 0xFFFF)) {
                // Fixed-width values are stored inline in the 4-byte field. They are widened to 8
                // bytes with the upper half zero.
                record = BitConverter.getBytesInt64(entryNodeID & 0xFFFFFFFFL);
            } else if (PropertyReader.isVariableWidthType(dataType & 0xFFFF)) {
                record = tree.getStore().readEntryData(entryNodeID);
            } else {
                PackedIndex id = new PackedIndex(entryNodeID);
                if (id.getTag() == 31) {
                    // For a value in its own sub-node, only the 4-byte id is kept; the sub-node
                    // itself stays in entries.
                    record = BitConverter.getBytesUInt32(id.getPackedValue());
                } else if (id.getTag() == 0) {
                    record = tree.getStore().readEntryData(entryNodeID);
                }
            }
            if (record != null) {
                MapiProperty property = new MapiProperty(pid, new byte[0]);
                property.setData(record);
                nodes.add(pid, property);
            }
        }
        // Properties in set that were not in the tree are added now, and their full size counts
        // toward offset.
        for (long key : set.getKeys()) {
            if (!nodes.containsKey(key)) {
                nodes.add(key, set.get_Item(key));
                offset += set.get_Item(key).getSize();
            }
        }

        if (nodes.containsKey(235405315L)) {
            // Only the stored Int32 value is adjusted, and the sum is written back as 8 bytes.
            long size = nodes.get_Item(235405315L).getInt32();
            nodes.get_Item(235405315L).setData(BitConverter.getBytesInt64(size + offset));
        }

        BlockChainStore chain = PropertyReader.encodeProperties(nodes, entries, this);
        BlockRef parentKey = null;
        if (entries.size() != 0) {
            // The sub-entry list is written only when something is left in it; otherwise the node
            // gets no parent key.
            parentKey = getStore().writeEntries(entries, null);
        }
        BlockRef dataKey = chain.commitBlock();
        getStore().updateNodeRecord(tree.getStore().getSource(), dataKey, parentKey);
        // Entries of replaced sub-node values are passed to addEntryFromItem only after the node
        // record points at the new data.
        for (RecordEntry removedEntry : removed) {
            getStore().addEntryFromItem(removedEntry);
        }
    }

    /**
     * Uses the same type switch and status 6 as readPropertiesFromRow, but gets its bytes from the
     * tree, which may read an inline value, a block entry or a sub-node through objectRecord. Tag
     * 3604510 (type 30) and tag 3604511 (type 31) go through decodeString, which decrypts first;
     * every other string is decoded directly. Returns null when no bytes are found.
     */
    private MessageObjectProperty decodeProperty(PropertyTree tree, int dataType, long entryNodeID, long pid,
                                                 RecordEntry objectRecord) {
        int objectStatus = 6;
        byte[] buffer = tree.encodeValue(getStore(), dataType, entryNodeID, objectRecord);
        if (buffer != null) {
            switch (dataType) {
                case 2:
                    return new MessageObjectProperty(pid, objectStatus, Integer.valueOf(BitConverter.toInt16(buffer, 0)));
                case 3:
                    return new MessageObjectProperty(pid, objectStatus, BitConverter.toInt32(buffer, 0));
                case 20:
                    return new MessageObjectProperty(pid, objectStatus, BitConverter.toInt64(buffer, 0));
                case 30:
                    return (pid == 3604510L) ? new MessageObjectProperty(pid, objectStatus, decodeString(buffer, false))
                            : new MessageObjectProperty(pid, objectStatus, TextEncoding.getAnsi().decode(buffer));
                case 31:
                    return (pid == 3604511L) ? new MessageObjectProperty(pid, objectStatus, decodeString(buffer, true))
                            : new MessageObjectProperty(pid, objectStatus, TextEncoding.getUnicode().decode(buffer));
                case 11:
                    return new MessageObjectProperty(pid, objectStatus, buffer[0] != 0);
                case 64:
                    long value = BitConverter.toInt64(buffer, 0);
                    return new MessageObjectProperty(pid, objectStatus, DateTime.fromFileTime(value).Clone());
                case 258:
                    return new MessageObjectProperty(pid, objectStatus, buffer);
                default:
                    return new MessageObjectProperty(pid, objectStatus, buffer);
            }
        }
        return null;
    }

    /**
     * Decodes the same array after decryptBuffer, so any decryption must happen inside buffer; the
     * caller's array is changed too.
     */
    private String decodeString(byte[] buffer, boolean unicode) {
        ByteArrays.decryptBuffer(buffer, getVersion());
        byte[] decoded = buffer;
        return (unicode ? TextEncoding.getUnicode().decode(decoded) : TextEncoding.getAnsi().decode(decoded));
    }

    /**
     * Rebuilds a table in place. The old table is opened first. A new table with the same layout
     * is then created at the same node, and every old row is copied into it. Rows whose id matches
     * an entry in keepIds have alterations merged in. For example, with keepIds [7] and rows 5 and
     * 7, row 5 is copied unchanged and row 7 is merged. The new table is committed before the old
     * writer is disposed.
     */
    private void updateChildren(PackedIndex nodeID, IGenericList<Long> keepIds, MapiPropertyCollection alterations) {
        PropertyTableWriter table = openSubTable(nodeID);
        PropertyTableWriter contentsTable = createTableFromLayout(nodeID, table.getLayout());

        IGenericEnumerator<EntryEnumerator> rows = table.enumerateRecords(0, -1, null);
        while (rows.hasNext()) {
            EntryEnumerator row = rows.next();
            boolean keep = false;
            for (long id : keepIds) {
                if (row.getSize() == id) {
                    keep = true;
                    break;
                }
            }

            if (!keep) {
                byte[] data = contentsTable.mergeProperties(table, row.getData());
                contentsTable.appendRecord(data);
            } else {
                byte[] data = contentsTable.mergeProperties(table, row.getData(), alterations);
                contentsTable.appendRecord(data);
            }
        }
        contentsTable.commit();
        table.dispose2();
    }

    /**
     * Copies only the rows whose id is not in ids into a rebuilt table, and returns false. When
     * the table's row count equals the size of ids, it skips the copy and relinks the whole table
     * to 1550 (tag 14) or 1549 (any other tag), returning true. Only the counts are compared: 3
     * rows and 3 ids relink the table, while 3 rows and 1 id leave 2 rows.
     */
    private boolean removeChildrenExcept(PackedIndex nodeID, IGenericList<PackedIndex> ids) {
        PropertyTableWriter table = openSubTable(nodeID);
        if (table.getCount() == ids.size()) {
            long parentId = (nodeID.getTag() == 14) ? 1550 : 1549;
            getStore().relinkNodes(nodeID, new PackedIndex(parentId));
            table.dispose2();
            return true;
        }
        PropertyTableWriter contentsTable = createTableFromLayout(nodeID, table.getLayout());
        IGenericEnumerator<EntryEnumerator> records = table.enumerateRecords(0, -1, null);
        while (records.hasNext()) {
            EntryEnumerator record = records.next();
            boolean keep = false;
            for (PackedIndex id : ids) {
                if (record.getSize() == id.getPackedValue()) {
                    keep = true;
                    break;
                }
            }
            if (!keep) {
                byte[] data = contentsTable.mergeProperties(table, record.getData());
                contentsTable.appendRecord(data);
            }
        }
        contentsTable.commit();
        table.dispose2();
        return false;
    }

    /**
     * The writer is opened once and reused for later calls.
     */
    private PackedIndex saveMessageEntry(PackedIndex nodeID, MapiPropertyCollection properties) {
        if (tableWriter == null) {
            tableWriter = openSubTable(nodeID);
            tableWriter.openWriter();
        }
        byte[] record = tableWriter.buildRecord(properties);
        tableWriter.appendRecord(record);

        // The returned id is read from tag 1743912963 of properties and masked to unsigned 32
        // bits.
        return new PackedIndex(properties.get_Item(1743912963L).getInt32() & 0xFFFFFFFFL);
    }

    /**
     * Writes the attachment table through the table at fixed node 1649 and appends its node to the
     * caller's entry list. Returns that node's size, or 0 when there are no attachments or no node
     * was written.
     */
    private int writeAttachments(MapiAttachmentCollection attachments, IGenericList<RecordEntry> attachmentIds) {
        int result = 0;
        if (attachments.size() != 0) {
            PackedIndex nodeID = new PackedIndex(1649);
            PropertyTableWriter table = openSubTable(nodeID);
            RecordEntry node = table.writeAttachments(attachments, attachmentIds);
            if (node != null) {
                attachmentIds.addItem(node);
                result = node.getSize();
            }
        }
        return result;
    }

    /**
     * Uses the same node 1649 as writeAttachments, but writes the given property collections as
     * rows. copyAttachments uses it for the attachment rows it gathers.
     */
    private int writeRecipientRows(IGenericList<MapiPropertyCollection> recipients,
                                   IGenericList<RecordEntry> attachmentIds) {
        PackedIndex nodeID = new PackedIndex(1649);
        PropertyTableWriter table = openSubTable(nodeID);
        RecordEntry node = table.writeMessages(recipients, attachmentIds);
        if (node != null) {
            attachmentIds.addItem(node);
            return node.getSize();
        }
        return 0;
    }

    /**
     * Builds a serialized type-5 copy of one attachment. Tag 236978179 is first set from the
     * attachment's property size, plus 4 when the tag was missing. Object properties get a new
     * container holding the same sub-properties and OLE format. Other properties with empty data,
     * except tag 922812674, are given one zero byte; this changes the original property too.
     * Multi-value entries are copied to every new property.
     */
    private RecordEntry copyAttachment(MapiAttachment attachment) {
        MapiPropertyCollection properties = new MapiPropertyCollection();
        long offset = (!attachment.getProperties().containsKey(236978179L)) ? attachment.getPropertiesSize() + 4
                : attachment.getPropertiesSize();
        attachment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, offset));
        if (attachment.getProperties().containsKey(236978179L)) {
            attachment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, attachment.getPropertiesSize()));
        }
        for (MapiProperty property : (IGenericCollection<MapiProperty>) attachment.getProperties().getValues()) {
            MapiProperty newProperty;
            if (property instanceof MapiObjectProperty) {
                MapiObjectProperty container = TypeConverter.convert(property, MapiObjectProperty.class);
                newProperty = new MapiObjectProperty(property.getTag());
                newProperty.setData(property.getData());
                for (MapiProperty subproperty : (IGenericCollection<MapiProperty>) container.getProperties().getValues()) {
                    ((MapiObjectProperty) newProperty).getProperties().add(subproperty.getTag(), subproperty);
                }
                ((MapiObjectProperty) newProperty).setOleDocumentFormat(container.getOleDocumentFormat());
            } else {
                if (property.getData().length == 0 && property.getTag() != 922812674L) {
                    property.setData(new byte[1]);
                }
                newProperty = new MapiProperty(property.getTag(), property.getData());
            }
            for (Object entry : property.getMVEntries()) {
                newProperty.getMVEntries().addItem(entry);
            }
            properties.add(newProperty.getTag(), newProperty);
        }
        return PropertyReader.serializeAsObject(properties, null, (short) 5, this);
    }

    /**
     * Writes the recipient table through fixed node 1682 and appends its node to the list. Returns
     * its size, or 0 when there are no recipients.
     */
    private int writeRecipients(MapiRecipientCollection recipients, IGenericList<RecordEntry> recipientIds) {
        int result = 0;
        if (recipients.size() != 0) {
            PackedIndex nodeID = new PackedIndex(1682);
            PropertyTableWriter table = openSubTable(nodeID);
            RecordEntry node = table.writeRecipients(recipients);
            if (node != null) {
                recipientIds.addItem(node);
                result = node.getSize();
            }
        }
        return result;
    }

    /**
     * The first 4 bytes of record hold the attached object's node id. Tag 4 marks an embedded
     * message: its properties and recipients are read, and strings are fixed when the source
     * version is 1. Its own attachments are copied recursively through copyAttachments, which
     * calls back here. It is then reserialized as type 4. Any other object is copied as raw bytes
     * into a new data block under a new type-9 id.
     */
    private RecordEntry readAttachment(MessageStorage reader, BlockRef dataKey, byte[] record) {
        MapiPropertyCollection properties;
        PackedIndex nodeID = new PackedIndex(BitConverter.toUInt32(record, 0));
        RecordEntry attachmetnRecord;
        if (nodeID.getTag() == 4) {
            PropertyReader object = new PropertyReader(dataKey, nodeID, reader.store);
            MapiRecipientCollection recipients = reader.readRecipients(object.getListRef());
            properties = object.readProperties(reader.getStore());
            if (reader.getVersion() == 1) {
                ByteArrays.fixStringProperties(properties);
                for (MapiRecipient recipient : recipients) {
                    ByteArrays.fixStringProperties(recipient.getProperties());
                }
            }
            IGenericList<RecordEntry> records = new List<RecordEntry>();
            copyAttachments(object.getListRef(), reader, records);
            writeRecipients(recipients, records);
            attachmetnRecord = PropertyReader.serializeAsObject(properties, records, (short) 4, this);
        } else {
            byte[] data = reader.readBytes(dataKey);
            BlockRef BlockRef = getStore().writeData(data);
            // The id is taken before the type-9 index is incremented.
            long key = getStore().createNodeId((short) 9).getPackedValue();
            getStore().incrementNodeIndex((short) 9);
            attachmetnRecord = new RecordEntry(key, BlockRef.getRawValue(), 0, getVersion());
        }
        return attachmetnRecord;
    }

    /**
     * Reads every recipient row under dataKey. A key with an aligned value of 0 returns an empty
     * collection. Each recipient gets two added properties built from its position: tag 267780354
     * holds 2399141888 plus three times the index, and tag 805306371 holds the index. For the
     * third recipient (index 2), these are 2399141894 and 2.
     */
    private MapiRecipientCollection readRecipients(BlockRef dataKey) {
        MapiRecipientCollection recipients = new MapiRecipientCollection();
        if (dataKey.getAlignedValue() != 0) {
            IGenericEnumerator<EntryEnumerator> rows = getRecipientRows(dataKey);
            while (rows.hasNext()) {
                EntryEnumerator row = rows.next();
                MapiRecipient recipient = new MapiRecipient();
                for (StoreRecord record : row) {
                    if ((record.getType() & 0xFFFF) != 26610 && (record.getType() & 0xFFFF) != 26611 &&
                            record.getData() != null) {
                        recipient.setProperty(record.toMapiProperty(ByteArrays.tagToName(record.getTag()), 6));
                    }
                }
                recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L,
                        MapiPropertyWriter2.longToBytes(2399141888L + 3 * recipients.size())));
                recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, recipients.size(), 0));

                recipients.addMapiRecipient(recipient);
            }
        }
        return recipients;
    }

    /**
     * Copies each attachment of the source message into this store. Its properties are read and
     * fixed for version 1. Each property of data type 13 is copied through readAttachment, and the
     * first 4 bytes of that property's data are overwritten with the copied node's id, so the row
     * points at the new copy. The attachment is then serialized as type 5 with the copied objects
     * as sub-entries. The gathered rows become one table at the end, but only if at least one
     * attachment was copied.
     */
    private void copyAttachments(BlockRef dataKey, MessageStorage reader, IGenericList<RecordEntry> attachmentIds) {
        IGenericList<MapiPropertyCollection> rows = new List<MapiPropertyCollection>();
        if (dataKey.getAlignedValue() != 0) {
            IGenericEnumerator<Long> enumerator = reader.getAttachmentIds(dataKey);
            while (enumerator.hasNext()) {
                long attachmentId = enumerator.next();
                PropertyReader attachment = new PropertyReader(dataKey, new PackedIndex(attachmentId), reader.store);
                IGenericList<RecordEntry> recipients = new List<RecordEntry>();
                MapiPropertyCollection properties = attachment.readProperties(reader.getStore());
                if (reader.getVersion() == 1) {
                    ByteArrays.fixStringProperties(properties);
                }
                for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues()) {
                    if (property.getDataType() == 13) {
                        RecordEntry recipient = readAttachment(reader, attachment.getListRef(),
                                property.getData());
                        ArrayUtil.copy(Array.boxing(BitConverter.getBytesUInt32(recipient.getPageId().getPackedValue())),
                                0, Array.boxing(property.getData()), 0, 4);
                        recipients.addItem(recipient);
                    }
                }
                attachmentIds.addItem(PropertyReader.serializeAsObject(properties, recipients, (short) 5, this));
                rows.addItem(properties);
                // with ClientFlags at 0 only the first three attachments are copied
                if (rows.size() == 3 && ClientFlags.getFlags() == 0) {
                    break;
                }
            }
        }
        if (rows.size() != 0) {
            writeRecipientRows(rows, attachmentIds);
        }
    }

    /**
     * Seventy-one columns. The wide columns end at 296, the ten 1-byte columns at 296 to 305 end
     * at 306, and nine bytes for 71 columns give 315.
     */
    private void createExtendedContentsLayout(long layoutId) {
        TableHeader entries = new TableHeader((byte) 71, 32, 0);
        entries.getFlags()[0] = 296;
        entries.getFlags()[1] = 296;
        entries.getFlags()[2] = 306;
        entries.getFlags()[3] = 315;
        entries.getRecords()[0] = new TableEntry(1507331L, 20, (byte) 4, (byte) 5);
        entries.getRecords()[1] = new TableEntry(1703967L, 12, (byte) 4, (byte) 3);
        entries.getRecords()[2] = new TableEntry(3145792L, 276, (byte) 8, (byte) 65);
        entries.getRecords()[3] = new TableEntry(3538947L, 60, (byte) 4, (byte) 15);
        entries.getRecords()[4] = new TableEntry(3604511L, 28, (byte) 4, (byte) 7);
        entries.getRecords()[5] = new TableEntry(3735616L, 40, (byte) 8, (byte) 9);
        entries.getRecords()[6] = new TableEntry(4325407L, 24, (byte) 4, (byte) 6);
        entries.getRecords()[7] = new TableEntry(5701643L, 296, (byte) 1, (byte) 13);
        entries.getRecords()[8] = new TableEntry(5767179L, 297, (byte) 1, (byte) 14);
        entries.getRecords()[9] = new TableEntry(6488075L, 303, (byte) 1, (byte) 64);
        entries.getRecords()[10] = new TableEntry(7340063L, 68, (byte) 4, (byte) 17);
        entries.getRecords()[11] = new TableEntry(7405826L, 72, (byte) 4, (byte) 18);
        entries.getRecords()[12] = new TableEntry(235077663L, 56, (byte) 4, (byte) 12);
        entries.getRecords()[13] = new TableEntry(235143199L, 52, (byte) 4, (byte) 11);
        entries.getRecords()[14] = new TableEntry(235274304L, 32, (byte) 8, (byte) 8);
        entries.getRecords()[15] = new TableEntry(235339779L, 16, (byte) 4, (byte) 4);
        entries.getRecords()[16] = new TableEntry(235405315L, 48, (byte) 4, (byte) 10);
        entries.getRecords()[17] = new TableEntry(236388355L, 8, (byte) 4, (byte) 2);
        entries.getRecords()[18] = new TableEntry(237699075L, 248, (byte) 4, (byte) 56);
        entries.getRecords()[19] = new TableEntry(238027010L, 92, (byte) 4, (byte) 22);
        entries.getRecords()[20] = new TableEntry(238223380L, 96, (byte) 8, (byte) 23);
        entries.getRecords()[21] = new TableEntry(238289154L, 104, (byte) 4, (byte) 24);
        entries.getRecords()[22] = new TableEntry(238551043L, 116, (byte) 4, (byte) 27);
        entries.getRecords()[23] = new TableEntry(238813442L, 112, (byte) 4, (byte) 26);
        entries.getRecords()[24] = new TableEntry(238878978L, 108, (byte) 4, (byte) 25);
        entries.getRecords()[25] = new TableEntry(245497859L, 260, (byte) 4, (byte) 59);
        entries.getRecords()[26] = new TableEntry(271908895L, 208, (byte) 4, (byte) 48);
        entries.getRecords()[27] = new TableEntry(276824067L, 132, (byte) 4, (byte) 31);
        entries.getRecords()[28] = new TableEntry(277872643L, 244, (byte) 4, (byte) 55);
        entries.getRecords()[29] = new TableEntry(278200323L, 240, (byte) 4, (byte) 54);
        entries.getRecords()[30] = new TableEntry(278331395L, 64, (byte) 4, (byte) 16);
        entries.getRecords()[31] = new TableEntry(805765184L, 152, (byte) 8, (byte) 36);
        entries.getRecords()[32] = new TableEntry(805830720L, 84, (byte) 8, (byte) 21);
        entries.getRecords()[33] = new TableEntry(806027522L, 204, (byte) 4, (byte) 47);
        entries.getRecords()[34] = new TableEntry(806551810L, 76, (byte) 4, (byte) 19);
        entries.getRecords()[35] = new TableEntry(906100739L, 120, (byte) 4, (byte) 28);
        entries.getRecords()[36] = new TableEntry(1707474947L, 80, (byte) 4, (byte) 20);
        entries.getRecords()[37] = new TableEntry(1743912963L, 0, (byte) 4, (byte) 0);
        entries.getRecords()[38] = new TableEntry(1743978499L, 4, (byte) 4, (byte) 1);
        entries.getRecords()[39] = new TableEntry(1845559299L, 256, (byte) 4, (byte) 58);
        entries.getRecords()[40] = new TableEntry(2147483651L, 168, (byte) 4, (byte) 41);
        entries.getRecords()[41] = new TableEntry(2147549195L, 298, (byte) 1, (byte) 29);
        entries.getRecords()[42] = new TableEntry(2147680514L, 164, (byte) 4, (byte) 39);
        entries.getRecords()[43] = new TableEntry(2147745856L, 196, (byte) 8, (byte) 46);
        entries.getRecords()[44] = new TableEntry(2147811392L, 124, (byte) 8, (byte) 30);
        entries.getRecords()[45] = new TableEntry(2147876928L, 172, (byte) 8, (byte) 42);
        entries.getRecords()[46] = new TableEntry(2147942464L, 180, (byte) 8, (byte) 43);
        entries.getRecords()[47] = new TableEntry(2148008194L, 144, (byte) 4, (byte) 34);
        entries.getRecords()[48] = new TableEntry(2148532227L, 136, (byte) 4, (byte) 32);
        entries.getRecords()[49] = new TableEntry(2148597763L, 140, (byte) 4, (byte) 33);
        entries.getRecords()[50] = new TableEntry(2148667423L, 252, (byte) 4, (byte) 57);
        entries.getRecords()[51] = new TableEntry(2148794379L, 304, (byte) 1, (byte) 68);
        entries.getRecords()[52] = new TableEntry(2148859915L, 305, (byte) 1, (byte) 69);
        entries.getRecords()[53] = new TableEntry(2148925451L, 299, (byte) 1, (byte) 38);
        entries.getRecords()[54] = new TableEntry(2148991234L, 212, (byte) 4, (byte) 49);
        entries.getRecords()[55] = new TableEntry(2149056576L, 216, (byte) 8, (byte) 50);
        entries.getRecords()[56] = new TableEntry(2149122112L, 224, (byte) 8, (byte) 51);
        entries.getRecords()[57] = new TableEntry(2149187648L, 232, (byte) 8, (byte) 52);
        entries.getRecords()[58] = new TableEntry(2149253131L, 301, (byte) 1, (byte) 53);
        entries.getRecords()[59] = new TableEntry(2149449731L, 284, (byte) 4, (byte) 66);
        entries.getRecords()[60] = new TableEntry(2149580831L, 148, (byte) 4, (byte) 35);
        entries.getRecords()[61] = new TableEntry(2149646339L, 160, (byte) 4, (byte) 37);
        entries.getRecords()[62] = new TableEntry(2149711883L, 300, (byte) 1, (byte) 40);
        entries.getRecords()[63] = new TableEntry(2149777666L, 188, (byte) 4, (byte) 44);
        entries.getRecords()[64] = new TableEntry(2149842975L, 192, (byte) 4, (byte) 45);
        entries.getRecords()[65] = new TableEntry(2149908491L, 302, (byte) 1, (byte) 60);
        entries.getRecords()[66] = new TableEntry(2149974019L, 264, (byte) 4, (byte) 61);
        entries.getRecords()[67] = new TableEntry(2150039555L, 268, (byte) 4, (byte) 62);
        entries.getRecords()[68] = new TableEntry(2150105091L, 272, (byte) 4, (byte) 63);
        entries.getRecords()[69] = new TableEntry(2150170627L, 288, (byte) 4, (byte) 67);
        entries.getRecords()[70] = new TableEntry(2150236191L, 292, (byte) 4, (byte) 70);
        writeLayout(layoutId, entries);
    }

    /**
     * Layout blocks use the same header values as createMessageEntry, but their first entry is
     * empty and the layout is the second entry.
     */
    private byte[] serializeLayout(TableHeader layout) {

        byte[] data = new byte[0];
        HeaderBlock entry = new HeaderBlock(64L, 124, 12);
        OffsetTable entryKey = new OffsetTable(0, 0);
        entryKey.getOffsets()[0] = entry.getHeaderSize();

        BlockChainStore.StorageBlock block = new BlockChainStore.StorageBlock(null, 0, entry, entryKey,
                new Dictionary<>());

        block.appendEntry(data);
        block.appendEntry(layout.toBytes());
        data = block.serialize(false);
        return data;
    }

    private void writeLayout(long layoutId, TableHeader layout) {
        byte[] data = serializeLayout(layout);
        // setNodeData stores the layout under layoutId as a new node.
        getStore().setNodeData(data, new PackedIndex(layoutId), null, null);
    }

    /**
     * Copies the flag values and column entries into a new header of the same column count. The
     * entries are shared by reference, not duplicated. The header is stored at nodeID with
     * addNodeData, and the table is opened again so the caller writes into the new, empty table.
     */
    private PropertyTableWriter createTableFromLayout(PackedIndex nodeID, TableHeader layout) {
        TableHeader copy = new TableHeader(layout.getType(), 32, 0);
        for (int i = 0; i < layout.getFlags().length; i++) {
            copy.getFlags()[i] = layout.getFlags()[i];
        }
        for (int i = 0; i < layout.getRecords().length; i++) {
            copy.getRecords()[i] = layout.getRecords()[i];
        }
        byte[] data = serializeLayout(copy);
        getStore().addNodeData(data, nodeID, null, null);
        return openSubTable(nodeID);
    }

    /**
     * Dispose PstFile object.
     */
    @Override
    public void dispose() {
        // The store is released before finalization is suppressed, so releaseStore does not run a
        // second time from a finalizer.
        releaseStore(true);
        GarbageCollector.suppressFinalize(this);
    }

    /**
     * Disposing of Store object.
     */
    protected void releaseStore(boolean disposing) {
        // The store is disposed only on the disposing path, but the field is set to null in both
        // cases.
        if (disposing && store != null) {
            store.dispose();
        }
        store = null;
    }
}
