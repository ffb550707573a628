/*
 * Reads the string that follows the BinaryEntry data in a buffer and stores it in text.
 */
package com.aspose.email;

class EncodedStringEntry extends BinaryEntry
{
    private String text;

    public EncodedStringEntry()
    {
        super();
    }

    public EncodedStringEntry(byte[] buffer, int[] arrayRef, int[] arrayRef2)
    {
        // call parent
        super(buffer, arrayRef, arrayRef2);

        // backup offset
        int byteOffset = arrayRef[0];
        int encodedLength = arrayRef2[0];

        // The offset steps back and the second counter steps forward by the base size, so offset
        // 40 with size 12 reads from 28; both values are restored afterward.
        arrayRef[0] -= super.getSize();
        arrayRef2[0] += super.getSize();

        // read string
        this.text = DnsWireCodec.readCharString(buffer, arrayRef);
        arrayRef[0] = byteOffset;
        arrayRef2[0] = encodedLength;
    }
}
