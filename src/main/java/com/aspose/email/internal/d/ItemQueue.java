/*
 * Keeps items in an ArrayDeque in arrival order. ArrayDeque rejects null, so enqueue stores a
 * private sentinel object in place of null, and dequeue and peek turn it back into null. The
 * sentinel therefore never reaches callers. size and getCount report the same number.
 */
package com.aspose.email.internal.d;

import java.util.ArrayDeque;

/**
 * System.Collections.Generic.Queue&lt;T&gt;: first in, first out; Dequeue and Peek on an empty queue
 * throw InvalidOperationException. Null items are allowed.
 */
public class ItemQueue<T>
{
	private final ArrayDeque<Object> items = new ArrayDeque<Object>();
	private static final Object NULL = new Object();

	public ItemQueue()
	{
	}

	/**
	 * Items are added in the collection's iteration order, so the first one iterated is the first
	 * dequeued.
	 */
	public ItemQueue(Iterable<T> collection)
	{
		if (collection == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("collection");
		for (T item : collection)
			enqueue(item);
	}

	public int size()
	{
		return items.size();
	}

	public int getCount()
	{
		return items.size();
	}

	public void enqueue(T item)
	{
		items.addLast(item == null ? NULL : item);
	}

	@SuppressWarnings("unchecked")
	public T dequeue()
	{
		if (items.isEmpty())
			throw new com.aspose.email.system.exceptions.InvalidOperationException("Queue empty.");
		Object item = items.removeFirst();
		return item == NULL ? null : (T) item;
	}

	@SuppressWarnings("unchecked")
	public T peek()
	{
		if (items.isEmpty())
			throw new com.aspose.email.system.exceptions.InvalidOperationException("Queue empty.");
		Object item = items.peekFirst();
		return item == NULL ? null : (T) item;
	}

	public void clear()
	{
		items.clear();
	}
}
