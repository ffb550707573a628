package com.aspose.email;

/**
 * Maps a column of the data source to the name a template uses for it.
 */
public class DataColumnMapping
{
	private String sourceColumn;
	private String dataSetColumn;

	public DataColumnMapping(String sourceColumn, String dataSetColumn)
	{
		// Neither name is checked; either may be null.
		this.sourceColumn = sourceColumn;
		this.dataSetColumn = dataSetColumn;
	}

	public String getSourceColumn()
	{
		return this.sourceColumn;
	}

	public String getDataSetColumn()
	{
		return this.dataSetColumn;
	}
}
