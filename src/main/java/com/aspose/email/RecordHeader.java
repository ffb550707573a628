/*
 * Parses a B-tree entry from bytes in one of two layouts and exposes it through BTreeEntry, keyed
 * by the aligned value of its object reference.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class RecordHeader implements BTreeEntry
{
	protected ObjectRef position;
	protected int sequence;
	protected int index;

	public RecordHeader(byte[] data, int format)
	{
		// Format 0 uses 64-bit reference fields with the two 16-bit values at 16 and 18; any other
		// format uses 32-bit fields with them at 8 and 10.
		if (format == 0)
		{
			position = new ObjectRef(BitConverter.toUInt64(data, 0), 
                BitConverter.toInt64(data, 8), format);
			sequence = BitConverter.toUInt16(data, 16);
			index = BitConverter.toUInt16(data, 18);
		}
		else
		{
			position = new ObjectRef(BitConverter.toUInt32(data, 0), 
                BitConverter.toInt32(data, 4), format);
			sequence = BitConverter.toUInt16(data, 8);
			index = BitConverter.toUInt16(data, 10);
		}
	}

	public RecordHeader(ObjectRef position, int sequence, int index)
	{
		this.position = position;
		this.sequence = sequence;
		this.index = index;
	}

	protected RecordHeader()
	{
	}

	public int getRefCount()
	{
		return index;
	}

    public void setRefCount(int value)
	{
		index = value;
	}

    public int getSize()
	{
		return sequence;
	}

	public ObjectRef getObjectRef()
	{
		return position;
	}

	@Override
	public int getEntryType()
	{
		return 2;
	}

	@Override
	public long getSortKey()
	{
		return position.getObject().getAlignedValue();
	}

	@Override
	public void setSortKey(long value)
	{
		// Replaces the reference's object with a BlockRef built from the key and 0, so getSortKey
		// then reflects the new value.
		position.setObject(new BlockRef(value, 0));
	}
}
