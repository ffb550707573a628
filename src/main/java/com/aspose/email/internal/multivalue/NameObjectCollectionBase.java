/*
 * Keeps entries in a list for order and index access, plus a map from lowercased name to the first
 * entry with that name; the first null-named entry is held in its own slot. Name lookups go
 * through find, so when a name occurs more than once, only its first entry is seen by name, while
 * index access and the key listings see all of them. Adding, setting and removing throw when the
 * read-only flag is set; reads ignore the flag.
 */
package com.aspose.email.internal.multivalue;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Entries of a name and a value, kept in insertion order and found by name without regard to case
 * (.NET NameObjectCollectionBase). A name may be null. Walking the collection gives the names.
 */
public abstract class NameObjectCollectionBase implements Iterable<String>
{
	private static final class Entry
	{
		final String key;
		/**
		 * Left non-final so baseSet can change the value in place; the list and the name map share
		 * this object, so both see the change.
		 */
		Object value;

		Entry(String key, Object value)
		{
			this.key = key;
			this.value = value;
		}
	}

	private final List<Entry> entries = new ArrayList<Entry>();
	private final Map<String, Entry> byName = new HashMap<String, Entry>();
	private Entry nullEntry;
	private boolean readOnly;

	protected NameObjectCollectionBase()
	{
	}

	private static String fold(String name)
	{
		return name.toLowerCase(Locale.ROOT);
	}

	private Entry find(String name)
	{
		// A null name uses the null slot, because fold would fail on null.
		return name == null ? nullEntry : byName.get(fold(name));
	}

	public int size()
	{
		return entries.size();
	}

	public int getCount()
	{
		return entries.size();
	}

	protected boolean isReadOnly()
	{
		return readOnly;
	}

	protected void setReadOnly(boolean value)
	{
		readOnly = value;
	}

	private void checkWritable()
	{
		if (readOnly)
		{
			throw new NotSupportedException("Collection is read-only.");
		}
	}

	protected void baseAdd(String name, Object value)
	{
		checkWritable();
		Entry e = new Entry(name, value);
		if (name == null)
		{
			if (nullEntry == null)
			{
				nullEntry = e;
			}
		}
		else if (!byName.containsKey(fold(name)))
		{
			// A later duplicate leaves the map pointing at the earlier entry: after adding "a"
			// then "A", baseGet("A") returns the first value.
			byName.put(fold(name), e);
		}
		entries.add(e);
	}

	protected Object baseGet(String name)
	{
		Entry e = find(name);
		return e == null ? null : e.value;
	}

	protected Object baseGet(int index)
	{
		return entryAt(index).value;
	}

	protected String baseGetKey(int index)
	{
		return entryAt(index).key;
	}

	protected void baseSet(String name, Object value)
	{
		checkWritable();
		Entry e = find(name);
		if (e != null)
		{
			e.value = value;
		}
		else
		{
			// An unknown name is appended through baseAdd, which repeats the writability check.
			baseAdd(name, value);
		}
	}

	protected void baseRemove(String name)
	{
		checkWritable();
		Iterator<Entry> it = entries.iterator();
		while (it.hasNext())
		{
			Entry e = it.next();
			// Every entry that matches without regard to case is removed, not only the one the map
			// points at.
			if (name == null ? e.key == null : e.key != null && fold(e.key).equals(fold(name)))
			{
				it.remove();
			}
		}
		if (name == null)
		{
			nullEntry = null;
		}
		else
		{
			byName.remove(fold(name));
		}
	}

	protected String[] baseGetAllKeys()
	{
		String[] keys = new String[entries.size()];
		for (int i = 0; i < keys.length; i++)
		{
			keys[i] = entries.get(i).key;
		}
		return keys;
	}

	public String[] getAllKeys()
	{
		return baseGetAllKeys();
	}

	/** Copies the names into the array from the index on. */
	public void copyTo(Array array, int index)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		for (int i = 0; i < entries.size(); i++)
		{
			// Name i goes to position index + i, so the array needs room up to index + count - 1.
			array.setValue(entries.get(i).key, index + i);
		}
	}

	@Override
	public Iterator<String> iterator()
	{
		// The names are copied first, so the iterator is a snapshot that later changes to the
		// collection do not affect.
		List<String> keys = new ArrayList<String>();
		for (Entry e : entries)
		{
			keys.add(e.key);
		}
		return keys.iterator();
	}

	private Entry entryAt(int index)
	{
		if (index < 0 || index >= entries.size())
		{
			throw new ArgumentOutOfRangeException("index", "Index was out of range.");
		}
		return entries.get(index);
	}
}
