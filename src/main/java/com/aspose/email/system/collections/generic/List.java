package com.aspose.email.system.collections.generic;

import com.aspose.email.system.Array;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * A generic list (.NET List&lt;T&gt;) that is also a Java list. Index errors throw
 * {@link ArgumentOutOfRangeException} as in .NET.
 */
public class List<T> extends ArrayList<T> implements IGenericList<T>
{
	private static final long serialVersionUID = 1L;

	public List()
	{
		super();
	}

	public List(int capacity)
	{
		// Checked first, so a negative capacity throws the .NET exception instead of Java's
		// IllegalArgumentException.
		super(checkCapacity(capacity));
	}

	/** A list holding the items of the collection, in order. */
	public List(Iterable<? extends T> collection)
	{
		super();
		if (collection == null)
		{
			throw new ArgumentNullException("collection");
		}
		if (collection instanceof Collection)
		{
			// A Collection is copied in one step; any other Iterable is walked item by item.
			super.addAll((Collection<? extends T>) collection);
		}
		else
		{
			for (T item : collection)
			{
				super.add(item);
			}
		}
	}

	/** A list holding the items of a Java collection; null gives null. */
	public static <T> List<T> fromJava(java.util.Collection<? extends T> collection)
	{
		return collection == null ? null : new List<T>(collection);
	}

	/** The items as a Java list; null gives null. */
	public static <T> java.util.List<T> toJava(List<T> list)
	{
		// Returns this same object, not a copy, so changes through either one show in both.
		return list;
	}

	public boolean isFixedSize()
	{
		return false;
	}

	public boolean isSynchronized()
	{
		return false;
	}

	/** The object to lock on to use the list from several threads. */
	public Object getSyncRoot()
	{
		return this;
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
		// An index equal to the size is out of range here, though insertItem and insertRange allow
		// it.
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
		// The subtraction keeps index + count from overflowing. With size 4, index 2 and count 3,
		// 2 < 3 throws. An index past the size makes the left side negative.
		if (size() - index < count)
		{
			throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		}
	}

	@Override
	public T get_Item(int index)
	{
		checkIndex(index);
		return super.get(index);
	}

	@Override
	public void set_Item(int index, T value)
	{
		checkIndex(index);
		super.set(index, value);
	}

	@Override
	public void addItem(T item)
	{
		super.add(item);
	}

	/** Adds the items of the collection at the end. */
	public void addRange(Iterable<? extends T> collection)
	{
		insertRange(size(), collection);
	}

	/** Inserts the items of the collection at the index. */
	public void insertRange(int index, Iterable<? extends T> collection)
	{
		if (collection == null)
		{
			throw new ArgumentNullException("collection");
		}
		// The index may equal the size, which appends.
		if (index < 0 || index > size())
		{
			throw new ArgumentOutOfRangeException("index", "Index must be within the bounds of the List.");
		}
		// Buffered first, so the collection may be this list itself without a
		// ConcurrentModificationException, and a walk that fails inserts nothing.
		java.util.ArrayList<T> items = new java.util.ArrayList<T>();
		for (T item : collection)
		{
			items.add(item);
		}
		super.addAll(index, items);
	}

	@Override
	public boolean isReadOnly()
	{
		return false;
	}

	@Override
	public boolean containsItem(T item)
	{
		// Compares by equals; a null item is allowed.
		return super.contains(item);
	}

	@Override
	public int indexOfItem(T item)
	{
		return super.indexOf(item);
	}

	@Override
	public void insertItem(int index, T item)
	{
		if (index < 0 || index > size())
		{
			throw new ArgumentOutOfRangeException("index", "Index must be within the bounds of the List.");
		}
		super.add(index, item);
	}

	@Override
	public boolean removeItem(T item)
	{
		// Removes only the first equal item.
		return super.remove(item);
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
		// ArrayList takes an exclusive end. Index 2 with count 3 removes items 2, 3 and 4.
		super.removeRange(index, index + count);
	}

	/** A new list holding count items from the index. */
	public List<T> getRange(int index, int count)
	{
		checkRange(index, count);
		// The sublist is a view, so copying it makes the result independent of this list.
		return new List<T>(super.subList(index, index + count));
	}

	@Override
	public void copyToTArray(T[] array, int arrayIndex)
	{
		copyTo(0, array, arrayIndex, size());
	}

	public void copyTo(T[] array)
	{
		copyTo(0, array, 0, size());
	}

	public void copyTo(T[] array, int arrayIndex)
	{
		copyTo(0, array, arrayIndex, size());
	}

