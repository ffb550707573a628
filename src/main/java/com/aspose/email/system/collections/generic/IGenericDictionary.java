package com.aspose.email.system.collections.generic;

/** A generic collection of key/value pairs with unique keys. */
public interface IGenericDictionary<TKey, TValue> extends IGenericCollection<KeyValuePair<TKey, TValue>>
{
	/**
	 * A missing key throws rather than giving null.
	 */
	TValue get_Item(TKey key);

	void set_Item(TKey key, TValue value);

	/**
	 * A key already present throws; set_Item replaces instead.
	 */
	void addItem(TKey key, TValue value);

	boolean containsKey(TKey key);

	boolean removeItemByKey(TKey key);

	/**
	 * Gets the value of the key into value[0].
	 * @return whether the key was found; when not, value[0] is set to null
	 */
	boolean tryGetValue(TKey key, Object[] value);

	IGenericCollection<TKey> getKeys();

	IGenericCollection<TValue> getValues();
}
