package com.aspose.email.system.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Non-generic key/value pairs kept sorted by key (.NET SortedList), reachable by index too. Keys
 * are ordered by the comparer (their natural order when none is given); reading a missing key gives
 * null, adding a key twice throws {@link ArgumentException}; walking gives {@link DictionaryEntry} items.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class SortedList implements IDictionary
{
	// All storage and ordering live in the generic SortedList. This class only adapts its members
	// to the non-generic IDictionary.
	private final com.aspose.email.system.collections.generic.SortedList<Object, Object> list;
	private final Object syncRoot = new Object();

	public SortedList()
	{
		// The cast picks the Comparator constructor for null, and no comparer means keys use their
		// natural order.
		this.list = new com.aspose.email.system.collections.generic.SortedList<Object, Object>((Comparator) null);
	}

	public SortedList(Comparator comparer)
	{
		this.list = new com.aspose.email.system.collections.generic.SortedList<Object, Object>(comparer);
	}

	@Override
	public int size()
	{
		return list.size();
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
		// Slot 0 starts as null, so the result is null unless tryGetValue writes it. A missing key
		// and a key holding null both read as null.
		Object[] value = new Object[1];
		list.tryGetValue(key, value);
		return value[0];
	}

	@Override
	public void set_Item(Object key, Object value)
	{
		list.set_Item(key, value);
	}

	@Override
	public void addItem(Object key, Object value)
	{
		list.addItem(key, value);
	}

	@Override
	public boolean contains(Object key)
	{
		return list.containsKey(key);
	}

	@Override
	public boolean containsKey(Object key)
	{
		return list.containsKey(key);
	}

	public boolean containsValue(Object value)
	{
		return list.containsValue(value);
	}

	public int indexOfKey(Object key)
	{
		return list.indexOfKey(key);
	}

	public int indexOfValue(Object value)
	{
		return list.indexOfValue(value);
	}

	/** The key at the index, in key order. */
	public Object getKey(int index)
	{
		return list.getKey(index);
	}

	/** The value at the index, in key order. */
	public Object getByIndex(int index)
	{
		return list.getByIndex(index);
	}

	public void removeAt(int index)
	{
		list.removeAt(index);
	}

	@Override
	public void removeItem(Object key)
	{
		list.removeItemByKey(key);
	}

	@Override
	public void clear()
	{
		list.clear();
	}

	@Override
	public ICollection getKeys()
	{
		// Size is asked on every call, and the keys come in key order.
		return new CollectionView(list.getKeys(), list::size, syncRoot);
	}

	@Override
	public ICollection getValues()
	{
		return new CollectionView(list.getValues(), list::size, syncRoot);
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
		// Entries are written in key order. Each is a new DictionaryEntry, so changing its value
		// does not change the list.
		for (KeyValuePair<Object, Object> pair : list)
		{
			array.setValue(new DictionaryEntry(pair.getKey(), pair.getValue()), index++);
		}
	}

	@Override
	public IEnumerator<DictionaryEntry> iterator()
	{
		return new IEnumerator<DictionaryEntry>()
		{
			private Iterator<KeyValuePair<Object, Object>> inner = list.iterator();

			@Override
			public boolean hasNext()
			{
				return inner.hasNext();
			}

			@Override
			public DictionaryEntry next()
			{
				KeyValuePair<Object, Object> pair = inner.next();
				// A new entry per step, so setValue on it does not reach the list.
				return new DictionaryEntry(pair.getKey(), pair.getValue());
			}

			@Override
			public void remove()
			{
				// Removal goes through the generic list's iterator, so it removes that pair from
				// the list.
				inner.remove();
			}

			@Override
			public void reset()
			{
				inner = list.iterator();
			}
		};
	}
}