	/** Copies count items from the index into the array from arrayIndex. */
	public void copyTo(int index, T[] array, int arrayIndex, int count)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		checkRange(index, count);
		if (arrayIndex < 0)
		{
			throw new ArgumentOutOfRangeException("arrayIndex", "Non-negative number required.");
		}
		// The subtraction keeps arrayIndex + count from overflowing.
		if (array.length - arrayIndex < count)
		{
			throw new ArgumentException("Destination array was not long enough. Check destIndex and length, and the array's lower bounds.");
		}
		for (int i = 0; i < count; i++)
		{
			array[arrayIndex + i] = super.get(index + i);
		}
	}

	/** Copies the items into a .NET-style array from the index. */
	public void copyTo(Array array, int arrayIndex)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		// An arrayIndex past the length makes the subtraction negative and is rejected.
		if (arrayIndex < 0 || array.getLength() - arrayIndex < size())
		{
			throw new ArgumentException("Destination array was not long enough. Check destIndex and length, and the array's lower bounds.");
		}
		for (int i = 0; i < size(); i++)
		{
			array.setValue(super.get(i), arrayIndex + i);
		}
	}

	/** Whether some item meets the condition. */
	public boolean exists(Predicate<T> match)
	{
		return findIndex(match) != -1;
	}

	/** The first item that meets the condition, or null. */
	public T find(Predicate<T> match)
	{
		int index = findIndex(match);
		return index == -1 ? null : super.get(index);
	}

	/** The index of the first item that meets the condition, or -1. */
	public int findIndex(Predicate<T> match)
	{
		return findIndex(0, size(), match);
	}

	/** The index of the first item from startIndex on that meets the condition, or -1. */
	public int findIndex(int startIndex, Predicate<T> match)
	{
		// A startIndex equal to the size gives count 0, and the result is -1.
		return findIndex(startIndex, size() - startIndex, match);
	}

	/** The index of the first of count items from startIndex that meets the condition, or -1. */
	public int findIndex(int startIndex, int count, Predicate<T> match)
	{
		if (match == null)
		{
			throw new ArgumentNullException("match");
		}
		if (startIndex < 0 || startIndex > size())
		{
			throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
		}
		// Written as startIndex > size - count so that the sum cannot overflow.
		if (count < 0 || startIndex > size() - count)
		{
			throw new ArgumentOutOfRangeException("count", "Count must be positive and count must refer to a location within the string/array/collection.");
		}
		for (int i = startIndex; i < startIndex + count; i++)
		{
			if (match.invoke(super.get(i)))
			{
				return i;
			}
		}
		return -1;
	}

	/** Sorts the items by their natural order (they must be comparable). */
	@SuppressWarnings("unchecked")
	public void sort()
	{
		// Null items sort first. Items that are not Comparable throw ClassCastException. The
		// double cast is needed because naturalOrder is typed to Comparable.
		super.sort((Comparator<? super T>) (Comparator<?>) Comparator.nullsFirst(Comparator.naturalOrder()));
	}

	/** Sorts count items from the index with the comparer. */
	public void sort(int index, int count, Comparator<? super T> comparer)
	{
		checkRange(index, count);
		// Sorting the sublist view reorders only those items, in place in this list.
		java.util.List<T> range = super.subList(index, index + count);
		if (comparer == null)
		{
			@SuppressWarnings("unchecked")
			Comparator<? super T> natural = (Comparator<? super T>) (Comparator<?>) Comparator.nullsFirst(Comparator.naturalOrder());
			range.sort(natural);
		}
		else
		{
			range.sort(comparer);
		}
	}

	/** Searches the sorted list for the item; returns its index, or the bitwise complement of where it would go. */
	public int binarySearch(T item)
	{
		return binarySearch(0, size(), item, null);
	}

	@SuppressWarnings("unchecked")
	public int binarySearch(int index, int count, T item, Comparator<? super T> comparer)
	{
		checkRange(index, count);
		Comparator<? super T> cmp = comparer != null ? comparer
				: (Comparator<? super T>) (Comparator<?>) Comparator.nullsFirst(Comparator.naturalOrder());
		// hi is inclusive. A count of 0 puts hi below lo, so the result is ~index.
		int lo = index;
		int hi = index + count - 1;
		while (lo <= hi)
		{
			// The unsigned shift keeps the midpoint right when lo + hi passes Integer.MAX_VALUE.
			int mid = (lo + hi) >>> 1;
			int c = cmp.compare(super.get(mid), item);
			if (c == 0)
			{
				// Among equal items, any one of them may be found.
				return mid;
			}
			if (c < 0)
			{
				lo = mid + 1;
			}
			else
			{
				hi = mid - 1;
			}
		}
		// The complement of the insertion point, always negative. Searching 4 in [1, 3, 5] ends
		// with lo 2 and returns -3; applying ~ to the result gives the index back.
		return ~lo;
	}

	@Override
	public IGenericEnumerator<T> iterator()
	{
		return new Enumerator();
	}

	private final class Enumerator implements IGenericEnumerator<T>
	{
		/**
		 * ArrayList's own iterator. A change during the walk throws Java's
		 * ConcurrentModificationException, unconverted.
		 */
		private Iterator<T> inner = List.super.iterator();

		@Override
		public boolean hasNext()
		{
			return inner.hasNext();
		}

		@Override
		public T next()
		{
			return inner.next();
		}

		@Override
		public void remove()
		{
			// Removing through the enumerator is allowed.
			inner.remove();
		}

		@Override
		public void reset()
		{
			inner = List.super.iterator();
		}

		@Override
		public void dispose()
		{
			// After dispose, the walk is empty.
			inner = Collections.emptyIterator();
		}
	}
}
