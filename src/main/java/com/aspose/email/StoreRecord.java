/*
 * Holds one stored tag with its raw bytes, splits the tag into type and id, and turns the pair
 * into a MapiProperty.
 */
package com.aspose.email;

class StoreRecord {
    private final long tag;
    private final byte[] data;

    StoreRecord(long tag, byte[] data) {
        this.tag = tag;
        this.data = data;
    }

    /**
     * @return the tag
     */
    public long getTag() {
        return tag;
    }

    public int getType() {
        // Keeps bits 16 to 31 and drops bits above 31. For example, tag 0x12345678 gives type
        // 0x1234.
        return (int) (((tag & 0xffffffffl) & 0xffff0000l) >> 16);
    }

    public long getId() {
        // Keeps the low 16 bits, so tag 0x12345678 gives id 0x5678.
        return (tag & 0xffffl);
    }

    public byte[] getData() {
        return data;
    }

    MapiProperty getProperty() {
        return toMapiProperty(com.aspose.email.internal.core.StringFormatter.EMPTY, 0x06);
    }

    MapiProperty toMapiProperty(String s, long value) {
        // multi-valued binary and string types are built separately
        if (getId() == 4354L || getId() == 4127L || getId() == 4126L) {
            return ByteArrays.buildMultiValueProperty(tag, getData());
        }

        // Only this one tag gets an empty array in place of null data.
        if (data == null && tag == 922812674L) {
            return new MapiProperty(s, tag, value, new byte[0]);
        }

        return new MapiProperty(s, tag, value, data);
    }
}
