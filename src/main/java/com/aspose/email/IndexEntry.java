/*
 * Pairs a packed key, built from the first constructor value, with a block reference built from
 * the aligned value and the version.
 */
package com.aspose.email;

class IndexEntry {
    private final PackedIndex pageRef;
    private final BlockRef pageId;

    public IndexEntry(long value, long alignedValue, int version) {
        this.pageId = new BlockRef(alignedValue, version);
        this.pageRef = new PackedIndex(value);
    }

    public BlockRef getPageRef() {
        return this.pageId;
    }

    public PackedIndex getPageId() {
        return this.pageRef;
    }
}
