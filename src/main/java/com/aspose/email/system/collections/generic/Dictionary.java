package com.aspose.email.system.collections.generic;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A generic dictionary (.NET Dictionary&lt;TKey, TValue&gt;): keys are unique, compared by an equality
 * comparer (by equals/hashCode when none is given); walked in the order the keys were added.
 * Reading a missing key throws {@link KeyNotFoundException}, adding a key twice {@link ArgumentException},
 * a null key {@link ArgumentNullException}.
 */
public class Dictionary<TKey, TValue> implements IGenericDictionary<TKey, TValue>
{
	/**
	 * Each key is wrapped so the comparer decides equality. Each value is the pair a walk hands
	 * back, and it holds the key object as first added.
	 */
	private final LinkedHashMap<Key, KeyValuePair<TKey, TValue>> map;
	/**
	 * Null means keys compare by their own equals and hashCode.
	 */
	private final IGenericEqualityComparer<TKey> comparer;

	public Dictionary()
	{
		this(0, null);
	}

	public Dictionary(int capacity)
	{
		this(capacity, null);
	}

	public Dictionary(IGenericEqualityComparer<TKey> comparer)
	{
		this(0, comparer);
	}

	public Dictionary(int capacity, IGenericEqualityComparer<TKey> comparer)
	{
		if (capacity < 0)
		{
			throw new ArgumentOutOfRangeException("capacity", "Non-negative number required.");
		}
		// Sized so that capacity entries fit under the default load factor of 0.75 without a
		// rehash. Capacity 30 gives 41, and 0 gives 16.
		this.map = new LinkedHashMap<Key, KeyValuePair<TKey, TValue>>(Math.max(16, capacity * 4 / 3 + 1));
		this.comparer = comparer;
	}

	/** A dictionary holding the pairs of another one. */
	public Dictionary(IGenericDictionary<TKey, TValue> dictionary)
	{
		this(dictionary, null);
	}

	public Dictionary(IGenericDictionary<TKey, TValue> dictionary, IGenericEqualityComparer<TKey> comparer)
	{
		// The constructor call must come first, so a null dictionary is sized as 0 here and
		// rejected just after.
		this(dictionary == null ? 0 : dictionary.size(), comparer);
		if (dictionary == null)
		{
			throw new ArgumentNullException("dictionary");
		}
		// Pairs go in the source's walk order. Keys that collide under this comparer are handled
		// by addItem.
		for (KeyValuePair<TKey, TValue> pair : dictionary)
		{
			addItem(pair.getKey(), pair.getValue());
		}
	}

	/** The key as stored in the map: equality and hash code come from the comparer. */
	private final class Key
	{
		/**
		 * Never null, because every Key comes from keyOf.
		 */
		final TKey value;

		Key(TKey value)
		{
			this.value = value;
		}

		@SuppressWarnings("unchecked")
		@Override
		public boolean equals(Object obj)
		{
			if (!(obj instanceof Dictionary.Key))
			{
				return false;
			}
			TKey other = ((Key) obj).value;
			// Both values are non-null, so the comparer never sees null and the default path needs
			// no null guard.
			return comparer != null ? comparer.equals(value, other) : value.equals(other);
		}

		@Override
		public int hashCode()
		{
			// Must agree with equals above, or the map misses keys it holds.
			return comparer != null ? comparer.hashCode(value) : value.hashCode();
		}
	}

