package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.system.Struct;

/**
 * A range of characters that a code page can encode: first and last character, the offset of its
 * bits in the code map (0xFFFF when every character of the range can be encoded) and the bit mask
 * that selects this code page's bit in the map bytes.
 */
class CodePageRange extends Struct
{
	static
	{
		// Registers a factory so TypeConverter can create blank instances of this struct.
		TypeConverter.register(CodePageRange.class, new StructFactory()
		{
			@Override
			public Object create()
			{
				return new CodePageRange();
			}
		});
	}

	char first;
	char last;
	char offset;
	byte mask;

	public CodePageRange()
	{
	}

	CodePageRange(char first, char last, char offset, byte mask)
	{
		this.first = first;
		this.last = last;
		this.offset = offset;
		this.mask = mask;
	}

	void copyTo(CodePageRange target)
	{
		target.first = this.first;
		target.last = this.last;
		target.offset = this.offset;
		target.mask = this.mask;
	}

	CodePageRange duplicate()
	{
		CodePageRange result = new CodePageRange();
		this.copyTo(result);
		return result;
	}

	@Override
	public Object Clone()
	{
		return this.duplicate();
	}

	@Override
	public void CloneTo(Object target)
	{
		this.copyTo((CodePageRange) target);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof CodePageRange))
		{
			return false;
		}
		CodePageRange other = (CodePageRange) obj;
		// All four fields take part, matching hashCode; mask is compared as a signed byte.
		return other.first == this.first && other.last == this.last && other.offset == this.offset && other.mask == this.mask;
	}

	@Override
	public int hashCode()
	{
		// Uses the same four fields as equals, so equal ranges hash alike; int overflow just
		// wraps.
		return ((this.first * 31 + this.last) * 31 + this.offset) * 31 + this.mask;
	}
}
