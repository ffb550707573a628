/*
 * Syntax node for target[index]; both operands are themselves expressions, and the column and line
 * go to the base record.
 */
package com.aspose.email;

/**
 * A template expression that indexes a target: target[index].
 */
class IndexExpression extends SizedRecord
{
	private SizedRecord target;
	private SizedRecord index;

	public IndexExpression(int column, int line, SizedRecord target, SizedRecord index)
	{
		super(column, line);
		this.target = target;
		this.index = index;
	}

	public SizedRecord getTarget()
	{
		return this.target;
	}

	public SizedRecord getIndex()
	{
		return this.index;
	}
}
