/*
 * Reads an entry made of a short value and a character string from a byte buffer, using shared
 * position and length cursors passed as one-element arrays.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;

class PrefixedString extends BinaryEntry
{
    private String text;
    private int length;
    public PrefixedString() {
        
    }
    public PrefixedString(byte[] bytebuffer, int[] positionRef, int[] lengthRef) {
        super(bytebuffer, positionRef, lengthRef);
        int savedPosition;
        int savedLength;
        savedPosition = positionRef[0];
        // Steps back by the base entry's size to reread its data, then restores positionRef and
        // lengthRef to their saved values. The caller's cursor therefore ends where the base
        // constructor left it.
        positionRef[0] -= super.getSize();
        savedLength = lengthRef[0];
        lengthRef[0] += super.getSize();
        this.length = TypeConverter.convert(Integer.valueOf(DnsWireCodec.readShort(bytebuffer, positionRef, lengthRef)), 8);
        this.text = DnsWireCodec.readCharString(bytebuffer, positionRef);
        positionRef [ 0] += savedPosition - positionRef [ 0] ;
        lengthRef [ 0] += savedLength - lengthRef [ 0] ;
    }
    
}
