/*
 * Holds one row's values by column name, compared case-insensitively, and accepts only names that
 * the owning table's columns contain.
 */
package com.aspose.email;

public class DataRow
{
	private final DataTable table;

	private final java.util.Map<String, Object> values;

	public DataRow(DataTable table)
	{
		this.values = new java.util.concurrent.ConcurrentSkipListMap<String, Object>(java.lang.String.CASE_INSENSITIVE_ORDER);
		this.table = table;
	}

	public Object get(String name)
	{
		return values.get(name);
	}

	public void set(String name, Object value)
	{
		if (!table.getColumns().contains(name))
		{
			throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}) + name);
		}
		// The skip-list map rejects null values, so setting null throws NullPointerException.
		this.values.put(name, value);
	}

	public Object get(int ordinal)
	{
		return get(table.getColumns().getColumnName(ordinal));
	}

	public DataTable getTable()
	{
		return table;
	}
}
