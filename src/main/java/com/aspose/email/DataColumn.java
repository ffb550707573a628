/*
 * Holds a column's name, its ordinal within its table and its constraint flags.
 */
package com.aspose.email;

/**
 * A column of a {@link DataTable}: its name, its position in the table and its constraints.
 */
public class DataColumn
{
	private String columnName = "";
	/**
	 * The ordinal stays -1 until the owning table assigns a position through the package-private
	 * setter.
	 */
	private int ordinal = -1;
	private boolean unique;
	private boolean allowDBNull = true;
	private boolean readOnly;

	public DataColumn()
	{
	}

	public DataColumn(String columnName)
	{
		setColumnName(columnName);
	}

	public String getColumnName()
	{
		return this.columnName;
	}

	public void setColumnName(String value)
	{
		// A null name is stored as the empty string, so getColumnName never returns null.
		this.columnName = value == null ? "" : value;
	}

	public int getOrdinal()
	{
		return this.ordinal;
	}

	void setOrdinal(int value)
	{
		this.ordinal = value;
	}

	public void setUnique(boolean value)
	{
		this.unique = value;
	}

	public void setAllowDBNull(boolean value)
	{
		this.allowDBNull = value;
	}

	public void setReadOnly(boolean value)
	{
		this.readOnly = value;
	}
}
