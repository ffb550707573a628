package com.aspose.email;

/**
 * A template expression that names a variable: it evaluates to the variable's value.
 */
class NamedRange extends SizedRecord
{
	private String name;

	public NamedRange(int column, int line, String name)
	{
		super(column, line);
		this.name = name;
	}

	public String getName()
	{
		return this.name;
	}
}
