package com.aspose.email;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the stored properties (key/value entries) of a format node from the first to the last.
 * hasNext() moves to the next entry and tells whether there is one; getCurrent() reads it.
 */
class ForwardEntryEnumerator implements Iterable<RecordStruct>
{
	private final TreeNode node;
	/**
	 * -1 means before the first entry. getCurrent is valid only after hasNext has returned true.
	 */
	private int position = -1;

	ForwardEntryEnumerator(TreeNode node)
	{
		this.node = node;
	}

	ForwardEntryEnumerator getEnumerator()
	{
		// Returns this object itself, so the position is shared and a finished walk does not
		// restart.
		return this;
	}

	boolean hasNext()
	{
		// The entries are looked up in the store on every call instead of being cached.
		RecordStruct[] entries = this.node.store.nodes[this.node.getIndex()].entries;
		// Null entries count as no entries.
		if (entries == null || this.position + 1 >= entries.length)
		{
			return false;
		}
		this.position++;
		return true;
	}

	RecordStruct getCurrent()
	{
		return this.node.store.nodes[this.node.getIndex()].entries[this.position];
	}

	/**
	 * The entries in order, for for-each loops.
	 */
	@Override
	public Iterator<RecordStruct> iterator()
	{
		return new Iterator<RecordStruct>()
		{
			// Caches the answer of hasNext, so repeated hasNext calls advance only once. Null
			// means not asked yet.
			private Boolean pending;

			@Override
			public boolean hasNext()
			{
				if (this.pending == null)
					this.pending = Boolean.valueOf(ForwardEntryEnumerator.this.hasNext());
				return this.pending.booleanValue();
			}

			@Override
			public RecordStruct next()
			{
				if (!hasNext())
					throw new NoSuchElementException();
				// Cleared so that the next hasNext moves to the following entry.
				this.pending = null;
				return getCurrent();
			}
		};
	}
}
