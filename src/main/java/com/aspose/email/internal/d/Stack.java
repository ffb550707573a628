/*
 * Backs the stack with an ArrayList whose last element is the top. This lets push, pop and peek
 * work at the end of the list without shifting elements. contains compares with equals and accepts
 * null.
 */
package com.aspose.email.internal.d;

import java.util.ArrayList;

/**
 * System.Collections.Generic.Stack&lt;T&gt;: last in, first out; Pop and Peek on an empty stack throw
 * InvalidOperationException.
 */
public class Stack<T>
{
	private final ArrayList<T> items = new ArrayList<T>();

	public Stack()
	{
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
			throw new com.aspose.email.system.exceptions.InvalidOperationException("Stack empty.");
		return items.remove(items.size() - 1);
	}

	public T peek()
	{
		if (items.isEmpty())
			throw new com.aspose.email.system.exceptions.InvalidOperationException("Stack empty.");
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
}
