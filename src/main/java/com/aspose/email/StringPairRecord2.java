/*
 * Reads an entry made of two names decoded by DnsNameCodec from a shared record buffer, stored in
 * the order they are read.
 */
package com.aspose.email;

class StringPairRecord2 extends BinaryEntry
{
    private String secondString;
    private String firstString;
    public StringPairRecord2() {
        
    }
    public StringPairRecord2(byte[] records, int[] positionRef, int[] lengthRef) {
        super(records, positionRef, lengthRef);
        int savedPosition;
        int savedLength;
        savedPosition = positionRef[0];
        // Steps back by the base entry's size to reread its data, then restores both cursors. The
        // caller therefore continues from where the base constructor left them.
        positionRef[0] -= super.getSize();
        savedLength = lengthRef[0];
        lengthRef[0] += super.getSize();
        this.firstString = DnsWireCodec.DnsNameCodec.readName(records, positionRef, lengthRef);
        this.secondString = DnsWireCodec.DnsNameCodec.readName(records, positionRef, lengthRef);
        positionRef [ 0] += savedPosition - positionRef [ 0] ;
        lengthRef [ 0] += savedLength - lengthRef [ 0] ;
    }
    
}
