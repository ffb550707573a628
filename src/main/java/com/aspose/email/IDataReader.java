package com.aspose.email;

/**
 * A forward-only reader of rows from a data source for a mail merge.
 */
public interface IDataReader
{
	/** A table with one row per column of the source, describing it (name, uniqueness, nullability, read-only). */
	DataTable getSchemaTable();

	/** Moves to the next row; false when there is none. */
	boolean read();

	/** The value of the named column in the current row. */
	Object get(String name);
}
