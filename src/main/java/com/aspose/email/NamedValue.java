package com.aspose.email;

/**
 * A branch of a template section: its name and the expression it stands for.
 */
class NamedValue
{
	private String name;
	private SizedRecord value;

	public NamedValue(String name, SizedRecord value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return this.name;
	}

	public SizedRecord getValue()
	{
		return this.value;
	}
}
