/*
 * Parses an entry from a byte buffer: the base entry is read first, then two names and five
 * integers are read in that order from a shared cursor.
 */
package com.aspose.email;

class ExtendedRecord2 extends BinaryEntry
{
    private long startTime;
    private String name;
    private long size2;
    private long offset;
    private String title;
    private long length;
    private long position;

    public ExtendedRecord2()
    {
    }

    public ExtendedRecord2(byte[] data, int[] offset, int[] size)
    {
        super(data, offset, size);
        int offsetVal = offset[0];
        int szVal = size[0];
        // Steps the cursor back by the base entry's size and grows the remaining size to match, so
        // the reads below start where the base entry began.
        offset[0] -= super.getSize();
        size[0] += super.getSize();
        title = DnsWireCodec.DnsNameCodec.readName(data, offset, size);
        name = DnsWireCodec.DnsNameCodec.readName(data, offset, size);
        startTime = DnsWireCodec.readInt(data, offset, size);
        this.offset = DnsWireCodec.readInt(data, offset, size);
        size2 = DnsWireCodec.readInt(data, offset, size);
        position = DnsWireCodec.readInt(data, offset, size);
        length = DnsWireCodec.readInt(data, offset, size);
        // Restores the cursor saved right after the base constructor, so the caller sees only the
        // base entry's advance and not these reads.
        offset[0] = offsetVal;
        size[0] = szVal;
    }
}
