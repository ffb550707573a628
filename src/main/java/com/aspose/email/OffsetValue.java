/*
 * Packs 16 two-bit slots into the low 32 bits of bits; the index n runs from 1 to 16. Within each
 * slot, the high bit (2) marks the slot as defined and the low bit (1) holds its boolean value. A
 * slot therefore reads as 0 (undefined), 2 (false) or 3 (true).
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class OffsetValue extends Struct
{
	long bits;

	public OffsetValue()
	{
	}

	OffsetValue(long bitsPar)
	{
		bits = bitsPar;
	}

	int toInt()
	{
		// Only the low 32 bits carry slots; the upper bits are discarded.
		return (int)(bits & 0xFFFFFFFFL);
	}

	void setBits(int bms)
	{
		bits = bms;
	}

	static OffsetValue EMPTY = new OffsetValue(0);

	static OffsetValue MASK_55 = new OffsetValue(0x55555555);

	static boolean isValidIndex(int n)
	{
		// Only the low 16 bits of n count, so 0x10003 is a valid index because it is treated as 3.
		return ((n & 0xFFFF) >= 1) && ((n & 0xFFFF) <= 16);
	}

	void setFlag(int n, boolean val)
	{
		// Slot n starts at bit 2(n-1); for example, n = 3 gives shift 4, and setting it true ORs
		// in 0x30.
		final int shift = ((n & 0xFFFF) - 1) * 2;
		if (val)
		{
			bits |= (3L << (shift & 31)) & 0xFFFFFFFFL;
		}
		else
		{
			// A false value clears the value bit and sets only the defined bit, leaving the slot
			// at 2.
			bits &= (long)~(1 << shift);
			bits |= (2L << (shift & 31)) & 0xFFFFFFFFL;
		}
	}

	void clear()
	{
		bits = 0;		
	}
	
	boolean isFlagSet(int n)
	{
		// Tests the defined bit, not the value.
		return 0L != (bits & 0xFFFFFFFFL & (2 << (((n & 0xFFFF) - 1) * 2)));
	}	
	
	boolean isFlagBitSet(int n)
	{
		return 0L != (bits & 0xFFFFFFFFL & (1 << (((n & 0xFFFF) - 1) * 2)));
	}
	
	Measurement getFlag(int n)
	{
		final int shift = ((n & 0xFFFF) - 1) * 2;
		// An undefined slot returns Measurement.ZERO; a defined one returns its boolean value.
		if ((bits & 0xFFFFFFFFL & (2 << shift)) != 0)
		{
			return new Measurement(0L != (bits & 0xFFFFFFFFL & (1 << shift)));
		}
		return Measurement.ZERO;
	}

	void setFlagValue(int n, Measurement val)
	{
		// Non-boolean measurements are ignored and leave the slot unchanged.
		if (val.isBoolean())
		{
			setFlag(n, val.isNonZero());
		}
	}

	void mergeFrom(OffsetValue m)
	{
		// Each slot defined in m overrides this slot, while undefined slots in m leave this one
		// unchanged. For example, this = 3 and m = 2 gives 3 & ~1 | 2 = 2, which reads as false.
		bits = (bits & 0xFFFFFFFFL) & ~(((m.bits & 0xFFFFFFFFL) & ~0x55555555L) >> 1) | (m.bits & 0xFFFFFFFFL);
	}
	
	public void copyTo(OffsetValue destination)
	{
		destination.bits = this.bits;
	}

	public OffsetValue copy()
	{
		OffsetValue newClone = new OffsetValue();
		this.copyTo(newClone);
		return newClone;
	}
	@Override
	public Object clone()
	{
		return copy();
	}
	@Override
	public Object Clone()
	{
		return copy();
	}
	@Override
	public void CloneTo(Object destination)
	{
		this.copyTo((OffsetValue)destination);
	}

	private boolean equalsBits(final OffsetValue anotherBits)
	{
		return anotherBits.bits == this.bits;
	}
	
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (bits ^ (bits >>> 32));
        return result;
    }    
	
	@Override
	public boolean equals(final Object object)
	{
		assert object != null;
		if (ObjectHelper.referenceEquals(null, object))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, object))
		{
			return true;
		}
		if (!(object instanceof OffsetValue))
		{
			return false;
		}
		return equalsBits((OffsetValue)object);
	}
	
}
