/*
 * Reads an encoding value, then name and description strings, that follow the BinaryEntry data in
 * a buffer.
 */
package com.aspose.email;

class EncodedTypedEntry extends BinaryEntry
{
    public EncodedTypedEntry()
    {
        super();
    }

    public EncodedTypedEntry(byte[] buffer, int[] arrayRef, int[] arrayRef2)
    {
        super(buffer, arrayRef, arrayRef2);

        // backup offset
        int byteOffset = arrayRef[0];
        int encodedLength = arrayRef2[0];

        // Both counters shift by the base size before reading and are put back afterward, so the
        // caller's arrays end unchanged.
        arrayRef[0] -= super.getSize();
        arrayRef2[0] += super.getSize();

        // Encoding is read first, then name, then description, in the order they sit in the
        // buffer.
        this.encoding =
            com.aspose.email.internal.conversion.TypeConverter.castToInt(Integer.valueOf(DnsWireCodec.readShort(buffer, arrayRef, arrayRef2)), 8);
        this.name = DnsWireCodec.readCharString(buffer, arrayRef);
        this.description = DnsWireCodec.readCharString(buffer, arrayRef);

        arrayRef[0] = byteOffset;
        arrayRef2[0] = encodedLength;
    }

    private int encoding;

    private String description;

    private String name;
}
