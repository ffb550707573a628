/*
 * Parses a key string and then a value string from a byte buffer, after the base entry has parsed
 * its own part, and leaves the caller's two cursor arrays as it found them.
 */
package com.aspose.email;

/**
 * Represents a key-value string record.
 */
class StringPairRecord extends BinaryEntry
{
              
    private String key;
 
    private String value;
    
    public StringPairRecord()
    {
    	super();
    }
    
    public StringPairRecord(byte[] source, int[] start, int[] pointer)
    {
    	super(source, start, pointer);
    	
    	int tempStart = start[0];
        int tempPointer = pointer[0];

        start[0] -= super.getSize();
        pointer[0] += super.getSize();
        
        key = DnsWireCodec.readCharString(source, start);
        value = DnsWireCodec.readCharString(source, start);
        
        // Restores the saved cursors, which undoes the shifts made above.
        start[0] = tempStart;
        pointer[0] = tempPointer;
    }
    
}
