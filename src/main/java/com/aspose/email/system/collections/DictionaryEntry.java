/*
 * Holds one key with its value and compares by content: two entries are equal when their keys and
 * their values are equal, nulls included.
 */
package com.aspose.email.system.collections;

import com.aspose.email.system.Struct;

/** A key and its value, as the non-generic dictionaries give them when walked. */
public class DictionaryEntry extends Struct<DictionaryEntry>
{
	private Object key;
	private Object value;

	public DictionaryEntry()
	{
	}

	public DictionaryEntry(Object key, Object value)
	{
		this.key = key;
		this.value = value;
	}

	public Object getKey()
	{
		return key;
	}

	public Object getValue()
	{
		return value;
	}

	public void setValue(Object value)
	{
		this.value = value;
	}

	@Override
	public DictionaryEntry Clone()
	{
		// A new entry sharing the same key and value objects; Hashtable hands out such clones, so
		// setValue on a walked entry leaves the table unchanged.
		return new DictionaryEntry(key, value);
	}

	@Override
	public void CloneTo(DictionaryEntry target)
	{
		target.key = key;
		target.value = value;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof DictionaryEntry))
		{
			return false;
		}
		DictionaryEntry other = (DictionaryEntry) obj;
		return java.util.Objects.equals(key, other.key) && java.util.Objects.equals(value, other.value);
	}

	@Override
	public int hashCode()
	{
		// Null parts count as 0; key hash 2 and value hash 5 give 2 * 31 + 5 = 67.
		return java.util.Objects.hashCode(key) * 31 + java.util.Objects.hashCode(value);
	}

	@Override
	public String toString()
	{
		return "[" + key + ", " + value + "]";
	}
}
