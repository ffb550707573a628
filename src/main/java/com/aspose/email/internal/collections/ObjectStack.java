package com.aspose.email.internal.collections;

/**
 * A last-in first-out stack of objects (.NET Stack).
 */
public class ObjectStack extends GenericStack<Object>
{
	public ObjectStack()
	{
		// Only an empty stack can be made here; no constructor takes a collection.
		super();
	}
}
