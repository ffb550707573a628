package com.aspose.email;

/**
 * Builds the values of one multi-value block opened by {@link AbstractEncoder#openNode}: values go
 * into the encoder's entry list, {@link #flush} stores them in the block.
 */
class EntryListRef
{
	private AbstractEncoder encoder;
	private int index;

	EntryListRef()
	{
	}

	EntryListRef(AbstractEncoder encoder, int index)
	{
		this.encoder = encoder;
		this.index = index;
	}

	/** Adds a value; the list takes over the caller's reference on it. */
	void add(Measurement value)
	{
		// Values go into the encoder's single shared list, and flush stores every pending value
		// into this block. Each block must therefore be flushed before another block adds its
		// values.
		this.encoder.index.add(value);
	}

	void flush()
	{
		this.encoder.index.flushTo(this.index);
	}
}
