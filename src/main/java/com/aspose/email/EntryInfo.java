package com.aspose.email;

/**
 * Stores metadata describing a single entry.
 */
class EntryInfo {
    private final long offset;
    private final int count;
    private final int index;
    private final BlockRef ref;

    /**
     * Creates a new entry descriptor.
     *
     * @param index entry index
     * @param count entry count value
     * @param offset entry offset
     * @param ref content block reference
     */
    public EntryInfo(int index, int count, long offset, BlockRef ref) {
        this.index = index;
        this.count = count;
        this.offset = offset;
        this.ref = ref;
    }

    /**
     * Gets the content block reference that holds this entry.
     *
     * @return block reference
     */
    public BlockRef getBlockRef() {
        return this.ref;
    }

    /**
     * Gets the offset of this entry.
     *
     * @return entry offset
     */
    public long getCrc() {
        return this.offset;
    }

    /**
     * Gets the entry count value.
     *
     * @return entry count
     */
    public int getSignature() {
        return this.count;
    }

    /**
     * Gets the entry index.
     *
     * @return entry index
     */
    public int getSize() {
        return this.index;
    }
}
