package com.aspose.email;

/**
 * Builds the properties of one style (a store node descriptor) opened by
 * {@link AbstractEncoder#openRef}: entries go into the encoder's scratch property table,
 * {@link #flush} stores the result in the descriptor.
 */
class TableRowCursor
{
	private AbstractEncoder encoder;
	private int index;

	/**
	 * Not bound to anything until copyTo fills it in.
	 */
	TableRowCursor()
	{
	}

	/**
	 * index must be a valid slot of the store's descriptor table by the time flush runs.
	 */
	TableRowCursor(AbstractEncoder encoder, int index)
	{
		this.encoder = encoder;
		this.index = index;
	}

	/** Sets a property of the style; the style takes over the caller's reference on the value. */
	void writeEntry(int key, Measurement value)
	{
		this.encoder.scratch.put(0, key, value);
	}

	/**
	 * extract fills slot 0 of each one-element array, and those values then move into the
	 * descriptor at index.
	 */
	void flush()
	{
		RecordStruct[][] children = new RecordStruct[1][];
		OffsetValue[] keys = new OffsetValue[1];
		BitMask[] values = new BitMask[1];
		this.encoder.scratch.extract(children, keys, values);
		SegmentedTextBuffer.Descriptor descriptor = this.encoder.store.descriptorTable[this.index];
		keys[0].copyTo(descriptor.offsetInfo);
		values[0].copyTo(descriptor.sizeInfo);
		descriptor.entries = children[0];
	}

	/**
	 * Copies only the position, so both cursors then write through the same encoder and scratch
	 * table.
	 */
	void copyTo(TableRowCursor target)
	{
		target.encoder = this.encoder;
		target.index = this.index;
	}
}
