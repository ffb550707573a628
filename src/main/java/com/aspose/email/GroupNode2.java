package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A template section tag: its name, its branches in order, and whether it was closed by the
 * alternate end tag.
 */
class GroupNode2 extends IntPair
{
	private String name;
	/**
	 * The branches in parse order; getItems hands out this same list, so callers add to it
	 * directly.
	 */
	private List<NamedValue> items = new List<NamedValue>();
	/**
	 * True when the section was closed by the alternate end tag.
	 */
	private boolean flagged;

	public GroupNode2(int column, int line, String name)
	{
		super(column, line);
		this.name = name;
	}

	public String getName()
	{
		return this.name;
	}

	public List<NamedValue> getItems()
	{
		return this.items;
	}

	public boolean isFlagged()
	{
		return this.flagged;
	}

	public void setFlagged(boolean value)
	{
		this.flagged = value;
	}
}
