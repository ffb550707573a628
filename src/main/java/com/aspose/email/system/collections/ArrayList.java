/*
 * Implements a .NET-style object list on top of java.util.ArrayList, so one object answers both
 * the IList methods and the Java List ones. The IList members check their index and range
 * arguments first and then call the inherited storage, throwing ArgumentOutOfRangeException or
 * ArgumentException where Java would throw its own index errors. Walking goes through an
 * Enumerator that wraps the inherited iterator and can be reset. The adapter factory returns an
 * IListAdapter that sends reads, writes and sorts to another IList.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

/**
 * The non-generic list of objects (.NET ArrayList), also a Java list. Index errors throw
 * {@link ArgumentOutOfRangeException} as in .NET.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ArrayList extends java.util.ArrayList implements IList
{
	private static final long serialVersionUID = 1L;

	// Lock object handed out by getSyncRoot for callers that synchronize on the list; the list
	// takes no lock itself, hence isSynchronized is false.
	private final Object syncRoot = new Object();

	public ArrayList()
	{
		super();
	}

	public ArrayList(int capacity)
	{
		// A negative capacity is checked before java.util.ArrayList sees it, so the .NET exception
		// is thrown instead of Java's IllegalArgumentException.
		super(checkCapacity(capacity));
	}

	/** A list holding the items of the collection, in order. */
	public ArrayList(Iterable<?> collection)
	{
		super();
		if (collection == null)
		{
			throw new ArgumentNullException("c");
		}
		// A Collection is copied in one addAll; any other Iterable is walked item by item, keeping
		// its order.
		if (collection instanceof Collection)
		{
			super.addAll((Collection<?>) collection);
		}
		else
		{
			for (Object item : collection)
			{
				super.add(item);
			}
		}
	}

	/**
	 * An ArrayList over the given list (.NET ArrayList.Adapter): reading, changing, sorting and
	 * reversing it work on that list directly.
	 */
	public static ArrayList adapter(IList list)
	{
		if (list == null)
		{
			throw new ArgumentNullException("list");
		}
		return new IListAdapter(list);
	}

	/** A list holding the items of a Java list; null gives null. */
	public static ArrayList fromJava(java.util.List<?> list)
	{
		return list == null ? null : new ArrayList(list);
	}

	private static int checkCapacity(int capacity)
	{
		if (capacity < 0)
		{
			throw new ArgumentOutOfRangeException("capacity", "Non-negative number required.");
		}
		return capacity;
	}

	private void checkIndex(int index)
	{
		// Valid indexes run from 0 to size() - 1; with 3 items, index 3 throws.
		if (index < 0 || index >= size())
		{
			throw new ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
		}
	}

	private void checkRange(int index, int count)
	{
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
		}
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
		}
		// As a subtraction a large count cannot wrap past the int range; with 5 items, index 3 and
		// count 3 give 2 < 3 and throw.
		if (size() - index < count)
		{
			throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		}
	}

	@Override
	public boolean isFixedSize()
	{
		return false;
	}

	@Override
	public boolean isReadOnly()
	{
		return false;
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
	public Object get_Item(int index)
	{
		checkIndex(index);
		return super.get(index);
	}

	@Override
	public void set_Item(int index, Object value)
	{
		checkIndex(index);
		super.set(index, value);
	}

	@Override
	public int addItem(Object value)
	{
		super.add(value);
		// The new item is last, so its index is the size minus one: adding to 4 items returns 4.
		return size() - 1;
	}

	/** Adds the items of the collection at the end. */
	public void addRange(Iterable<?> collection)
	{
		insertRange(size(), collection);
	}

	/** Inserts the items of the collection at the index. */
	public void insertRange(int index, Iterable<?> collection)
	{
		if (collection == null)
		{
			throw new ArgumentNullException("c");
		}
		if (index < 0 || index > size())
		{
			throw new ArgumentOutOfRangeException("index", "Index must be within the bounds of the List.");
		}
		// The items are gathered before any insertion, so the collection may be this very list
		// without its iterator seeing the list change under it.
		java.util.ArrayList<Object> items = new java.util.ArrayList<Object>();
		for (Object item : collection)
		{
			items.add(item);
		}
		for (int i = 0; i < items.size(); i++)
		{
			// Calls the overridable add, so in an adapter the items go into the wrapped list; each
			// lands right after the previous one, keeping their order.
			add(index + i, items.get(i));
		}
	}

	@Override
	public void insertItem(int index, Object value)
	{
		if (index < 0 || index > size())
		{
			throw new ArgumentOutOfRangeException("index", "Index must be within the bounds of the List.");
		}
		super.add(index, value);
	}

	@Override
	public void removeItem(Object value)
	{
		super.remove(value);
	}

	@Override
	public void removeAt(int index)
	{
		checkIndex(index);
		super.remove(index);
	}

	@Override
	public void removeRange(int index, int count)
	{
		checkRange(index, count);
		// The inherited removeRange takes an exclusive end, so index 1 and count 2 remove the
		// items at 1 and 2.
		super.removeRange(index, index + count);
	}

	@Override
	public void copyTo(Array array, int index)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		// With a 10-slot array, index 8 leaves 2 slots, too few for 3 items, so it throws before
		// anything is written.
		if (index < 0 || array.getLength() - index < size())
		{
			throw new ArgumentException("Destination array was not long enough. Check destIndex and length, and the array's lower bounds.");
		}
		for (int i = 0; i < size(); i++)
		{
			// Uses get and size, which an adapter overrides, so its wrapped list is what gets
			// copied.
			array.setValue(get(i), index + i);
		}
	}

	/** Copies the items into the array from its start. */
	public void copyTo(Array array)
	{
		copyTo(array, 0);
	}

	public void copyTo(Object[] array, int index)
	{
		copyTo(Array.boxing(array), index);
	}

	/** The items as an array of the given element type (primitive types unboxed). */
	public Array toArray(Class<?> elementType)
	{
		Array array = Array.createInstance(elementType, size());
		for (int i = 0; i < size(); i++)
		{
			array.setValue(get(i), i);
		}
		return array;
	}

	/** Whether some item meets the condition. */
	public boolean exists(Predicate<Object> match)
	{
		return find(match) != null;
	}

	/** The first item that meets the condition, or null. */
	public Object find(Predicate<Object> match)
	{
		if (match == null)
		{
			throw new ArgumentNullException("match");
		}
		// Walks with this list's own iterator, which an adapter replaces with its wrapped list's,
		// and stops at the first match.
		for (Object item : this)
		{
			if (match.invoke(item))
			{
				return item;
			}
		}
		return null;
	}

	/** Sorts the items by their natural order (they must be comparable to each other). */
	public void sort()
	{
		// nullsFirst puts null items before all others; items that are not comparable to each
		// other make the sort throw ClassCastException.
		super.sort((Comparator) Comparator.nullsFirst(Comparator.naturalOrder()));
	}

	public void sort(int index, int count, Comparator<Object> comparer)
	{
		checkRange(index, count);
		// subList is a view, so sorting it reorders only that slice of this list in place.
		java.util.List<Object> range = super.subList(index, index + count);
		if (comparer == null)
		{
			sortNatural(range);
		}
		else
		{
			range.sort(comparer);
		}
	}

	private static void sortNatural(java.util.List<Object> list)
	{
		list.sort((Comparator) Comparator.nullsFirst(Comparator.naturalOrder()));
	}

	@Override
	public IEnumerator iterator()
	{
		return new Enumerator();
	}

	private final class Enumerator implements IEnumerator<Object>
	{
		/**
		 * ArrayList.super.iterator() reaches the inherited iterator; this class's own iterator()
		 * returns an Enumerator, so calling it here would recurse.
		 */
		private Iterator<Object> inner = ArrayList.super.iterator();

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
		public void remove()
		{
			inner.remove();
		}

		@Override
		public void reset()
		{
			inner = ArrayList.super.iterator();
		}
	}

	/** The ArrayList view of another list, see {@link ArrayList#adapter(IList)}. */
	private static final class IListAdapter extends ArrayList
	{
		private static final long serialVersionUID = 1L;

		private final IList list;

		IListAdapter(IList list)
		{
			this.list = list;
		}

		@Override
		public int size()
		{
			return list.size();
		}

		@Override
		public boolean isEmpty()
		{
			return list.size() == 0;
		}

		@Override
		public boolean isFixedSize()
		{
			return list.isFixedSize();
		}

		@Override
		public boolean isReadOnly()
		{
			return list.isReadOnly();
		}

		@Override
		public Object getSyncRoot()
		{
			return list.getSyncRoot();
		}

		@Override
		public Object get(int index)
		{
			return list.get_Item(index);
		}

		@Override
		public Object get_Item(int index)
		{
			return list.get_Item(index);
		}

		@Override
		public Object set(int index, Object value)
		{
			// The old value is read first because java.util.List.set must return what it replaced.
			Object old = list.get_Item(index);
			list.set_Item(index, value);
			return old;
		}

		@Override
		public void set_Item(int index, Object value)
		{
			list.set_Item(index, value);
		}

		@Override
		public boolean add(Object value)
		{
			list.addItem(value);
			// The wrapped addItem returns an index, but Collection.add only reports a change,
			// which an append always is.
			return true;
		}

		@Override
		public int addItem(Object value)
		{
			return list.addItem(value);
		}

		@Override
		public void add(int index, Object value)
		{
			list.insertItem(index, value);
		}

		@Override
		public void insertItem(int index, Object value)
		{
			list.insertItem(index, value);
		}

		@Override
		public Object remove(int index)
		{
			Object old = list.get_Item(index);
			list.removeAt(index);
			return old;
		}

		@Override
		public void removeAt(int index)
		{
			list.removeAt(index);
		}

		@Override
		public boolean remove(Object value)
		{
			// Java's remove(Object) must tell whether anything went, so the index is looked up
			// first; -1 means absent and nothing changes.
			int index = list.indexOf(value);
			if (index < 0)
			{
				return false;
			}
			list.removeAt(index);
			return true;
		}

		@Override
		public void removeItem(Object value)
		{
			list.removeItem(value);
		}

		@Override
		public void clear()
		{
			list.clear();
		}

		@Override
		public boolean contains(Object value)
		{
			return list.contains(value);
		}

		@Override
		public int indexOf(Object value)
		{
			return list.indexOf(value);
		}

		@Override
		public Object[] toArray()
		{
			// Built from get_Item calls because the items live in the wrapped list.
			Object[] result = new Object[list.size()];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = list.get_Item(i);
			}
			return result;
		}

		@Override
		public IEnumerator iterator()
		{
			return list.iterator();
		}

		/** Sorts the items with the comparer (natural order when null) and writes them back into the list. */
		@Override
		public void sort(Comparator comparer)
		{
			sort(0, list.size(), comparer);
		}

		@Override
		public void sort()
		{
			sort(0, list.size(), null);
		}

		@Override
		public void sort(int index, int count, Comparator comparer)
		{
			if (index < 0 || count < 0 || index + count > list.size())
			{
				throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
			}
			// The wrapped IList has no sort, so the range is copied out, sorted and written back:
			// [3, 1, 2] with no comparer becomes [1, 2, 3], and set_Item stores 1, 2, 3 at indexes
			// 0 to 2.
			java.util.ArrayList<Object> copy = new java.util.ArrayList<Object>(count);
			for (int i = index; i < index + count; i++)
			{
				copy.add(list.get_Item(i));
			}
			if (comparer == null)
			{
				sortNatural(copy);
			}
			else
			{
				copy.sort(comparer);
			}
			for (int i = 0; i < count; i++)
			{
				list.set_Item(index + i, copy.get(i));
			}
		}
	}
}
