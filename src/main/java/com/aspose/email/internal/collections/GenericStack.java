/*
 * Keeps the stack in an ArrayList whose last element is the top. Push appends, and pop and peek
 * use the last index, so no other element shifts. The copying constructor pushes items in
 * iteration order, so the collection's last item ends up on top.
 */
package com.aspose.email.internal.collections;

import com.aspose.email.system.exceptions.InvalidOperationException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A last-in first-out stack (.NET Stack&lt;T&gt;); pop and peek on an empty stack throw
 * InvalidOperationException. Walking it goes from the top down.
 */
public class GenericStack<T> implements Iterable<T>
{
	private final List<T> items = new ArrayList<T>();

	public GenericStack()
	{
	}

	public GenericStack(Iterable<T> collection)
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

	public void push(T item)
	{
		items.add(item);
	}

	public T pop()
	{
		if (items.isEmpty())
		{
			throw new InvalidOperationException("Stack empty.");
		}
		return items.remove(items.size() - 1);
	}

	public T peek()
	{
		if (items.isEmpty())
		{
			throw new InvalidOperationException("Stack empty.");
		}
		return items.get(items.size() - 1);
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
		// Iterates over a reversed copy taken when iteration starts, so the walk goes from the top
		// down and later pushes or pops leave it unchanged. After pushing 1, 2, 3 it yields 3, 2,
		// 1.
		final List<T> copy = new ArrayList<T>(items);
		java.util.Collections.reverse(copy);
		return copy.iterator();
	}
}
