package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

/**
 * Reference to a block of values (a list of property values) stored in a {@link SegmentedTextBuffer}. The
 * block's weight is its reference count; Integer.MAX_VALUE pins it.
 */
class PropertyRef extends Struct
{
	SegmentedTextBuffer owner;
	int index;

	public PropertyRef()
	{
	}

	PropertyRef(SegmentedTextBuffer owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	int getIndex()
	{
		return this.index;
	}

	int getEntryCount()
	{
		Measurement[] refs = this.owner.blocks[this.index].refs;
		// A block without a refs array counts as empty instead of failing.
		return refs == null ? 0 : refs.length;
	}

	int getCount()
	{
		return getEntryCount();
	}

	Measurement getEntry(int i)
	{
		return this.owner.blocks[this.index].refs[i];
	}

	/**
	 * The string value at position i of the block.
	 */
	LabelRef get(int i)
	{
		return this.owner.labelOf(getEntry(i).duplicate());
	}

	LabelRef getObject(int i)
	{
		return get(i);
	}

	/**
	 * Increments the reference count unless the block is pinned.
	 */
	void addRef()
	{
		// Integer.MAX_VALUE marks a pinned block; skipping it also keeps the count from
		// overflowing.
		if (this.owner.blocks[this.index].weight != Integer.MAX_VALUE)
		{
			this.owner.blocks[this.index].weight++;
		}
	}

	/**
	 * Decrements the reference count, frees the block when it reaches zero and invalidates this reference.
	 */
	void release()
	{
		if (this.owner.blocks[this.index].weight != Integer.MAX_VALUE)
		{
			// Only the release that brings the count to zero frees the block.
			if (--this.owner.blocks[this.index].weight == 0)
			{
				this.owner.freeBlockRef(copy());
			}
		}
		// Release each reference once: afterwards index is -1 and any further access to blocks
		// throws.
		this.index = -1;
	}

	public void copyTo(PropertyRef to)
	{
		to.owner = this.owner;
		to.index = this.index;
	}

	public PropertyRef copy()
	{
		PropertyRef result = new PropertyRef();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.owner == null) ? 0 : this.owner.hashCode());
		result = prime * result + this.index;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof PropertyRef))
			return false;
		PropertyRef other = (PropertyRef) obj;
		// Equal references share the same owner object and index, so their hash codes agree.
		return ObjectHelper.referenceEquals(other.owner, this.owner) && other.index == this.index;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((PropertyRef) target);
	}
}
