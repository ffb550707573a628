/*
 * Keeps a slot and block with their packed long form; equality and hashing use only the packed
 * value.
 */
package com.aspose.email;

import com.aspose.email.internal.core.LongFormatter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.conversion.TypeConverter;

class PackedIndex2
{
	protected int slot;
	protected int block;
	protected long packed;

	protected PackedIndex2()
	{
	}

	PackedIndex2(long packed)
	{
		// The int mask 0xFFFFFFFF widens to -1 and has no effect; slot is bits 5 to 15.
		this.slot = ((int)(((packed & 0xFFFFFFFF & 0xFFE0) >> 5)));
		this.block = ((int)(((packed & 0xFFFFFFFFL) >> 16)));
		this.packed = packed;
	}

	PackedIndex2(int slot, int block)
	{
		// Slot 3 and block 2 pack to 131072 | 96 = 131168, which the long constructor decodes
		// back; slots of 2048 or more do not round-trip.
		this.slot = slot;
		this.block = block;

		// block in the upper 16 bits, slot starting at bit 5
		this.packed = (((block & 0xFFFF) << 16) | ((slot & 0xFFFF) << 5) | (0));
	}

	int getBlock()
	{
		return block;
	}

	int getSlot()
	{
		return slot;
	}

	long getPacked()
	{
		return packed;
	}

	public boolean isSameAs(PackedIndex2 p)
	{
		return getPacked() == p.getPacked();
	}

	@Override
	public boolean equals(Object obj)
	{
		return isSameAs(TypeConverter.asType(obj, PackedIndex2.class));
	}

	@Override
	public int hashCode()
	{
		return (int)(getPacked() & 0xFFFFFFFF);
	}

	@Override
	public String toString()
	{
		return StringFormatter.concat(new String[] { StringDecoder.decode(new byte[]{-22, 49}), LongFormatter.format(packed, StringDecoder.decode(new byte[]{-126, 123})) });
	}
}
