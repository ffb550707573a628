/*
 * Holds one index level above record pages: each IndexEntry, sorted by unsigned packed key, points
 * to a child block that is expected to be a RecordPage. Lookups by id or tag, data reads,
 * sub-block collection, freeing and listing all walk the entries in key order and pass the work on
 * to the child pages loaded through PstFile. buildChildren updates a record on the child page that
 * holds it. When new records come along, it places them on that page, on the last page or on a new
 * one, then writes a rebuilt copy of this page under the given id and drops this page's own block
 * descriptor.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Iterator;

class IndexPage extends IndexedNodeBuilder {
    /**
     * The unsigned comparator sorts keys with the top bit set after all others, so iteration order
     * follows the unsigned packed values.
     */
    private final SortedList<Long, IndexEntry> entries = new SortedList<>(UnsignedLongComparator.getInstance());
    /**
     * Returned by getLevel; this page reports 1, where RecordPage reports 0.
     */
    private byte flags = 1;
    /**
     * Kept apart from the list size: addEntry and replaceEntry leave it unchanged, and
     * findPageWithSpace uses it to index the last entry.
     */
    private int count;
    private byte kind = 2;

    public IndexPage(IGenericList<IndexEntry> entries) {
        this.kind = 2;
        this.flags = 1;
        // Only the low 16 bits are kept, so a list of 70000 entries gives a count of 4464.
        this.count = entries.size() & 65535;

        for (IndexEntry entry : entries) {
            this.entries.addItem(entry.getPageId().getPackedValue(), entry);
        }

    }

    /**
     * Starts empty with level 1, type byte 2 and a count of 0.
     */
    public IndexPage() {
    }

    public byte getTypeByte() {
        return this.kind;
    }

    public byte getLevel() {
        return this.flags;
    }

    public int getEntryCount() {
        return this.count;
    }

    public void setEntryCount(int value) {
        this.count = value;
    }

    public IGenericList<IndexEntry> getEntries() {
        return this.entries.getValues();
    }

    public void addEntry(IndexEntry value) {
        this.entries.addItem(value.getPageId().getPackedValue(), value);
    }

    /**
     * Removing by key first means an entry whose key is already present takes the place of the old
     * one.
     */
    private void replaceEntry(IndexEntry entry) {
        this.entries.removeItemByKey(entry.getPageId().getPackedValue());
        this.entries.addItem(entry.getPageId().getPackedValue(), entry);
    }

    /**
     * Writes this page as a new block object, then, when a node id is given, points that node's
     * record at the new object and puts the record back into the tree.
     */
    private void linkPage(PstFile pst, PackedIndex pageId) {
        ObjectRef ref = pst.writeBlockObject(this);
        if (pageId != null) {
            PageEntry record = pst.getNodeRecord(pageId);
            record.setEnd(ref.getObject());
            pst.addNodeRecordToTree(record);
        }

    }

    /**
     * Returns the child page at index count minus one only when its records plus the required
     * number fit within 307. For example, 300 records plus 5 gives 305 and the page is returned,
     * while 300 plus 8 gives 308 and null is returned. It also returns null when this page has no
     * entries.
     */
    private RecordPage findPageWithSpace(int requiredSpace, PstFile pst) {
        if (this.entries != null && this.entries.size() > 0) {
            IndexEntry lastEntry = this.getEntries().get_Item((this.getEntryCount() & '\uffff') - 1);
            RecordPage lastPage = (RecordPage)pst.getBlockObject(lastEntry.getPageRef());
            if (lastPage.getEntries().size() + requiredSpace <= 307) {
                return lastPage;
            }
        }

        return null;
    }

    @Override
    public int getSize() {
        // Eight header bytes plus 16 bytes per entry; three entries give 56.
        return 16 * this.getEntries().size() + 8;
    }

    @Override
    public int getBlockType() {
        // Block type 4 marks this index page, against 3 for RecordPage.
        return 4;
    }

    @Override
    public byte[] getData() {
        // Raw bytes are not produced here; callers read the content through readData.
        throw new NotSupportedException();
    }

    @Override
    public void free(PstFile pst) {
        // Child pages are freed only when the update of this page's own block succeeds, and each
        // child then frees its own blocks in turn.
        RecordHeader current = pst.getBlockDescriptor(this.getTrailer().getBlockRef());
        if (pst.tryUpdateBlock(current, this.getTrailer().getSize(), this.getPadding())) {
            Iterator iterator = this.getEntries().iterator();

            while(iterator.hasNext()) {
                IndexEntry entry = (IndexEntry)iterator.next();
                pst.getBlockObject(entry.getPageRef()).free(pst);
            }
        }

    }

    @Override
    RecordEntry createNode(PackedIndex id, PstFile pst) {
        Iterator iterator = this.getEntries().iterator();

        while(iterator.hasNext()) {
            IndexEntry entry = (IndexEntry)iterator.next();
            RecordPage mpp = TypeConverter.tryCast(pst.getBlockObject(entry.getPageRef()), RecordPage.class);
            if (mpp != null) {
                RecordEntry found = mpp.createNode(id, pst);
                if (found != null) {
                    return found;
                }
            }
        }

        return null;
    }

    @Override
    RecordEntry createNodeAt(int id, PstFile pst) {
        Iterator iterator = this.getEntries().iterator();

        while(iterator.hasNext()) {
            IndexEntry entry = (IndexEntry)iterator.next();
            RecordPage mpp = TypeConverter.tryCast(pst.getBlockObject(entry.getPageRef()), RecordPage.class);
            if (mpp != null) {
                RecordEntry found = mpp.createNodeAt(id, pst);
                if (found != null) {
                    return found;
                }
            }
        }

        return null;
    }

    @Override
    public byte[] readData(PstFile pst) {
        IGenericList subPages = new List<>();
        Iterator iterator = this.getEntries().iterator();

        while(iterator.hasNext()) {
            IndexEntry entry = (IndexEntry)iterator.next();
            subPages.addItem(pst.getBlockObject(entry.getPageRef()).readData(pst));
        }

        return ByteArrays.concat(subPages);
    }

    @Override
    public void collectSubBlocks(PackedIndex id, PstFile pst, IGenericList<BlockRef> pageRefs) {
        Iterator iterator = this.getEntries().iterator();

        while(iterator.hasNext()) {
            IndexEntry iep = (IndexEntry)iterator.next();
            pst.getBlockObject(iep.getPageRef()).collectSubBlocks(id, pst, pageRefs);
        }

    }

    @Override
    void buildChildren(PackedIndex id, RecordHeader dataRecord, RecordEntry record, IGenericList<RecordEntry> records, PstFile pst) {
        RecordPage page = null;
        RecordEntry found = null;
        Iterator iterator = this.getEntries().iterator();

        while(iterator.hasNext()) {
            IndexEntry entry = (IndexEntry)iterator.next();
            page = TypeConverter.tryCast(pst.getBlockObject(entry.getPageRef()), RecordPage.class);
            if (page != null) {
                found = page.createNode(record.getPageId(), pst);
                if (found != null) {
                    break;
                }
            }
        }

        if (found != null) {
            // The updated record takes the place of the old one on the page where it was found.
            page.replaceRecord(record);
            if (records.size() > 0) {
                boolean requiresNewPage = false;
                // A full page is written out; the new records go to the last page if it has room, else to a new page.
                if (page.getEntries().size() >= 307) {
                    // The full page is serialized back into the block it already occupies before a
                    // page with room is looked for.
                    RecordHeader localRecord = pst.getBlockDescriptor(page.getTrailer().getBlockRef());
                    int format = pst.getFormatType();
                    byte[] bytes = page.serializeRecords(format);
                    pst.writeBlockContent(bytes, localRecord.getObjectRef(), false);
                    // Null means the last page cannot take all the new records, and a new page is
                    // made below.
                    page = this.findPageWithSpace(records.size(), pst);
                }

                // The fullness check at 307 looks only at the found page's current size, so a page
                // under that limit takes every new record.
                if (page == null) {
                    requiresNewPage = true;
                    page = new RecordPage();
                }

                page.addRecords(records);
                // writeEntries returns the block that now holds the page; that block's aligned
                // value goes into the new index entry.
                BlockRef blockRef = pst.writeEntries(page.getEntries(), id);
                // The new entry is keyed by the page's lowest record id, the first value in its
                // sorted list.
                IndexEntry sip = new IndexEntry(page.getEntries().get_Item(0).getPageId().getPackedValue(), blockRef.getAlignedValue(), pst.getFormatType());
                if (requiresNewPage) {
                    this.addEntry(sip);
                } else {
                    // An existing entry with the same key has its old block descriptor removed
                    // before replaceEntry swaps it out.
                    for (IndexEntry entry : this.getEntries()) {
                        if (entry.getPageId().getPackedValue() == sip.getPageId().getPackedValue()) {
                            pst.removeBlockDescriptor(entry.getPageRef());
                        }
                    }

                    this.replaceEntry(sip);
                }

                // A fresh copy built from the updated entries is written and linked under the id,
                // after which this page's old block descriptor is dropped.
                IndexPage copy = new IndexPage(this.getEntries());
                copy.linkPage(pst, id);
                pst.removeBlockDescriptor(this.getTrailer().getBlockRef());
            } else {
                // With no new records, the page is rewritten in place in its existing block.
                RecordHeader localRecord = pst.getBlockDescriptor(page.getTrailer().getBlockRef());
                byte[] data = page.serializeRecords(pst.getFormatType());
                pst.writeBlockContent(data, localRecord.getObjectRef(), false);
            }
        }

    }

    @Override
    IGenericList<RecordEntry> listChildren(PstFile pst) {
        IGenericList list = new List<>();
        Iterator iterator = this.getEntries().iterator();

        while(iterator.hasNext()) {
            IndexEntry entry = (IndexEntry)iterator.next();
            RecordPage page = (RecordPage)pst.getBlockObject(entry.getPageRef());
            Iterator recordIterator = page.getEntries().iterator();

            while(recordIterator.hasNext()) {
                RecordEntry record = (RecordEntry)recordIterator.next();
                list.addItem(record);
            }
        }

        return list;
    }
}
