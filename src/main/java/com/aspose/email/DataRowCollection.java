/*
 * Holds a table's rows in adding order and can build a row from an array of values, filling it
 * column by column through ordinal positions.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

public class DataRowCollection implements ICollection<DataRow>
{
	private final java.util.List<DataRow> rows;

	private final DataTable table;

	public DataRowCollection(DataTable dataTable)
	{
		// A copy-on-write list lets each enumerator walk a snapshot, so rows added during an
		// iteration are not seen by it.
		rows = new java.util.concurrent.CopyOnWriteArrayList<DataRow>();
		this.table = dataTable;
	}

	class RowEnumerator implements IEnumerator
	{
		@Override
		public void remove()
		{
			rowIterator.remove();
		}

		public RowEnumerator()
		{
			this.rowIterator = rows.iterator();
		}

		private java.util.Iterator<DataRow> rowIterator;

		@Override
		public boolean hasNext()
		{
			return rowIterator.hasNext();
		}

		@Override
		public Object next()
		{
			return nextRow();
		}

		public DataRow nextRow()
		{
			return rowIterator.next();
		}

		@Override
		public void reset()
		{
			this.rowIterator = rows.iterator();
		}
	}

	@Override
	public IEnumerator<DataRow> iterator()
	{
		return new RowEnumerator();
	}

	@Override
	public void copyTo(Array array, int index)
	{
	}

	@Override
	public int size()
	{
		return rows.size();
	}

	@Override
	public Object getSyncRoot()
	{
		return null;
	}

	@Override
	public boolean isSynchronized()
	{
		return false;
	}

	public DataRow get(int i)
	{
		return rows.get(i);
	}

	public void add(DataRow dataRow)
	{
		rows.add(dataRow);
	}

	public void add(Object[] objects)
	{
		// The array must hold exactly one value per column. Element i goes to the column whose
		// ordinal is i, so with columns id (0) and name (1), {7, "x"} sets id to 7 and name to
		// "x".
		if (table.getColumns().size() != objects.length)
		{
			throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}) + objects.length);
		}
		DataRow row = table.newRow();
		for (int i = 0; i < objects.length; i++)
		{
			row.set(table.getColumns().getColumnName(i), objects[i]);
		}
		add(row);
	}
}
