/*
 * Writes records into a TokenTree, creating one itself when none is given. writeLiteral stores a
 * record of type 1073741824 at the current position with a kind and two values, as emitFlowed does
 * for quote depth. ensureCapacity and addToken set the tree's tag, and addToken also sets a count.
 * Their return value is what scan passes on as its result.
 */
package com.aspose.email;

class TreeBuilder extends CommandWriter
{
	public TreeBuilder(char[] chars, int capacity)
	{
		this(new TokenTree(), chars, capacity);
	}

	public TreeBuilder(TokenTree tree, char[] chars, int capacity)
	{
		super(tree, chars, capacity);
	}

	@Override
	public void writeLiteral(long kind, int from, int to)
	{
		super.writeRecord(1073741824L, 0L, kind, position, from, to);
	}

	public int ensureCapacity(int tag)
	{
		return super.setTag((byte) tag);
	}

	public int addToken(int tag, int count)
	{
		return super.setTagAndCount((byte) tag, count);
	}

	public TokenTree getTree()
	{
		return (TokenTree) super.getState();
	}
}
