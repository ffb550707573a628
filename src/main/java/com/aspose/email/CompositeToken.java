package com.aspose.email;

/**
 * A template expression that calls a registered routine by name with the given argument expressions.
 */
class CompositeToken extends SizedRecord
{
	private String name;
	private SizedRecord[] children;

	/**
	 * Column comes before line; the children array is kept as passed, not copied.
	 */
	public CompositeToken(int column, int line, String name, SizedRecord[] children)
	{
		super(column, line);
		this.name = name;
		this.children = children;
	}

	public String getName()
	{
		return this.name;
	}

	public SizedRecord[] getChildren()
	{
		return this.children;
	}
}
