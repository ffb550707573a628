/*
 * Base for all ICC tag types: create delegates to TagFactory by type signature, and read parses
 * the tag from an IccReader.
 */
package com.aspose.email.internal.icc;

public abstract class IccTag
{
	protected int size;
	protected long offset;

	public static IccTag create(int type)
	{
		return TagFactory.create(type);
	}

	public abstract void read(IccReader reader);

	protected abstract void postLoad();
}
