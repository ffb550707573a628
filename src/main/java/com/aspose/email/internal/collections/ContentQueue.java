/*
 * Keeps the queue in a LinkedList: enqueue appends at the tail, while dequeue and peek check for
 * emptiness and then take the head. The copying constructor enqueues items in the order the
 * collection yields them.
 */
package com.aspose.email.internal.collections;

import com.aspose.email.system.exceptions.InvalidOperationException;
import java.util.Iterator;

/**
 * A first-in first-out queue (.NET Queue&lt;T&gt;); dequeue and peek on an empty queue throw
 * InvalidOperationException. Null items are allowed.
 */
public class ContentQueue<T> implements Iterable<T>
{
	private final java.util.LinkedList<T> items = new java.util.LinkedList<T>();

	public ContentQueue()
	{
	}

	public ContentQueue(Iterable<T> collection)
	{
		for (T item : collection)
		{
			items.add(item);
		}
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
		items.addLast(item);
	}

	public T dequeue()
	{
		if (items.isEmpty())
		{
			throw new InvalidOperationException("Queue empty.");
		}
		return items.removeFirst();
	}

	public T peek()
	{
		if (items.isEmpty())
		{
			throw new InvalidOperationException("Queue empty.");
		}
		return items.getFirst();
	}

	public boolean contains(T item)
	{
		return items.contains(item);
	}

	public void clear()
	{
		items.clear();
	}

	@Override
	public Iterator<T> iterator()
	{
		// Iterates over a copy made when iteration starts, so the queue can be changed during the
		// walk without affecting it.
		return new java.util.LinkedList<T>(items).iterator();
	}
}
