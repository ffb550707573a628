/*
 * Reads a record header in the 64-bit layout only, with an extra 16-bit value at 18 that moves the
 * index to 20.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ExtendedRecordHeader extends RecordHeader
{
	private final int tag;

	public ExtendedRecordHeader(byte[] data, int format)
	{
		position =  new ObjectRef(BitConverter.toUInt64(data, 0), 
            BitConverter.toInt64(data, 8), format);
		sequence = BitConverter.toUInt16(data, 16);
		tag = BitConverter.toUInt16(data, 18);
		index = BitConverter.toUInt16(data, 20);
	}

    public int getUncompressedSize()
	{
		return tag;
	}
}
