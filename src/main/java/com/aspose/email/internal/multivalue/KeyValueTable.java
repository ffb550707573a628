/*
 * Stores keys and values in a LinkedHashMap, which keeps insertion order. Every key goes through
 * fold first, which rejects null and, when case is ignored, lowercases string keys. set_Item
 * overwrites an existing key, while addItem refuses one.
 */
package com.aspose.email.internal.multivalue;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A dictionary of keys and values, optionally ignoring the case of string keys
 * (.NET HybridDictionary(caseInsensitive)).
 */
public class KeyValueTable
{
	private final boolean caseInsensitive;
	private final Map<Object, Object> map = new LinkedHashMap<Object, Object>();

	public KeyValueTable()
	{
		this(false);
	}

	public KeyValueTable(boolean caseInsensitive)
	{
		this.caseInsensitive = caseInsensitive;
	}

	private Object fold(Object key)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		// Locale.ROOT makes the folding independent of the default locale. Keys that are not
		// strings pass through unchanged even when case is ignored.
		return caseInsensitive && key instanceof String ? ((String) key).toLowerCase(Locale.ROOT) : key;
	}

	public Object get_Item(Object key)
	{
		return map.get(fold(key));
	}

	public void set_Item(Object key, Object value)
	{
		map.put(fold(key), value);
	}

	public void addItem(Object key, Object value)
	{
		Object k = fold(key);
		// The check uses the folded key, so with case ignored, adding "Key" after "key" throws.
		if (map.containsKey(k))
		{
			throw new ArgumentException("An item with the same key has already been added.");
		}
		map.put(k, value);
	}

	public boolean contains(Object key)
	{
		return map.containsKey(fold(key));
	}

	public boolean containsKey(Object key)
	{
		return contains(key);
	}

	public void removeItem(Object key)
	{
		map.remove(fold(key));
	}

	public void clear()
	{
		map.clear();
	}

	public int size()
	{
		return map.size();
	}

	public int getCount()
	{
		return map.size();
	}
}
