/*
 * Holds a long tick value with a code taken from its low five bits; the constructor and
 * setTimestamp keep the two in step.
 */
package com.aspose.email;

class CompactTimestamp
{
    
    private long timestamp;
    
	private short code;
    
	public CompactTimestamp(long ticks)
    {
        timestamp = ticks;
        // The code is ticks modulo 32, so it falls in 0..31; for example, ticks 70 gives 70 & 0x1F
        // = 6.
        code = (short)(((ticks & 0xFFFFFFFFL) & 0x1F));
    }

    public short getCode()
    {
        return code; 
    }

    public PackedIndex toTicks()
    {
        return new PackedIndex(timestamp);
    }
	
	public void setTimestamp(PackedIndex value)
	{
        timestamp = value.getPackedValue();
        code = (short)(((value.getPackedValue() & 0xFFFFFFFFL) & 0x1F));
	}
	
	public long getTimestamp()
	{
		return timestamp;
	}	
}
