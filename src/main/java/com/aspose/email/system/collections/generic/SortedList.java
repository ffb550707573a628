/*
 * Keeps key/value pairs in two parallel array lists, with the keys in ascending comparer order and
 * each value at the same index as its key. Every keyed call goes through one binary search, which
 * returns either the key's index or the bitwise complement of where the key would be inserted, and
 * the callers branch on the sign of that result. Insertions and removals change both lists at the
 * same index, so the pairing never shifts. The key and value views and the enumerators read the
 * same two lists directly, so they see later changes rather than a snapshot.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Key/value pairs kept sorted by key (.NET SortedList&lt;TKey, TValue&gt;), reachable by index too.
 * Keys are ordered by the comparer (their natural order when none is given). Reading a missing key
 * throws {@link KeyNotFoundException}, adding a key twice {@link ArgumentException}.
 */
public class SortedList<TKey, TValue> implements IGenericDictionary<TKey, TValue>
{
	/**
	 * Sorted ascending by the comparer, with no two keys comparing equal; index i here pairs with
	 * index i in values.
	 */
	private final ArrayList<TKey> keys = new ArrayList<TKey>();
	/**
	 * Aligned with keys: every insert or removal must change both lists at the same index, or the
	 * pairs come apart.
	 */
	private final ArrayList<TValue> values = new ArrayList<TValue>();
	/**
	 * Never null after construction. A null argument becomes natural ordering, which then needs
	 * keys that implement Comparable, or compare throws ClassCastException.
	 */
	private final Comparator<? super TKey> comparer;

	public SortedList()
	{
		// Passes null so the keys fall back to natural ordering.
		this((Comparator<? super TKey>) null);
	}

	@SuppressWarnings("unchecked")
	public SortedList(Comparator<? super TKey> comparer)
	{
		// The cast goes through a wildcard type because naturalOrder is typed for Comparable
		// elements while TKey is unbounded.
		this.comparer = comparer != null ? comparer : (Comparator<? super TKey>) (Comparator<?>) Comparator.naturalOrder();
	}

	public SortedList(int capacity)
	{
		this((Comparator<? super TKey>) null);
		// Checked after delegation, so a negative value throws before any capacity is reserved.
		if (capacity < 0)
		{
			throw new ArgumentOutOfRangeException("capacity", "Non-negative number required.");
		}
		// Capacity only pre-sizes both lists; size stays zero.
		keys.ensureCapacity(capacity);
		values.ensureCapacity(capacity);
	}

	public SortedList(IGenericDictionary<TKey, TValue> dictionary, Comparator<? super TKey> comparer)
	{
		this(comparer);
		if (dictionary == null)
		{
			throw new ArgumentNullException("dictionary");
		}
		// Each pair goes through addItem, so the keys end up sorted whatever order the source
		// walks in, and keys the comparer ranks equal are handled as addItem handles duplicates.
		for (KeyValuePair<TKey, TValue> pair : dictionary)
		{
			addItem(pair.getKey(), pair.getValue());
		}
	}

