/*
 * Implements every IDictionary member by passing the call to one private Hashtable, created with
 * the object and reached by subclasses through getInnerDictionary(). Lookups, adds, removals, the
 * key and value views and iteration all act on that one table. The count, sync root, synchronized
 * flag and copyTo also come from the table. Only read-only and fixed-size are answered here, both
 * as false.
 */
package com.aspose.email.internal.collections;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IDictionary;
import com.aspose.email.system.collections.IEnumerator;

/**
 * Base of strongly typed dictionaries (.NET DictionaryBase): subclasses keep their entries in
 * getInnerDictionary().
 */
public abstract class DictionaryBase implements IDictionary
{
	private final Hashtable table = new Hashtable();

	protected Hashtable getInnerDictionary()
	{
		// Returns the live table, so entries added here are seen by get_Item, getKeys and
		// iteration of this object.
		return table;
	}

	public int getCount()
	{
		return table.size();
	}

	@Override
	public int size()
	{
		return table.size();
	}

	@Override
	public Object getSyncRoot()
	{
		return table.getSyncRoot();
	}

	@Override
	public boolean isSynchronized()
	{
		return table.isSynchronized();
	}

	@Override
	public void copyTo(Array array, int index)
	{
		table.copyTo(array, index);
	}

	@Override
	public Object get_Item(Object key)
	{
		return table.get_Item(key);
	}

	@Override
	public void set_Item(Object key, Object value)
	{
		table.set_Item(key, value);
	}

	@Override
	public void addItem(Object key, Object value)
	{
		table.addItem(key, value);
	}

	@Override
	public boolean contains(Object key)
	{
		// contains takes a key and passes it to the table's contains, matching the .NET
		// IDictionary.Contains(key) contract.
		return table.contains(key);
	}

	@Override
	public boolean containsKey(Object key)
	{
		return table.containsKey(key);
	}

	@Override
	public void removeItem(Object key)
	{
		table.removeItem(key);
	}

	@Override
	public void clear()
	{
		table.clear();
	}

	@Override
	public ICollection<Object> getKeys()
	{
		return table.getKeys();
	}

	@Override
	public ICollection<Object> getValues()
	{
		return table.getValues();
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

	@Override
	public IEnumerator<DictionaryEntry> iterator()
	{
		return table.iterator();
	}
}
