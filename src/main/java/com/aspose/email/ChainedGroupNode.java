package com.aspose.email;

/**
 * A conditional template node: the condition, the node rendered when it holds, and the node
 * rendered otherwise (the next link of the chain).
 */
class ChainedGroupNode extends IntPair
{
	private SizedRecord value;
	private IntPair ifTrue;
	private IntPair target;

	/**
	 * column and line go to IntPair as the node's position.
	 */
	public ChainedGroupNode(int column, int line, SizedRecord value, IntPair ifTrue, IntPair target)
	{
		super(column, line);
		this.value = value;
		this.ifTrue = ifTrue;
		this.target = target;
	}

	public SizedRecord getValue()
	{
		return this.value;
	}

	public IntPair getIfTrue()
	{
		return this.ifTrue;
	}

	/**
	 * The next link may itself be a ChainedGroupNode, which forms the chain.
	 */
	public IntPair getTarget()
	{
		return this.target;
	}
}