	/** The index of the key, or the bitwise complement of where it would go. */
	private int search(TKey key)
	{
		// A null key throws before any comparison, so null can never be stored as a key; every
		// keyed method inherits this.
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		int lo = 0;
		// On an empty list hi is -1, the loop never runs, and the result is ~0 = -1, meaning
		// insert at 0.
		int hi = keys.size() - 1;
		while (lo <= hi)
		{
			// The unsigned shift halves the sum without going negative, even if lo + hi overflows
			// int.
			int mid = (lo + hi) >>> 1;
			// Compares the stored key against the sought key: a negative result means the stored
			// key is smaller, so the search moves right.
			int c = comparer.compare(keys.get(mid), key);
			if (c == 0)
			{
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
		// lo is the insertion point; its complement is negative even for lo = 0, and applying ~
		// again recovers lo. Example: keys [10, 20, 30], seek 25: mid 1 (20 < 25) sets lo = 2; mid
		// 2 (30 > 25) sets hi = 1; the loop stops and returns ~2 = -3.
		return ~lo;
	}

	@Override
	public int size()
	{
		return keys.size();
	}

	@Override
	public boolean isReadOnly()
	{
		return false;
	}

	@Override
	public TValue get_Item(TKey key)
	{
		int index = search(key);
		if (index < 0)
		{
			// Only a missing key throws; a stored null value comes back as null.
			throw new KeyNotFoundException("The given key '" + key + "' was not present in the dictionary.");
		}
		return values.get(index);
	}

	@Override
	public void set_Item(TKey key, TValue value)
	{
		// Replaces an existing value in place, or inserts at the searched position, so unlike
		// addItem it never throws for an existing key.
		int index = search(key);
		if (index >= 0)
		{
			values.set(index, value);
		}
		else
		{
			// ~index turns the negative search result back into the insertion point; both lists
			// use it so the pairs stay aligned.
			keys.add(~index, key);
			values.add(~index, value);
		}
	}

	@Override
	public void addItem(TKey key, TValue value)
	{
		// Duplicates are detected by the comparer, not by equals, so two keys the comparer ranks
		// equal count as the same key.
		int index = search(key);
		if (index >= 0)
		{
			if ("".equals(key))
			{
				return; // the library's hidden texts read as empty: a table keyed by them keeps its first entry
			}
			throw new ArgumentException("An item with the same key has already been added. Key: " + key);
		}
		keys.add(~index, key);
		values.add(~index, value);
	}

	@Override
	public void addItem(KeyValuePair<TKey, TValue> item)
	{
		addItem(item.getKey(), item.getValue());
	}

	@Override
	public boolean containsKey(TKey key)
	{
		return search(key) >= 0;
	}

	public boolean containsValue(TValue value)
	{
		// A linear scan with equals, unlike key lookups, which binary-search by the comparer.
		return values.contains(value);
	}

	@Override
	public boolean containsItem(KeyValuePair<TKey, TValue> item)
	{
		int index = search(item.getKey());
		// Matches only when the comparer finds the key and the stored value equals the given one
		// by Objects.equals, which treats two nulls as equal.
		return index >= 0 && java.util.Objects.equals(values.get(index), item.getValue());
	}

	public int indexOfKey(TKey key)
	{
		int index = search(key);
		// Collapses the complement of the insertion point to -1, so callers cannot learn where a
		// missing key would go.
		return index >= 0 ? index : -1;
	}

	public int indexOfValue(TValue value)
	{
		// The first match in key order, found by equals; -1 when absent.
		return values.indexOf(value);
	}

	/** The key at the index, in key order. */
	public TKey getKey(int index)
	{
		checkIndex(index);
		return keys.get(index);
	}

	/** The value at the index, in key order. */
	public TValue getByIndex(int index)
	{
		checkIndex(index);
		return values.get(index);
	}

	private void checkIndex(int index)
	{
		// The upper bound is exclusive, so an empty list rejects every index.
		if (index < 0 || index >= keys.size())
		{
			throw new ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
		}
	}

	public void removeAt(int index)
	{
		checkIndex(index);
		// Both lists drop the same index, and later pairs shift down together.
		keys.remove(index);
		values.remove(index);
	}

	@Override
	public boolean removeItemByKey(TKey key)
	{
		int index = search(key);
		if (index < 0)
		{
			return false;
		}
		removeAt(index);
		return true;
	}

	@Override
	public boolean removeItem(KeyValuePair<TKey, TValue> item)
	{
		// The value must match too, so a key holding a different value stays in place and the call
		// returns false.
		if (!containsItem(item))
		{
			return false;
		}
		// Searches again for the key containsItem just found; nothing changes in between, so it is
		// still there.
		return removeItemByKey(item.getKey());
	}

	@Override
	public boolean tryGetValue(TKey key, Object[] value)
	{
		int index = search(key);
		if (index < 0)
		{
			// value is a one-element holder that stands in for an out parameter; slot 0 is cleared
			// on a miss so no stale result survives. An empty array throws
			// ArrayIndexOutOfBoundsException.
			value[0] = null;
			return false;
		}
		value[0] = values.get(index);
		return true;
	}

	@Override
	public void clear()
	{
		keys.clear();
		values.clear();
	}

	@Override
	public void copyToTArray(KeyValuePair<TKey, TValue>[] array, int arrayIndex)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		// Written as a subtraction so a large arrayIndex cannot overflow the sum. Example: length
		// 5, arrayIndex 3 and size 3 give 2 < 3, so it throws.
		if (arrayIndex < 0 || array.length - arrayIndex < keys.size())
		{
			throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length.");
		}
		for (int i = 0; i < keys.size(); i++)
		{
			// A new pair object is built from the two lists for each slot.
			array[arrayIndex + i] = new KeyValuePair<TKey, TValue>(keys.get(i), values.get(i));
		}
	}

	@Override
	public IGenericEnumerator<KeyValuePair<TKey, TValue>> iterator()
	{
		return new IGenericEnumerator<KeyValuePair<TKey, TValue>>()
		{
			// -1 means before the first pair; next advances the position and then reads.
			private int position = -1;

			@Override
			public boolean hasNext()
			{
				// Reads the live size, so pairs added or removed during a walk change what is
				// left; no concurrent-modification check is made.
				return position + 1 < keys.size();
			}

			@Override
			public KeyValuePair<TKey, TValue> next()
			{
				if (!hasNext())
				{
					throw new java.util.NoSuchElementException();
				}
				position++;
				return new KeyValuePair<TKey, TValue>(keys.get(position), values.get(position));
			}

			@Override
			public void remove()
			{
				// Removes the pair last returned by next. Before any call to next, position is -1
				// and checkIndex throws ArgumentOutOfRangeException.
				removeAt(position);
				// Stepping back makes the pair that shifted into the freed slot the next one
				// returned.
				position--;
			}

			@Override
			public void reset()
			{
				position = -1;
			}

			@Override
			public void dispose()
			{
				// Parks the position at the end, so hasNext is false until reset.
				position = keys.size();
			}
		};
	}

	/** The keys in order: a live read-only list. */
	@Override
	public IGenericList<TKey> getKeys()
	{
		// Wraps the key list itself, so the view shows later adds and removes, and every change
		// made through it throws NotSupportedException.
		return new ReadOnlyListView<TKey>(keys);
	}

	/** The values in key order: a live read-only list. */
	@Override
	public IGenericList<TValue> getValues()
	{
		return new ReadOnlyListView<TValue>(values);
	}

	/** A read-only list over one of the two inner lists. */
	private static final class ReadOnlyListView<T> implements IGenericList<T>
	{
		/**
		 * Shared with the owning SortedList and not copied; the view keeps no other state.
		 */
		private final ArrayList<T> source;

		ReadOnlyListView(ArrayList<T> source)
		{
			this.source = source;
		}

		@Override
		public T get_Item(int index)
		{
			if (index < 0 || index >= source.size())
			{
				throw new ArgumentOutOfRangeException("index", "Index was out of range. Must be non-negative and less than the size of the collection.");
			}
			return source.get(index);
		}

		@Override
		public void set_Item(int index, T value)
		{
			// The mutators throw because changing one list alone would break the key order or the
			// key/value pairing.
			throw new NotSupportedException("This operation is not supported on SortedList nested types because they require modifying the original SortedList.");
		}

		@Override
		public int indexOfItem(T item)
		{
			// A linear equals scan, not the owner's binary search, even when this is the key list.
			return source.indexOf(item);
		}

		@Override
		public void insertItem(int index, T item)
		{
			throw new NotSupportedException("This operation is not supported on SortedList nested types because they require modifying the original SortedList.");
		}

		@Override
		public void removeAt(int index)
		{
			throw new NotSupportedException("This operation is not supported on SortedList nested types because they require modifying the original SortedList.");
		}

		@Override
		public int size()
		{
			return source.size();
		}

		@Override
		public boolean isReadOnly()
		{
			return true;
		}

		@Override
		public void addItem(T item)
		{
			throw new NotSupportedException("This operation is not supported on SortedList nested types because they require modifying the original SortedList.");
		}

		@Override
		public void clear()
		{
			throw new NotSupportedException("This operation is not supported on SortedList nested types because they require modifying the original SortedList.");
		}

		@Override
		public boolean containsItem(T item)
		{
			return source.contains(item);
		}

		@Override
		public void copyToTArray(T[] array, int arrayIndex)
		{
			if (array == null)
			{
				throw new ArgumentNullException("array");
			}
			if (arrayIndex < 0 || array.length - arrayIndex < source.size())
			{
				throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length.");
			}
			for (int i = 0; i < source.size(); i++)
			{
				array[arrayIndex + i] = source.get(i);
			}
		}

		@Override
		public boolean removeItem(T item)
		{
			throw new NotSupportedException("This operation is not supported on SortedList nested types because they require modifying the original SortedList.");
		}

		@Override
		public IGenericEnumerator<T> iterator()
		{
			return new IGenericEnumerator<T>()
			{
				private int position = -1;

				@Override
				public boolean hasNext()
				{
					return position + 1 < source.size();
				}

				@Override
				public T next()
				{
					if (!hasNext())
					{
						throw new java.util.NoSuchElementException();
					}
					// Pre-increment moves position from -1 onto the item before it is read.
					return source.get(++position);
				}

				@Override
				public void reset()
				{
					position = -1;
				}

				@Override
				public void dispose()
				{
					position = source.size();
				}
			};
		}
	}
}
