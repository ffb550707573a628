/*
 * Parses an entry whose body follows the base entry and holds three 16-bit values and then a name,
 * all read from a shared cursor.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;

class RecordInfo extends BinaryEntry
{

    private int kind;

    private int width;

    private String label2;

    private int version;

    public RecordInfo()
    {
    }

    public RecordInfo(byte[] data, int[] offset, int[] size)
    {
        super(data, offset, size);
        int offsetVal = offset[0];
        int szVal = size[0];
        // Rewinds the cursor by the base entry's size so the reads below start at the base entry's
        // first byte.
        offset[0] -= super.getSize();
        size[0] += super.getSize();
        // Fields are filled in read order: width, then version, then kind, then the name.
        width = TypeConverter.convertToInt(Integer.valueOf(DnsWireCodec.readShort(data, offset, size)), 8);
        version = TypeConverter.convertToInt(Integer.valueOf(DnsWireCodec.readShort(data, offset, size)), 8);
        kind = TypeConverter.convertToInt(Integer.valueOf(DnsWireCodec.readShort(data, offset, size)), 8);
        label2 = DnsWireCodec.DnsNameCodec.readName(data, offset, size);
        // Puts the cursor back where the base constructor left it, hiding the body reads from the
        // caller.
        offset[0] = offsetVal;
        size[0] = szVal;
    }
}
