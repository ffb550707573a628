/*
 * Reads a string value that is decoded as a DNS-style name from the bytes covered by the
 * BinaryEntry header.
 */
package com.aspose.email;

class StringElement extends BinaryEntry {
    private String Value;

    public StringElement() {
        super();
    }

    public StringElement(byte[] buffer, int[] index, int[] maxLength) {
        super(buffer, index, maxLength);
        int originalIndex = index[0];
        int originalMaxLength = maxLength[0];

        // Moves back by getSize() and widens maxLength by the same amount, so the name decoder
        // starts at the base entry's first byte.
        index[0] -= super.getSize();
        maxLength[0] += super.getSize();
        this.Value = DnsWireCodec.DnsNameCodec.readName(buffer, index, maxLength);

        // Exclude any bytes used by name encoding.
        index[0] = originalIndex;
        maxLength[0] = originalMaxLength;
    }
}
