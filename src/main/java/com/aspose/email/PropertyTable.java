package com.aspose.email;

import java.util.Map;
import java.util.TreeMap;

/**
 * Collects the properties of one scope or style before they are stored: flag properties (ids 1-16)
 * in an {@link OffsetValue}, the others by id with the mask of those set. Each property keeps the
 * pass it was set in; a later setting wins when its pass is the same or lower (lower passes rank
 * higher). The table holds one reference on each reference-counted value it keeps: a value that
 * loses is released, {@link #extract} hands the references over to the caller, {@link #clear}
 * releases them.
 */
class PropertyTable
{
	private SegmentedTextBuffer store;
	private final OffsetValue flags = new OffsetValue();
	private final int[] flagPasses = new int[17];
	private final BitMask mask = new BitMask();
	private final TreeMap<Integer, Entry> properties = new TreeMap<Integer, Entry>();

	private static final class Entry
	{
		final Measurement value;
		final int pass;

		Entry(Measurement value, int pass)
		{
			this.value = value;
			this.pass = pass;
		}
	}

	PropertyTable()
	{
	}

	PropertyTable(SegmentedTextBuffer store)
	{
		this.store = store;
	}

	/** Sets a property in the given pass; the table takes over the caller's reference on the value. */
	void put(int pass, int key, Measurement value)
	{
		if (OffsetValue.isValidIndex(key))
		{
			// n indexes flagPasses, which has slots 0 to 16.
			int n = key & 0xFFFF;
			// Only boolean values set a flag; a pass numbered the same or lower overrides, e.g.
			// pass 1 replaces pass 2 but not the reverse.
			if (value.isBoolean() && (!this.flags.isFlagSet(n) || this.flagPasses[n] >= pass))
			{
				this.flags.setFlagValue(n, value.duplicate());
				this.flagPasses[n] = pass;
			}
			return;
		}
		Entry existing = this.properties.get(Integer.valueOf(key));
		// The same pass rule as for flags: a later setting wins unless its pass is higher.
		if (existing == null || existing.pass >= pass)
		{
			if (existing != null)
			{
				// The losing value gives up its reference before the new one takes its slot.
				this.release(existing.value);
			}
			this.properties.put(Integer.valueOf(key), new Entry(value.duplicate(), pass));
			this.mask.set(key);
		}
		else
		{
			// The table owns this reference, so a value that loses is released at once.
			this.release(value);
		}
	}

	/** Adds the properties of a stored style (node descriptor) in the given pass. */
	void putNodes(int pass, int styleIndex)
	{
		NodeRef style = new NodeRef(this.store, styleIndex);
		this.putRange(pass, style.getKeys(), style.getChildren());
	}

	/** Adds flag properties and a property list in the given pass, taking a reference on each kept value. */
	void putRange(int pass, OffsetValue keys, RecordStruct[] children)
	{
		for (int n = 1; n <= 16; n++)
		{
			if (keys.isFlagSet(n) && (!this.flags.isFlagSet(n) || this.flagPasses[n] >= pass))
			{
				this.flags.setFlag(n, keys.isFlagBitSet(n));
				this.flagPasses[n] = pass;
			}
		}
		// With no children only the flags are added.
		if (children == null)
		{
			return;
		}
		for (RecordStruct child : children)
		{
			Measurement value = child.getDetails().duplicate();
			// Takes the table's reference before put, since put releases it again if the value
			// loses.
			if (value.isLengthLike() && this.store != null)
			{
				this.store.addReference(value.duplicate());
			}
			this.put(child.getValue(), value, pass);
		}
	}

	private void put(int key, Measurement value, int pass)
	{
		this.put(pass, key, value);
	}

	/**
	 * Moves the collected properties out: the property list sorted by id (null when none), the flags
	 * and the mask; the table is empty afterwards and the references go with the list.
	 */
	void extract(RecordStruct[][] children, OffsetValue[] keys, BitMask[] values)
	{
		if (this.properties.isEmpty())
		{
			children[0] = null;
		}
		else
		{
			RecordStruct[] list = new RecordStruct[this.properties.size()];
			int i = 0;
			for (Map.Entry<Integer, Entry> property : this.properties.entrySet())
			{
				// TreeMap iteration yields the list sorted by id.
				list[i++] = new RecordStruct(property.getKey().intValue(), property.getValue().value.duplicate());
			}
			children[0] = list;
		}
		keys[0] = this.flags.copy();
		values[0] = this.mask.copy();
		// Cleared without releasing: the references now belong to the caller's list.
		this.properties.clear();
		this.reset();
	}

	/** Drops everything collected, releasing the references held. */
	void clear()
	{
		for (Entry entry : this.properties.values())
		{
			this.release(entry.value);
		}
		this.properties.clear();
		this.reset();
	}

	private void reset()
	{
		this.flags.clear();
		this.mask.reset();
		java.util.Arrays.fill(this.flagPasses, 0);
	}

	private void release(Measurement value)
	{
		// Only length-like values are counted, and only when a store exists; a table built without
		// one never takes or releases references.
		if (value.isLengthLike() && this.store != null)
		{
			this.store.releaseReference(value.duplicate());
		}
	}
}
