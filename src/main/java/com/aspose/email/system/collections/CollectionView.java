/*
 * Presents a dictionary's keys or values as a read-only collection without copying them. Hashtable
 * and SortedList pass an Iterable and a size supplier that read their own storage on each call, so
 * later changes to the dictionary show through.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/** A live read-only view of the keys or the values of a non-generic dictionary. */
final class CollectionView implements ICollection<Object>
{
	private final Iterable<Object> source;
	private final java.util.function.IntSupplier size;
	private final Object syncRoot;

	CollectionView(Iterable<Object> source, java.util.function.IntSupplier size, Object syncRoot)
	{
		this.source = source;
		this.size = size;
		this.syncRoot = syncRoot;
	}

	@Override
	public int size()
	{
		return size.getAsInt();
	}

	@Override
	public Object getSyncRoot()
	{
		return syncRoot;
	}

	@Override
	public boolean isSynchronized()
	{
		return false;
	}

	@Override
	public void copyTo(Array array, int index)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		// With a 4-slot array and index 2, two slots remain, so three items throw before any is
		// written.
		if (index < 0 || array.getLength() - index < size())
		{
			throw new ArgumentException("Destination array was not long enough. Check destIndex and length, and the array's lower bounds.");
		}
		for (Object item : source)
		{
			array.setValue(item, index++);
		}
	}

	@Override
	public IEnumerator<Object> iterator()
	{
		return new IEnumerator<Object>()
		{
			private Iterator<Object> inner = source.iterator();

			@Override
			public boolean hasNext()
			{
				return inner.hasNext();
			}

			@Override
			public Object next()
			{
				return inner.next();
			}

			@Override
			public void reset()
			{
				inner = source.iterator();
			}

			@Override
			public void remove()
			{
				// The view only reads, so removing through its enumerator is refused.
				throw new com.aspose.email.system.exceptions.NotSupportedException("Collection is read-only.");
			}
		};
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("[");
		for (Object item : source)
		{
			// A length above 1 means an item already follows the opening bracket, so a separator
			// goes first.
			if (sb.length() > 1)
			{
				sb.append(", ");
			}
			sb.append(item);
		}
		return sb.append(']').toString();
	}
}
