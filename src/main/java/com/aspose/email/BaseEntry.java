package com.aspose.email;

/**
 * Represents a common base entry for indexed holders.
 */
abstract class BaseEntry implements IndexedHolder {
    private EntryInfo info;
    private int flags;

    /**
     * Creates an entry instance.
     *
     * @param id      packed identifier
     * @param ref     block reference
     * @param data    entry payload data
     * @param context pst file context
     * @return created object reference
     */
    abstract ObjectRef createEntry(PackedIndex id, BlockRef ref, byte[] data, PstFile context);

    /**
     * Creates an entry instance derived from raw bytes.
     *
     * @param id      packed identifier
     * @param data    entry payload data
     * @param context pst file context
     * @return created object reference
     */
    abstract ObjectRef createEntryFromBytes(PackedIndex id, byte[] data, PstFile context);

    /**
     * Computes the serialized size for the entry.
     *
     * @param context pst file context
     * @return size in bytes
     */
    abstract int computeSize(PstFile context);

    /**
     * Resolves a block reference for the entry.
     *
     * @param index index value
     * @param ctx   pst file context
     * @return resolved block reference
     */
    abstract BlockRef resolveRef(int index, PstFile ctx);

    /**
     * Gets entry metadata.
     *
     * @return entry info
     */
    @Override
    public EntryInfo getTrailer() {
        return info;
    }

    /**
     * Sets entry metadata.
     *
     * @param value entry info
     */
    @Override
    public void setTrailer(EntryInfo value) {
        this.info = value;
    }

    /**
     * Gets flags value.
     *
     * @return flags
     */
    @Override
    public int getPadding() {
        return this.flags;
    }

    /**
     * Sets flags value.
     *
     * @param value flags
     */
    public void setPadding(int value) {
        this.flags = value;
    }
}
