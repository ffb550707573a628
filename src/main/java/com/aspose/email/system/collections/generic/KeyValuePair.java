/*
 * Holds one key and one value, either of which may be null. Clone returns a new pair with the same
 * two references, and CloneTo writes both fields into an existing target. Two pairs are equal when
 * both keys and both values are equal, with null matching only null.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.system.Struct;

/** A key and its value (a value type). */
public class KeyValuePair<TKey, TValue> extends Struct<KeyValuePair<TKey, TValue>>
{
	private TKey key;
	private TValue value;

	public KeyValuePair()
	{
	}

	public KeyValuePair(TKey key, TValue value)
	{
		this.key = key;
		this.value = value;
	}

	public TKey getKey()
	{
		return key;
	}

	public TValue getValue()
	{
		return value;
	}

	@Override
	public KeyValuePair<TKey, TValue> Clone()
	{
		return new KeyValuePair<TKey, TValue>(key, value);
	}

	@Override
	public void CloneTo(KeyValuePair<TKey, TValue> target)
	{
		// Overwrites both fields of the target, so it ends up holding this pair's key and value.
		target.key = key;
		target.value = value;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof KeyValuePair))
		{
			return false;
		}
		KeyValuePair<?, ?> other = (KeyValuePair<?, ?>) obj;
		return java.util.Objects.equals(key, other.key) && java.util.Objects.equals(value, other.value);
	}

	@Override
	public int hashCode()
	{
		// Null parts hash as 0, so a pair of a null key and a null value hashes to 0.
		return java.util.Objects.hashCode(key) * 31 + java.util.Objects.hashCode(value);
	}

	@Override
	public String toString()
	{
		return "[" + key + ", " + value + "]";
	}
}
