package com.aspose.email.internal.bits;

import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * A 32-bit field split into sections of small integers (as .NET BitVector32): each section covers
 * the bits needed for its largest value and starts where the previous section ends.
 */
public class BitVector
{
	private int data;

	public BitVector()
	{
	}

	public BitVector(int data)
	{
		this.data = data;
	}

	public int getData()
	{
		return this.data;
	}

	/**
	 * Stores value in the bits of the section; bits above the section's mask are dropped.
	 */
	public void set(Section section, int value)
	{
		// Moves the right-aligned mask to the section's place: mask 7 at offset 3 covers bits 3 to
		// 5.
		int mask = section.mask << section.offset;
		this.data = (this.data & ~mask) | ((value << section.offset) & mask);
	}

	public static Section createSection(short maxValue)
	{
		return createSection(maxValue, (short)0, (short)0);
	}

	public static Section createSection(short maxValue, Section previous)
	{
		return createSection(maxValue, previous.mask, previous.offset);
	}

	private static Section createSection(short maxValue, short priorMask, short priorOffset)
	{
		if (maxValue < 1)
		{
			throw new ArgumentException("Argument must be greater than 0.", "maxValue");
		}
		// A section starts right after the previous one's bits: a previous mask of 0x7 at offset 3
		// gives offset 6.
		short offset = (short)(priorOffset + Integer.bitCount(priorMask & 0xFFFF));
		if (offset >= 32)
		{
			throw new ArgumentException("The section does not fit in the bit vector.");
		}
		// The mask covers every bit up to maxValue's highest set bit: maxValue 5 (101) gives mask
		// 7 (111).
		short mask = (short)((Integer.highestOneBit(maxValue) << 1) - 1);
		Section section = new Section();
		section.mask = mask;
		section.offset = offset;
		return section;
	}

	/**
	 * A section of the vector: its mask (right-aligned) and the bit offset where it starts.
	 */
	public static class Section extends Struct<Section>
	{
		private short mask;
		private short offset;

		public Section()
		{
		}

		public void copyTo(Section target)
		{
			target.mask = this.mask;
			target.offset = this.offset;
		}

		public Section copy()
		{
			Section result = new Section();
			copyTo(result);
			return result;
		}

		@Override
		public Section Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Section target)
		{
			copyTo(target);
		}
	}
}
