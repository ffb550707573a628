package com.aspose.email;

/**
 * Walks the stored properties (key/value entries) of a format node from the last to the first.
 * hasNext() moves to the next entry and tells whether there is one; getCurrent() reads it.
 */
class ReverseEntryEnumerator
{
	private final TreeNode node;
	private int position = -1;
	private boolean started;

	ReverseEntryEnumerator(TreeNode node)
	{
		this.node = node;
	}

	ReverseEntryEnumerator getEnumerator()
	{
		return this;
	}

	boolean hasNext()
	{
		// The entries are looked up again on every call, so the walk follows the node's current
		// slot.
		RecordStruct[] entries = this.node.store.nodes[this.node.getIndex()].entries;
		if (entries == null)
		{
			return false;
		}
		if (!this.started)
		{
			this.started = true;
			// Starting one past the last entry lets the decrement below land on the last index.
			this.position = entries.length;
		}
		if (this.position <= 0)
		{
			return false;
		}
		this.position--;
		return true;
	}

	RecordStruct getCurrent()
	{
		// Valid only after hasNext() returned true; before that the position is -1.
		return this.node.store.nodes[this.node.getIndex()].entries[this.position];
	}
}
