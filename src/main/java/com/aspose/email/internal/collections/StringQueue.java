package com.aspose.email.internal.collections;

import com.aspose.email.internal.d.ItemQueue;

/**
 * A first-in first-out queue filled from a collection (.NET new Queue&lt;T&gt;(IEnumerable&lt;T&gt;)),
 * handed to code that takes an {@link ItemQueue}.
 */
public class StringQueue<T> extends ItemQueue<T>
{
	/**
	 * Every StringQueue starts filled from the given collection; there is no empty constructor.
	 */
	public StringQueue(Iterable<T> collection)
	{
		super(collection);
	}
}
