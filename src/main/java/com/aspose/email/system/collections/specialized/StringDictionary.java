package com.aspose.email.system.collections.specialized;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Locale;

/**
 * A table of strings by string key (.NET StringDictionary): keys are case-insensitive and kept in
 * lower case; reading a missing key gives null, adding a key twice throws an ArgumentException.
 */
public class StringDictionary implements IEnumerable<DictionaryEntry>
{
	/**
	 * Keys are stored lower-cased, so "Key" and "KEY" reach the same entry, and keys read back are
	 * in lower case.
	 */
	private final Hashtable contents = new Hashtable();

	public StringDictionary()
	{
	}

	private static String normalize(String key)
	{
		// Every keyed operation goes through here, so a null key always throws
		// ArgumentNullException.
		if (key == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("key");
		}
		// Locale.ROOT keeps the lower-casing the same whatever the default locale, which could
		// otherwise fold some letters differently.
		return key.toLowerCase(Locale.ROOT);
	}

	public int size()
	{
		return contents.size();
	}

	/** The value of the key, or null when the key is not there. */
	public String get_Item(String key)
	{
		return (String) contents.get_Item(normalize(key));
	}

	/** Sets the value of the key, adding the key when it is not there. */
	public void set_Item(String key, String value)
	{
		contents.set_Item(normalize(key), value);
	}

	/** Adds the key and its value; a key already there throws an ArgumentException. */
	public void add(String key, String value)
	{
		contents.addItem(normalize(key), value);
	}

	public boolean containsKey(String key)
	{
		return contents.containsKey(normalize(key));
	}

	public void remove(String key)
	{
		contents.removeItem(normalize(key));
	}

	public void clear()
	{
		contents.clear();
	}

	public ICollection getKeys()
	{
		return contents.getKeys();
	}

	public ICollection getValues()
	{
		return contents.getValues();
	}

	public boolean isSynchronized()
	{
		return false;
	}

	public Object getSyncRoot()
	{
		return contents.getSyncRoot();
	}

	public void copyTo(Array array, int index)
	{
		contents.copyTo(array, index);
	}

	/** Walks the entries: {@link DictionaryEntry} items with the lower-case keys. */
	@Override
	public IEnumerator iterator()
	{
		return contents.iterator();
	}
}
