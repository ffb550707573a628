/*
 * Keeps key/value pairs in a TreeMap, ordered by the keys' natural order or by the comparer given.
 * Each key argument goes through check before the map is touched, so a null key is rejected the
 * same way in every method. Lookups test containsKey before get or remove, because a stored null
 * value makes get's null result ambiguous. Pairs handed out by the iterator and copyToTArray are
 * new objects, and getKeys and getValues return List copies.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Key/value pairs kept sorted by key in a tree (.NET SortedDictionary&lt;TKey, TValue&gt;). Reading a
 * missing key throws {@link KeyNotFoundException}, adding a key twice {@link ArgumentException}.
 */
public class SortedDictionary<TKey, TValue> implements IGenericDictionary<TKey, TValue>
{
	/**
	 * Keys are matched by the tree's ordering: two keys that compare as 0 count as the same key,
	 * whatever equals says.
	 */
	private final TreeMap<TKey, TValue> map;

	public SortedDictionary()
	{
		this.map = new TreeMap<TKey, TValue>();
	}

	public SortedDictionary(Comparator<? super TKey> comparer)
	{
		this.map = new TreeMap<TKey, TValue>(comparer);
	}

	/**
	 * Without this, the natural-order tree would throw NullPointerException instead. Returning the
	 * key lets a call site test and use it in one expression.
	 */
	private TKey check(TKey key)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		return key;
	}

	@Override
	public int size()
	{
		return map.size();
	}

	@Override
	public boolean isReadOnly()
	{
		return false;
	}

	@Override
	public TValue get_Item(TKey key)
	{
		if (!map.containsKey(check(key)))
		{
			throw new KeyNotFoundException("The given key '" + key + "' was not present in the dictionary.");
		}
		return map.get(key);
	}

	@Override
	public void set_Item(TKey key, TValue value)
	{
		// Unlike addItem, an existing key simply has its value replaced and no error is raised.
		map.put(check(key), value);
	}

	@Override
	public void addItem(TKey key, TValue value)
	{
		if (map.containsKey(check(key)))
		{
			throw new ArgumentException("An item with the same key has already been added. Key: " + key);
		}
		map.put(key, value);
	}

	@Override
	public void addItem(KeyValuePair<TKey, TValue> item)
	{
		addItem(item.getKey(), item.getValue());
	}

	@Override
	public boolean containsKey(TKey key)
	{
		return map.containsKey(check(key));
	}

	public boolean containsValue(TValue value)
	{
		// Walks every entry, so the cost grows with the size.
		return map.containsValue(value);
	}

	@Override
	public boolean containsItem(KeyValuePair<TKey, TValue> item)
	{
		// A pair whose value is null matches only a key that is present and stores null.
		return map.containsKey(check(item.getKey())) && java.util.Objects.equals(map.get(item.getKey()), item.getValue());
	}

	@Override
	public boolean removeItemByKey(TKey key)
	{
		if (!map.containsKey(check(key)))
		{
			return false;
		}
		// The earlier containsKey decides the result, since remove returns null for a stored null
		// value.
		map.remove(key);
		return true;
	}

	@Override
	public boolean removeItem(KeyValuePair<TKey, TValue> item)
	{
		// Short-circuits, so nothing is removed unless both the key and the value match.
		return containsItem(item) && removeItemByKey(item.getKey());
	}

	@Override
	public boolean tryGetValue(TKey key, Object[] value)
	{
		// The caller must pass an array with at least one slot; slot 0 receives the result.
		if (map.containsKey(check(key)))
		{
			value[0] = map.get(key);
			return true;
		}
		value[0] = null;
		return false;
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
		// For example, with 3 pairs, a length-5 array and arrayIndex 3, only 2 slots remain, so
		// this throws. Pairs are copied in ascending key order.
		if (arrayIndex < 0 || array.length - arrayIndex < map.size())
		{
			throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length.");
		}
		for (Map.Entry<TKey, TValue> entry : map.entrySet())
		{
			array[arrayIndex++] = new KeyValuePair<TKey, TValue>(entry.getKey(), entry.getValue());
		}
	}

	@Override
	public IGenericEnumerator<KeyValuePair<TKey, TValue>> iterator()
	{
		return new IGenericEnumerator<KeyValuePair<TKey, TValue>>()
		{
			private Iterator<Map.Entry<TKey, TValue>> inner = map.entrySet().iterator();

			@Override
			public boolean hasNext()
			{
				return inner.hasNext();
			}

			@Override
			public KeyValuePair<TKey, TValue> next()
			{
				Map.Entry<TKey, TValue> entry = inner.next();
				// Setting fields on the returned pair does not reach the map.
				return new KeyValuePair<TKey, TValue>(entry.getKey(), entry.getValue());
			}

			@Override
			public void remove()
			{
				// Removes the last entry returned from the dictionary itself.
				inner.remove();
			}

			@Override
			public void reset()
			{
				// Starts again from the smallest key.
				inner = map.entrySet().iterator();
			}

			@Override
			public void dispose()
			{
				inner = java.util.Collections.emptyIterator();
			}
		};
	}

	/** The keys in order (a copy). */
	@Override
	public IGenericCollection<TKey> getKeys()
	{
		// A snapshot: later changes to the dictionary do not show in it, and changing it does not
		// change the dictionary.
		return new List<TKey>(map.keySet());
	}

	/** The values in key order (a copy). */
	@Override
	public IGenericCollection<TValue> getValues()
	{
		return new List<TValue>(map.values());
	}
}
