package com.aspose.email;

/**
 * A table of data for a mail merge: named columns and rows of values.
 */
public class DataTable
{
	private final DataColumnCollection columns;
	private final DataRowCollection rows;

	public DataTable()
	{
		// Both collections are created once and bound to this table; the getters always return the
		// same instances.
		this.columns = new DataColumnCollection(this);
		this.rows = new DataRowCollection(this);
	}

	public DataColumnCollection getColumns()
	{
		return this.columns;
	}

	public DataRowCollection getRows()
	{
		return this.rows;
	}

	/** A new row with this table's schema; it is not in the table until added to its rows. */
	public DataRow newRow()
	{
		return new DataRow(this);
	}
}
