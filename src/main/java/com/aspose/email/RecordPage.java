/*
 * Holds the bottom level of records: RecordEntry items sorted by unsigned packed id, reported with
 * level 0 and block type 3. Lookups scan the entries for a matching packed id or tag, while
 * reading, freeing and sub-block collection follow each record's block references through PstFile.
 * serializeRecords produces the page bytes, an 8-byte header followed by the records in key order.
 * buildChildren uses it to rewrite the page in place, or instead writes a whole new page through
 * writeEntries when records are added.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class RecordPage extends IndexedNodeBuilder {
    /**
     * Keyed by packed id with the unsigned comparator, so getEntries yields records in ascending
     * unsigned id order.
     */
    private final SortedList<Long, RecordEntry> records;
    /**
     * Written as the first header byte; the level of 0 that follows is the second.
     */
    private final byte version = 2;
    private final byte kind = 0;
    /**
     * Set only by the constructors and setEntryCount; serializeRecords writes the list size
     * instead of this value.
     */
    private int count;

    public RecordPage() {
        this.records = new SortedList<>(UnsignedLongComparator.getInstance());
        // Always 0 here, because the list has just been created.
        this.count = this.records.size() & '\uffff';
    }

    public RecordPage(IGenericList<RecordEntry> entries) {
        this.records = new SortedList<>(UnsignedLongComparator.getInstance());
        // Only the low 16 bits of the input size are kept.
        this.count = entries.size() & '\uffff';

        for (RecordEntry entry : entries) {
            this.records.addItem(entry.getPageId().getPackedValue(), entry);
        }

    }

    public byte getTypeByte() {
        return this.version;
    }

    public byte getLevel() {
        return this.kind;
    }

    public int getEntryCount() {
        return this.count;
    }

    public void setEntryCount(int value) {
        this.count = value;
    }

    public IGenericList<RecordEntry> getEntries() {
        return this.records.getValues();
    }

    public void addEntry(RecordEntry value) {
        this.records.addItem(value.getPageId().getPackedValue(), value);
    }

    /**
     * Each record is keyed by its packed id, like addEntry.
     */
    public void addRecords(IGenericList<RecordEntry> value) {
        for (RecordEntry entry : value) {
            this.records.addItem(entry.getPageId().getPackedValue(), entry);
        }

    }

    /**
     * Removing by key first lets the updated record stand in for the stored one with the same id.
     */
    public void replaceRecord(RecordEntry entry) {
        this.records.removeItemByKey(entry.getPageId().getPackedValue());
        this.records.addItem(entry.getPageId().getPackedValue(), entry);
    }

    // Writes the page header and then the records; format 0 writes them as 32-bit values.
    public byte[] serializeRecords(int formatType) {
        MemoryStream stream = null;

        byte[] result;
        try {
            stream = new MemoryStream();
            BinaryWriter writer = new BinaryWriter(stream);
            int size = this.records.size();
            byte version = this.getTypeByte();
            byte nodeIndexType = this.getLevel();
            writer.write(version);
            writer.write(nodeIndexType);
            // The cast keeps only the low 16 bits of the record count.
            writer.write((short) size);
            // Four zero bytes complete the 8-byte header that getSize counts.
            writer.writeInt32(0);

            for (RecordEntry record : this.records.getValues()) {
                if (formatType == 0) {
                    // Format 0 writes each record as three 32-bit values, and the id is cut to its
                    // low 32 bits, so an id of 0x100000021 is written as 0x21.
                    writer.writeUInt32(record.getPageId().getPackedValue() & 4294967295L);
                    writer.writeUInt32(record.getPageRef().getRawValue());
                    writer.writeUInt32(record.getNextRef().getRawValue());
                } else {
                    // Other formats write the full values through the long overload.
                    writer.write(record.getPageId().getPackedValue());
                    writer.write(record.getPageRef().getRawValue());
                    writer.write(record.getNextRef().getRawValue());
                }
            }

            writer.flush();
            result = stream.toArray();
        } finally {
            // The stream is released even when writing throws.
            if (stream != null) {
                stream.dispose();
            }

        }

        return result;
    }

    @Override
    public int getSize() {
        // Eight header bytes plus 24 per record; ten records give 248.
        return 24 * this.getEntries().size() + 8;
    }

    @Override
    public int getBlockType() {
        return 3;
    }

    @Override
    public byte[] getData() {
        throw new NotSupportedException();
    }

    @Override
    public void free(PstFile pst) {
        RecordHeader descriptor = pst.getBlockDescriptor(this.getTrailer().getBlockRef());
        if (pst.tryUpdateBlock(descriptor, this.getTrailer().getSize(), this.getPadding())) {
            for (RecordEntry entry : this.getEntries()) {
                pst.getBlockObject(entry.getPageRef()).free(pst);
                if (entry.getNextRef() != null && entry.getNextRef().getAlignedValue() != 0L) {
                    pst.getBlockObject(entry.getNextRef()).free(pst);
                }
            }
        }

    }

    @Override
    RecordEntry createNode(PackedIndex id, PstFile ndf) {
        for (RecordEntry r : this.getEntries()) {
            if (r.getPageId().getPackedValue() == id.getPackedValue()) {
                return r;
            }
        }

        return null;
    }

    @Override
    RecordEntry createNodeAt(int id, PstFile ndf) {
        for (RecordEntry r : this.getEntries()) {
            if (r.getPageId().getTag() == id) {
                return r;
            }
        }

        return null;
    }

    @Override
    public byte[] readData(PstFile ndf) {
        IGenericList subPages = new List<>();
        Iterator iterator = this.getEntries().iterator();

        while(iterator.hasNext()) {
            RecordEntry rp = (RecordEntry)iterator.next();
            subPages.addItem(ndf.getBlockObject(rp.getPageRef()).readData(ndf));
        }

        return ByteArrays.concat(subPages);
    }

    @Override
    public void collectSubBlocks(PackedIndex id, PstFile ndf, IGenericList<BlockRef> pageRefs) {
        RecordEntry dataRec = this.createNode(id, ndf);
        if (dataRec != null) {
            ndf.getBlockObject(dataRec.getPageRef()).collectSubBlocks(id, ndf, pageRefs);
        }

    }

    @Override
    void buildChildren(PackedIndex id, RecordHeader dataRecord, RecordEntry record, IGenericList<RecordEntry> records, PstFile ndf) {
        this.replaceRecord(record);
        if (records.size() > 0) {
            this.addRecords(records);
            ndf.writeEntries(this.getEntries(), id);
            ndf.removeBlockDescriptor(this.getTrailer().getBlockRef());
        } else {
            int format = ndf.getFormatType();
            byte[] bytes = this.serializeRecords(format);
            ndf.writeBlockContent(bytes, dataRecord.getObjectRef(), false);
        }

    }

    @Override
    IGenericList<RecordEntry> listChildren(PstFile ndf) {
        IGenericList list = new List<>();
        Iterator iterator = this.getEntries().iterator();

        while(iterator.hasNext()) {
            RecordEntry entry = (RecordEntry)iterator.next();
            list.addItem(entry);
        }

        return list;
    }
}
