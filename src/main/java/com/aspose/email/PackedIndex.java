package com.aspose.email;

import com.aspose.email.internal.runtime.LongHelper;

/**
 * A node identifier (NID): the low 5 bits are the node type, the rest the node index.
 */
class PackedIndex
{
	private final long packedValue;

	public PackedIndex(long packedValue)
	{
		this.packedValue = packedValue & 0xFFFFFFFFL;
	}

	public PackedIndex(short nodeType, long index)
	{
		this.packedValue = ((index << 5) | (nodeType & 0x1F)) & 0xFFFFFFFFL;
	}

	public long getPackedValue()
	{
		return packedValue;
	}

	public short getTag()
	{
		return (short) (packedValue & 0x1F);
	}

	public long getIndex()
	{
		return packedValue >> 5;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof PackedIndex && ((PackedIndex) obj).packedValue == packedValue;
	}

	@Override
	public int hashCode()
	{
		return LongHelper.getHashCode(packedValue);
	}
}
