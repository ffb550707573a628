package com.aspose.email;

/**
 * A template tag that names a condition (the "if" tag), kept with where it stood.
 */
class LiteralNode extends IntPair
{
	private String name;

	public LiteralNode(int column, int line, String name)
	{
		// IntPair takes the column first, then the line.
		super(column, line);
		this.name = name;
	}

	public String getName()
	{
		return this.name;
	}
}
