/*
 * Reads, after the BinaryEntry header, a 16-bit tag and then a name through DnsWireCodec. The
 * one-element offset and index arrays act as by-reference counters: they are moved past the header
 * and the tag while parsing, then restored to their entry values.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class PrefixedStringReader extends BinaryEntry
{
	private String label3;

	private int tag;

	public PrefixedStringReader()
	{

	}

	// Reads a 16-bit value and a name; offset and index are restored on return.
	public PrefixedStringReader(byte[] buffer, int offset[], int index[]) 
	{
		super(buffer, offset, index);	
		    
		int savedOffset = offset[0];
		int savedIndex = index[0];
		
		offset[0] -= super.getSize();
		index[0] += super.getSize();

		com.aspose.email.internal.io.BinaryReader ms = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(buffer, offset[0], index[0]));
		try
		{
		tag = DnsWireCodec.readShort(ms);
		
		offset[0] += 2;
		
		index[0] -= 2;
		
		label3 = DnsWireCodec.DnsNameCodec.readName(buffer, offset, index);		
		}
		finally
		{
			if (ms != null) ms.dispose();
		}
		offset[0] = savedOffset;
		index[0] = savedIndex;
	}
}
