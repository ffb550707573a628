/*
 * Sized record that also stores an index, set once at construction.
 */
package com.aspose.email;

class IndexedRecord extends SizedRecord
{
	private int index;

	public IndexedRecord(int id, int size, int index)
	{
		super(id, size);
		this.index = index;
	}

	public int getIndex()
	{
		return this.index;
	}
}
