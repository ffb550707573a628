package com.aspose.email;

import java.util.ArrayList;

/**
 * Collects the values of a multi-value property (a store block) while it is built; the block
 * takes them on flush, {@link #releaseEntries} drops the pending ones. Holds one reference on
 * each reference-counted value.
 */
class EntryList
{
	private SegmentedTextBuffer store;
	private final ArrayList<Measurement> values = new ArrayList<Measurement>();

	EntryList()
	{
	}

	EntryList(SegmentedTextBuffer store)
	{
		this.store = store;
	}

	void add(Measurement value)
	{
		// Stores value.duplicate(), not the argument itself.
		this.values.add(value.duplicate());
	}

	/** Stores the collected values into the block and empties the list. */
	void flushTo(int blockIndex)
	{
		// An empty list sets the block's refs to null, not to an empty array. A store must be set,
		// because the no-argument constructor leaves it null.
		this.store.blocks[blockIndex].refs = this.values.isEmpty() ? null : this.values.toArray(new Measurement[0]);
		this.values.clear();
	}

	/** Drops the pending values, releasing their references. */
	void releaseEntries()
	{
		for (Measurement value : this.values)
		{
			// Only length-like values are released, and only when a store is set. Other values are
			// simply dropped.
			if (value.isLengthLike() && this.store != null)
			{
				this.store.releaseReference(value.duplicate());
			}
		}
		this.values.clear();
	}
}