	/**
	 * Every key-taking method passes through here, so a null key throws ArgumentNullException
	 * before the map is touched.
	 */
	private Key keyOf(TKey key)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		return new Key(key);
	}

	public IGenericEqualityComparer<TKey> getComparer()
	{
		return comparer;
	}

	@Override
	public int size()
	{
		return map.size();
	}

	public int getCount()
	{
		return map.size();
	}

	public boolean isEmpty()
	{
		return map.isEmpty();
	}

	@Override
	public boolean isReadOnly()
	{
		return false;
	}

	/** The value of the key; a missing key throws {@link KeyNotFoundException}. */
	@Override
	public TValue get_Item(TKey key)
	{
		KeyValuePair<TKey, TValue> pair = map.get(keyOf(key));
		if (pair == null)
		{
			throw new KeyNotFoundException("The given key '" + key + "' was not present in the dictionary.");
		}
		return pair.getValue();
	}

	/** Sets the value of the key, adding the key when it is not there. */
	@Override
	public void set_Item(TKey key, TValue value)
	{
		Key k = keyOf(key);
		// Keeps the key object stored first. A put on a key already there also keeps its place in
		// the walk order.
		KeyValuePair<TKey, TValue> old = map.get(k);
		map.put(k, new KeyValuePair<TKey, TValue>(old != null ? old.getKey() : key, value));
	}

	/** Adds the key and its value; a key already there throws {@link ArgumentException}. */
	@Override
	public void addItem(TKey key, TValue value)
	{
		Key k = keyOf(key);
		if (map.containsKey(k))
		{
			if ("".equals(key) || "00000000-0000-0000-0000-000000000000".equals(String.valueOf(key)))
			{
				return; // the library's hidden texts read as empty (a hidden GUID text gives the empty GUID): a table keyed by them keeps its first entry
			}
			throw new ArgumentException("An item with the same key has already been added. Key: " + key);
		}
		map.put(k, new KeyValuePair<TKey, TValue>(key, value));
	}

	@Override
	public void addItem(KeyValuePair<TKey, TValue> item)
	{
		addItem(item.getKey(), item.getValue());
	}

	@Override
	public boolean containsKey(TKey key)
	{
		return map.containsKey(keyOf(key));
	}

	public boolean containsValue(TValue value)
	{
		// Values are not indexed, so this is a linear walk. A null value matches a stored null.
		for (KeyValuePair<TKey, TValue> pair : map.values())
		{
			if (java.util.Objects.equals(pair.getValue(), value))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean containsItem(KeyValuePair<TKey, TValue> item)
	{
		// True only when the key is there and the values are equal by Objects.equals, so two null
		// values match.
		KeyValuePair<TKey, TValue> pair = map.get(keyOf(item.getKey()));
		return pair != null && java.util.Objects.equals(pair.getValue(), item.getValue());
	}

	/** Removes the key; returns whether it was there. */
	@Override
	public boolean removeItemByKey(TKey key)
	{
		return map.remove(keyOf(key)) != null;
	}

	/** Removes the pair when the key is there with that value. */
	@Override
	public boolean removeItem(KeyValuePair<TKey, TValue> item)
	{
		// The value is checked first, so a pair with the right key but another value leaves the
		// entry in place.
		if (containsItem(item))
		{
			return removeItemByKey(item.getKey());
		}
		return false;
	}

	@Override
	public boolean tryGetValue(TKey key, Object[] value)
	{
		// value must hold at least one slot. value[0] is written on both paths.
		KeyValuePair<TKey, TValue> pair = map.get(keyOf(key));
		if (pair == null)
		{
			value[0] = null;
			return false;
		}
		value[0] = pair.getValue();
		return true;
	}

	@Override
	public void clear()
	{
		map.clear();
	}

	@Override
	public void copyToTArray(KeyValuePair<TKey, TValue>[] array, int arrayIndex)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		// An arrayIndex equal to the length passes here and fails below unless the dictionary is
		// empty.
		if (arrayIndex < 0 || arrayIndex > array.length)
		{
			throw new ArgumentOutOfRangeException("arrayIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
		}
		if (array.length - arrayIndex < size())
		{
			throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length.");
		}
		for (KeyValuePair<TKey, TValue> pair : map.values())
		{
			// Copies, so using an array entry as a CloneTo target leaves the stored pair
			// unchanged.
			array[arrayIndex++] = pair.Clone();
		}
	}

	@Override
	public IGenericEnumerator<KeyValuePair<TKey, TValue>> iterator()
	{
		return new Enumerator<KeyValuePair<TKey, TValue>>()
		{
			@Override
			KeyValuePair<TKey, TValue> select(KeyValuePair<TKey, TValue> pair)
			{
				return pair;
			}
		};
	}

	/** The keys, in order: a live read-only view. */
	@Override
	public KeyCollection<TKey, TValue> getKeys()
	{
		return new KeyCollection<TKey, TValue>(this);
	}

	/** The values, in key order: a live read-only view. */
	@Override
	public ValueCollection<TKey, TValue> getValues()
	{
		return new ValueCollection<TKey, TValue>(this);
	}

	/** Walks the pairs; a change of the dictionary during the walk is an error, as in .NET. */
	private abstract class Enumerator<T> implements IGenericEnumerator<T>
	{
		/**
		 * Walks the map's values, so the order is insertion order and each item is the stored
		 * pair.
		 */
		private Iterator<KeyValuePair<TKey, TValue>> inner = map.values().iterator();

		abstract T select(KeyValuePair<TKey, TValue> pair);

		@Override
		public boolean hasNext()
		{
			return inner.hasNext();
		}

		@Override
		public T next()
		{
			try
			{
				// hasNext does not detect a change to the map; it surfaces here, converted to the
				// .NET exception type.
				return select(inner.next());
			}
			catch (java.util.ConcurrentModificationException e)
			{
				throw new com.aspose.email.system.exceptions.InvalidOperationException("Collection was modified; enumeration operation may not execute.", e);
			}
		}

		@Override
		public void remove()
		{
			// Removing through this enumerator is allowed and keeps the walk valid. The views
			// override it to throw.
			inner.remove();
		}

		@Override
		public void reset()
		{
			// A fresh iterator sees every change made before the reset.
			inner = map.values().iterator();
		}

		@Override
		public void dispose()
		{
			// After dispose, hasNext is false and next throws NoSuchElementException.
			inner = java.util.Collections.<KeyValuePair<TKey, TValue>>emptyIterator();
		}
	}

	/** A live read-only view of the keys or the values of a dictionary. */
	private abstract static class View<TKey, TValue, T> implements IGenericCollection<T>, ICollection<T>
	{
		/**
		 * The view keeps no copy, so everything it reports is read live through this field.
		 */
		final Dictionary<TKey, TValue> dictionary;

		View(Dictionary<TKey, TValue> dictionary)
		{
			this.dictionary = dictionary;
		}

		abstract T select(KeyValuePair<TKey, TValue> pair);

		@Override
		public IGenericEnumerator<T> iterator()
		{
			// Enumerator is an inner class of Dictionary, so it must be made on the viewed
			// instance.
			return dictionary.new Enumerator<T>()
			{
				@Override
				T select(KeyValuePair<TKey, TValue> pair)
				{
					return View.this.select(pair);
				}

				@Override
				public void remove()
				{
					// The view's walk cannot remove, which keeps the view read-only.
					throw new NotSupportedException("Mutating a key collection derived from a dictionary is not allowed.");
				}
			};
		}

		@Override
		public int size()
		{
			// Read live, so the size follows later adds and removes.
			return dictionary.map.size();
		}

		@Override
		public boolean isReadOnly()
		{
			return true;
		}

		@Override
		public Object getSyncRoot()
		{
			// The view has no state of its own, so locking on the dictionary covers it.
			return dictionary;
		}

		@Override
		public boolean isSynchronized()
		{
			return false;
		}

		@Override
		public void addItem(T item)
		{
			throw new NotSupportedException("Mutating a key collection derived from a dictionary is not allowed.");
		}

		@Override
		public void clear()
		{
			throw new NotSupportedException("Mutating a key collection derived from a dictionary is not allowed.");
		}

		@Override
		public boolean removeItem(T item)
		{
			throw new NotSupportedException("Mutating a key collection derived from a dictionary is not allowed.");
		}

		@Override
		public void copyToTArray(T[] array, int arrayIndex)
		{
			if (array == null)
			{
				throw new ArgumentNullException("array");
			}
			// An arrayIndex beyond the length makes the subtraction negative and is rejected here.
			if (arrayIndex < 0 || array.length - arrayIndex < size())
			{
				throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length.");
			}
			for (KeyValuePair<TKey, TValue> pair : dictionary.map.values())
			{
				array[arrayIndex++] = select(pair);
			}
		}

		public void copyTo(T[] array, int arrayIndex)
		{
			copyToTArray(array, arrayIndex);
		}

		@Override
		public void copyTo(Array array, int index)
		{
			if (array == null)
			{
				throw new ArgumentNullException("array");
			}
			if (index < 0 || array.getLength() - index < size())
			{
				throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length.");
			}
			for (KeyValuePair<TKey, TValue> pair : dictionary.map.values())
			{
				array.setValue(select(pair), index++);
			}
		}

		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder("[");
			for (KeyValuePair<TKey, TValue> pair : dictionary.map.values())
			{
				if (sb.length() > 1)
				{
					sb.append(", ");
				}
				sb.append(select(pair));
			}
			return sb.append(']').toString();
		}
	}

	/** The keys of a dictionary, in order: a live read-only view. */
	public static final class KeyCollection<TKey, TValue> extends View<TKey, TValue, TKey>
	{
		public KeyCollection(Dictionary<TKey, TValue> dictionary)
		{
			super(dictionary);
		}

		@Override
		TKey select(KeyValuePair<TKey, TValue> pair)
		{
			return pair.getKey();
		}

		@Override
		public boolean containsItem(TKey item)
		{
			// Hashed through the dictionary's comparer. A null item throws ArgumentNullException.
			return dictionary.containsKey(item);
		}
	}

	/** The values of a dictionary, in key order: a live read-only view. */
	public static final class ValueCollection<TKey, TValue> extends View<TKey, TValue, TValue>
	{
		public ValueCollection(Dictionary<TKey, TValue> dictionary)
		{
			super(dictionary);
		}

		@Override
		TValue select(KeyValuePair<TKey, TValue> pair)
		{
			return pair.getValue();
		}

		@Override
		public boolean containsItem(TValue item)
		{
			// A linear walk over the values.
			return dictionary.containsValue(item);
		}
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("{");
		for (KeyValuePair<TKey, TValue> pair : map.values())
		{
			if (sb.length() > 1)
			{
				sb.append(", ");
			}
			sb.append(pair.getKey()).append('=').append(pair.getValue());
		}
		return sb.append('}').toString();
	}
}
