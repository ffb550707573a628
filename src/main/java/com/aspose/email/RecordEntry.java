/*
 * Holds one record as a packed id and two block references built with the same format type, plus
 * an int that getSize returns, which starts at 0 and changes only through setFlags.
 */
package com.aspose.email;

class RecordEntry {
    private final PackedIndex pageId;
    private final BlockRef pageRef;
    private final BlockRef nextRef;
    private int flags = 0;

    public RecordEntry(long id, long pageRef, long rawNextRef, int formatType) {
        this.pageId = new PackedIndex(id);
        this.pageRef = new BlockRef(pageRef, formatType);
        this.nextRef = new BlockRef(rawNextRef, formatType);
    }

    public PackedIndex getPageId() {
        return this.pageId;
    }

    public BlockRef getPageRef() {
        return this.pageRef;
    }

    public BlockRef getNextRef() {
        return this.nextRef;
    }

    public int getSize() {
        return flags;
    }

    public void setFlags(int value) {
        flags = value;
    }
}
