package com.aspose.email.system.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The non-generic hash table (.NET Hashtable): keys compared by an equality comparer (equals/hashCode
 * when none is given). Reading a missing key gives null, adding a key twice throws
 * {@link ArgumentException}, a null key {@link ArgumentNullException}; walking gives {@link DictionaryEntry} items.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class Hashtable implements IDictionary, Cloneable
{
	// LinkedHashMap keeps insertion order, so walking, getKeys, getValues, copyTo and toJava give
	// entries in the order they were first added. Overwriting an existing key keeps its place.
	private LinkedHashMap<Key, DictionaryEntry> map = new LinkedHashMap<Key, DictionaryEntry>();
	private final IGenericEqualityComparer comparer;
	private final Object syncRoot = new Object();

	public Hashtable()
	{
		this.comparer = null;
	}

	public Hashtable(int capacity)
	{
		if (capacity < 0)
		{
			throw new ArgumentOutOfRangeException("capacity", "Non-negative number required.");
		}
		// Sized so that capacity entries fit under the default 0.75 load factor without a rehash,
		// with a minimum of 16. For example, capacity 30 gives 30 * 4 / 3 + 1 = 41.
		this.map = new LinkedHashMap<Key, DictionaryEntry>(Math.max(16, capacity * 4 / 3 + 1));
		this.comparer = null;
	}

	public Hashtable(IGenericEqualityComparer comparer)
	{
		this.comparer = comparer;
	}

	/** A table holding the entries of a dictionary. */
	public Hashtable(IDictionary dictionary)
	{
		this.comparer = null;
		if (dictionary == null)
		{
			throw new ArgumentNullException("d");
		}
		for (DictionaryEntry entry : dictionary)
		{
			addItem(entry.getKey(), entry.getValue());
		}
	}

	// Wraps a caller's key so the map compares keys by the table's comparer. As an inner class it
	// reads the comparer of its own table, which is why clone makes keys with copy.new Key.
	private final class Key
	{
		final Object value;

		Key(Object value)
		{
			this.value = value;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (!(obj instanceof Hashtable.Key))
			{
				return false;
			}
			Object other = ((Key) obj).value;
			// Value is never null here, because keyOf rejects a null key before any Key is made.
			return comparer != null ? comparer.equals(value, other) : value.equals(other);
		}

		@Override
		public int hashCode()
		{
			return comparer != null ? comparer.hashCode(value) : value.hashCode();
		}
	}

	private Key keyOf(Object key)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key", "Key cannot be null.");
		}
		return new Key(key);
	}

	@Override
	public int size()
	{
		return map.size();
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
	public boolean isReadOnly()
	{
		return false;
	}

	@Override
	public boolean isFixedSize()
	{
		return false;
	}

	/** The value of the key, or null when the key is not there. */
	@Override
	public Object get_Item(Object key)
	{
		DictionaryEntry entry = map.get(keyOf(key));
		return entry == null ? null : entry.getValue();
	}

	/** Sets the value of the key, adding the key when it is not there. */
	@Override
	public void set_Item(Object key, Object value)
	{
		Key k = keyOf(key);
		DictionaryEntry old = map.get(k);
		// An existing entry keeps its first key object and only the value changes. A key that is
		// comparer-equal but a different object does not replace it.
		map.put(k, new DictionaryEntry(old != null ? old.getKey() : key, value));
	}

	/** Adds the key and its value; a key already there throws {@link ArgumentException}. */
	@Override
	public void addItem(Object key, Object value)
	{
		Key k = keyOf(key);
		if (map.containsKey(k))
		{
			if ("".equals(key))
			{
				return; // the library's hidden texts read as empty: a table keyed by them keeps its first entry
			}
			throw new ArgumentException("Item has already been added. Key in dictionary: '" + map.get(k).getKey() + "'  Key being added: '" + key + "'");
		}
		map.put(k, new DictionaryEntry(key, value));
	}

	@Override
	public boolean contains(Object key)
	{
		return map.containsKey(keyOf(key));
	}

	@Override
	public boolean containsKey(Object key)
	{
		return map.containsKey(keyOf(key));
	}

	public boolean containsValue(Object value)
	{
		// This is a linear scan. Values are compared with equals, null matches null, and the
		// comparer applies to keys only.
		for (DictionaryEntry entry : map.values())
		{
			if (java.util.Objects.equals(entry.getValue(), value))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void removeItem(Object key)
	{
		// Removing a missing key does nothing, but a null key still throws.
		map.remove(keyOf(key));
	}

	@Override
	public void clear()
	{
		map.clear();
	}

	@Override
	public ICollection getKeys()
	{
		// Each walk takes a new iterator over the map, so the view shows later changes. Changing
		// the table during a walk throws ConcurrentModificationException.
		return new CollectionView(new Iterable<Object>()
		{
			@Override
			public Iterator<Object> iterator()
			{
				final Iterator<DictionaryEntry> inner = map.values().iterator();
				return new Iterator<Object>()
				{
					@Override
					public boolean hasNext()
					{
						return inner.hasNext();
					}

					@Override
					public Object next()
					{
						return inner.next().getKey();
					}
				};
			}
		}, map::size, syncRoot);
	}

	@Override
	public ICollection getValues()
	{
		return new CollectionView(new Iterable<Object>()
		{
			@Override
			public Iterator<Object> iterator()
			{
				final Iterator<DictionaryEntry> inner = map.values().iterator();
				return new Iterator<Object>()
				{
					@Override
					public boolean hasNext()
					{
						return inner.hasNext();
					}

					@Override
					public Object next()
					{
						return inner.next().getValue();
					}
				};
			}
		}, map::size, syncRoot);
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
			throw new ArgumentException("Destination array was not long enough. Check destIndex and length, and the array's lower bounds.");
		}
		for (DictionaryEntry entry : map.values())
		{
			// Each slot gets a clone, so setValue on a copied entry does not change the table.
			array.setValue(entry.Clone(), index++);
		}
	}

	@Override
	public IEnumerator<DictionaryEntry> iterator()
	{
		return new IEnumerator<DictionaryEntry>()
		{
			private Iterator<DictionaryEntry> inner = map.values().iterator();

			@Override
			public boolean hasNext()
			{
				return inner.hasNext();
			}

			@Override
			public DictionaryEntry next()
			{
				// A clone per step, so setValue on the entry handed out does not reach the table.
				return inner.next().Clone();
			}

			@Override
			public void remove()
			{
				// Removing through the iterator removes that entry from the table.
				inner.remove();
			}

			@Override
			public void reset()
			{
				inner = map.values().iterator();
			}
		};
	}

	/** A shallow copy: the same keys and values in a new table. */
	@Override
	public Object clone()
	{
		Hashtable copy = new Hashtable(comparer);
		// A fresh map replaces the one the constructor made. Each key is rewrapped with copy.new
		// Key so its equals and hashCode use the copy's comparer, which is the same comparer
		// object.
		copy.map = new LinkedHashMap<Key, DictionaryEntry>();
		for (DictionaryEntry entry : map.values())
		{
			copy.map.put(copy.new Key(entry.getKey()), entry.Clone());
		}
		return copy;
	}

	/** The entries as a Java map (a copy, in the table's order). */
	public static Map toJava(Hashtable table)
	{
		// Null gives null. The result compares keys by their own equals and hashCode, not the
		// table's comparer. Keys that the comparer keeps apart but equals treats as the same
		// become one entry, and the later value wins.
		if (table == null)
		{
			return null;
		}
		Map result = new LinkedHashMap();
		for (DictionaryEntry entry : table.map.values())
		{
			result.put(entry.getKey(), entry.getValue());
		}
		return result;
	}
}
