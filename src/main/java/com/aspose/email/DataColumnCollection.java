/*
 * Keeps a table's columns by name, comparing names case-insensitively, and gives each added column
 * an ordinal equal to the column count at that moment. DataRow and DataRowCollection look columns
 * up here, by name through contains and by ordinal through getColumnName.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;

public class DataColumnCollection implements ICollection<DataColumn>
{
	private final java.util.Map<String, DataColumn> columns;

	private final DataTable table;

	public DataColumnCollection(DataTable dataTable)
	{
		// The skip-list map sorts keys case-insensitively, so "Id" and "ID" are one column, and
		// iteration follows name order rather than adding order. After adding "b" then "A", the
		// ordinals are b=0 and A=1, but iteration yields A first.
		columns = new java.util.concurrent.ConcurrentSkipListMap<String, DataColumn>(java.lang.String.CASE_INSENSITIVE_ORDER);
		this.table = dataTable;
	}

	class ColumnEnumerator implements IEnumerator
	{
		@Override
		public void remove()
		{
			columnIterator.remove();
		}

		private java.util.Iterator<DataColumn> columnIterator;

		public ColumnEnumerator()
		{
			this.columnIterator = columns.values().iterator();
		}

		@Override
		public boolean hasNext()
		{
			return columnIterator.hasNext();
		}

		@Override
		public Object next()
		{
			return nextColumn();
		}

		public DataColumn nextColumn()
		{
			return columnIterator.next();
		}

		@Override
		public void reset()
		{
			this.columnIterator = columns.values().iterator();
		}
	}

	@Override
	public IEnumerator<DataColumn> iterator()
	{
		return new ColumnEnumerator();
	}

	@Override
	public void copyTo(Array array, int index)
	{
	}

	@Override
	public int size()
	{
		return columns.size();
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

	public boolean contains(String name)
	{
		return columns.containsKey(name);
	}

	public void add(DataColumn dataColumn)
	{
		dataColumn.setOrdinal(columns.size());
		columns.put(dataColumn.getColumnName(), dataColumn);
	}

	public void add(String columnName)
	{
		final DataColumn column = new DataColumn();
		column.setColumnName(columnName);
		column.setOrdinal(columns.size());
		columns.put(columnName, column);
	}

	/**
	 * Scans every column for a matching ordinal, so lookup time grows with the column count. An
	 * ordinal that no column has throws IllegalArgumentException with the ordinal appended.
	 */
	public String getColumnName(int ordinal)
	{
		for (DataColumn column : columns.values())
		{
			if (column.getOrdinal() == ordinal)
			{
				return column.getColumnName();
			}
		}
		throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}) + ordinal);
	}

}
