package com.aspose.email;

class TextRecord extends BinaryEntry
{

    private String text;

    public TextRecord()
    {
    }

    public TextRecord(byte data[], int offset[], int remaining[])
    {
        super(data, offset, remaining);
        int i = offset[0];
        int j = remaining[0];
        // Step back over the base entry to read the text, then restore the cursor.
        offset[0] -= super.getSize();
        remaining[0] += super.getSize();
        text = DnsWireCodec.readCharString(data, offset);
        offset[0] = i;
        remaining[0] = j;
    }
}
