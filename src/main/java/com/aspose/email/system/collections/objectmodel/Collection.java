package com.aspose.email.system.collections.objectmodel;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Iterator;

/**
 * The base of the library's collections (.NET Collection&lt;T&gt;): every change goes through the
 * overridable {@link #insertItem(int, Object)}, {@link #setItem(int, Object)}, {@link #removeAt(int)}
 * and {@link #clear()}, so that a subclass can check or react to it.
 */
public class Collection<T> implements IGenericList<T>, ICollection<T>
{
	/**
	 * Changes made straight on this list skip the overridable methods below.
	 */
	private final IGenericList<T> items;
	private final Object syncRoot = new Object();

	public Collection()
	{
		this.items = new List<T>();
	}

	/** A collection over the given list (changes go into it). */
	public Collection(IGenericList<T> list)
	{
		if (list == null)
		{
			throw new ArgumentNullException("list");
		}
		this.items = list;
	}

	/** This collection seen as a non-generic collection. */
	public ICollection<T> getICollection()
	{
		return this;
	}

	/** The list that holds the items. */
	protected IGenericList<T> getItems()
	{
		return items;
	}

	/** The list that holds the items (the .NET Items property). */
	protected IGenericList<T> get_Items()
	{
		return items;
	}

	/** The list that holds the items, seen as a non-generic list (changes go into it directly). */
	protected IList getIList()
	{
		return new ItemsView();
	}

	/** The inner list as a non-generic list. */
	private final class ItemsView implements IList
	{
		@SuppressWarnings("unchecked")
		private T cast(Object value)
		{
			return (T) value;
		}

		@Override
		public int size()
		{
			return items.size();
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
			Collection.this.copyTo(array, index);
		}

		@Override
		public boolean isFixedSize()
		{
			// Fixed size is taken to be the same as read-only.
			return items.isReadOnly();
		}

		@Override
		public boolean isReadOnly()
		{
			return items.isReadOnly();
		}

		@Override
		public Object get_Item(int index)
		{
			return items.get_Item(index);
		}

		@Override
		public void set_Item(int index, Object value)
		{
			items.set_Item(index, cast(value));
		}

		@Override
		public int addItem(Object value)
		{
			// The new item goes at the end, so its index is the size minus one.
			items.addItem(cast(value));
			return items.size() - 1;
		}

		@Override
		public void clear()
		{
			items.clear();
		}

		@Override
		public boolean contains(Object value)
		{
			return items.containsItem(cast(value));
		}

		@Override
		public int indexOf(Object value)
		{
			return items.indexOfItem(cast(value));
		}

		@Override
		public void insertItem(int index, Object value)
		{
			items.insertItem(index, cast(value));
		}

		@Override
		public void removeItem(Object value)
		{
			items.removeItem(cast(value));
		}

		@Override
		public void removeAt(int index)
		{
			items.removeAt(index);
		}

		@SuppressWarnings({ "rawtypes", "unchecked" })
		@Override
		public IEnumerator iterator()
		{
			return items.iterator();
		}
	}

	@Override
	public int size()
	{
		return items.size();
	}

	@Override
	public boolean isReadOnly()
	{
		return items.isReadOnly();
	}

	@Override
	public T get_Item(int index)
	{
		// Checked here so a bad index throws ArgumentOutOfRangeException, whatever the inner list
		// would do.
		checkIndex(index);
		return items.get_Item(index);
	}

	@Override
	public void set_Item(int index, T value)
	{
		// Read-only is checked before the index, so a read-only collection throws
		// NotSupportedException even for a bad index.
		checkWritable();
		checkIndex(index);
		setItem(index, value);
	}

	/** Adds the item at the end (through {@link #insertItem(int, Object)}). */
	@Override
	public void addItem(T item)
	{
		checkWritable();
		// Appending is an insert at the current size, so a subclass that overrides insertItem sees
		// adds too.
		insertItem(items.size(), item);
	}

	/** Inserts the item at the index; subclasses override it to check or react to additions. */
	@Override
	public void insertItem(int index, T item)
	{
		// index may equal the size, which means append.
		if (index < 0 || index > items.size())
		{
			throw new ArgumentOutOfRangeException("index", "Index must be within the bounds of the List.");
		}
		items.insertItem(index, item);
	}

	/** Replaces the item at the index; subclasses override it to check or react to replacements. */
	protected void setItem(int index, T item)
	{
		items.set_Item(index, item);
	}

	/** Removes the item at the index; subclasses override it to react to removals. */
	@Override
	public void removeAt(int index)
	{
		checkWritable();
		checkIndex(index);
		items.removeAt(index);
	}

	/** Removes the first item equal to the given one (through {@link #removeAt(int)}). */
	@Override
	public boolean removeItem(T item)
	{
		checkWritable();
		// The item is found by equals, then removed through removeAt so that a subclass sees the
		// removal.
		int index = items.indexOfItem(item);
		if (index < 0)
		{
			return false;
		}
		removeAt(index);
		return true;
	}

	/** Removes all items; subclasses override it to react. */
	@Override
	public void clear()
	{
		checkWritable();
		items.clear();
	}

	@Override
	public boolean containsItem(T item)
	{
		return items.containsItem(item);
	}

	@Override
	public int indexOfItem(T item)
	{
		return items.indexOfItem(item);
	}

	@Override
	public void copyToTArray(T[] array, int arrayIndex)
	{
		items.copyToTArray(array, arrayIndex);
	}

	@Override
	public void copyTo(Array array, int index)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		// The subtraction keeps index + size from overflowing.
		if (index < 0 || array.getLength() - index < items.size())
		{
			throw new ArgumentException("Destination array was not long enough. Check destIndex and length, and the array's lower bounds.");
		}
		for (T item : items)
		{
			array.setValue(item, index++);
		}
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
	public IGenericEnumerator<T> iterator()
	{
		return new IGenericEnumerator<T>()
		{
			private Iterator<T> inner = items.iterator();
			private int position = -1;

			@Override
			public boolean hasNext()
			{
				return inner.hasNext();
			}

			@Override
			public T next()
			{
				// position holds the index of the item last returned, which remove needs.
				position++;
				return inner.next();
			}

			/** Removes the last item walked over, through {@link Collection#removeAt(int)}. */
			@Override
			public void remove()
			{
				// Before the first next there is nothing to remove.
				if (position < 0)
				{
					throw new IllegalStateException();
				}
				Collection.this.removeAt(position);
				// The old inner iterator walked the list as it was before the removal. A new
				// iterator is built and advanced past the items before the removed index, so next
				// returns the item that followed. Example: next returned index 2, index 2 is
				// removed, the new iterator skips 0 and 1, and next gives the old index 3.
				int next = position;
				position--;
				inner = items.iterator();
				for (int i = 0; i < next; i++)
				{
					inner.next();
				}
			}

			@Override
			public void reset()
			{
				inner = items.iterator();
				position = -1;
			}

			@Override
			public void dispose()
			{
				// The enumerator is left empty, so hasNext gives false until reset.
				inner = java.util.Collections.emptyIterator();
			}
		};
	}

	private void checkIndex(int index)
	{
		if (index < 0 || index >= items.size())
		{
			throw new ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
		}
	}

	private void checkWritable()
	{
		if (items.isReadOnly())
		{
			throw new NotSupportedException("Collection is read-only.");
		}
	}
}
