/*
 * Gives read and write access to the cell at a RecordTable's current index. The cursor stores only
 * the table, and every accessor looks up table.currentIndex on each call, so it follows the table
 * as its position moves, and copies share that position. Two cursors are equal when their tables
 * are equal.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class EntryCursor extends Struct
{
	private RecordTable table;

	EntryCursor(RecordTable table)
	{
		this.table = table;
	}

	int getIndex()
	{
		return table.currentIndex;
	}

	short getValue()
	{
		return this.table.cells[table.currentIndex].flags;
	}

	boolean isActive()
	{
		return table.cells[table.currentIndex].isActive();
	}

	boolean isComplete()
	{
		return table.cells[table.currentIndex].isComplete();
	}

	boolean isMarked()
	{
		return table.cells[table.currentIndex].isMarked();
	}

	short getCode()
	{
		return table.cells[table.currentIndex].code;
	}

	/**
	 * True while the current cell's key buffer is not empty.
	 */
	boolean isNotLast()
	{
		return !table.cells[table.currentIndex].keyBuf.isEmpty();
	}

	RecordTable.CellUpdater getEntryView()
	{
		return new RecordTable.CellUpdater(table);
	}

	/**
	 * True while the current cell's value buffer is not empty.
	 */
	boolean hasNoChildren()
	{
		return !table.cells[table.currentIndex].valueBuf.isEmpty();
	}

	RecordTable.CellReader getChildView()
	{
		return new RecordTable.CellReader(table);
	}

	/**
	 * Stores into the current cell's flags field, the same field getValue returns.
	 */
	void setCode(short value)
	{
		table.cells[table.currentIndex].flags = value;
	}

	public EntryCursor()
	{

	}

	/**
	 * Shares the table reference, so the copy reads the same cells.
	 */
	public void copyTo(EntryCursor e)
	{
		e.table = table;
	}

	public EntryCursor duplicate()
	{
		EntryCursor res = new EntryCursor();
		copyTo(res);
		return res;
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((EntryCursor)target);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((table == null) ? 0 : table.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof EntryCursor))
			return false;

		return sameTable(((EntryCursor)obj));
	}

	private boolean sameTable(EntryCursor e)
	{
		return ObjectHelper.areEqual(e.table, table);
	}

}
