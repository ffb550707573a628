package com.aspose.email.system.collections;

/** A non-generic collection of key/value pairs; walking it gives {@link DictionaryEntry} items. */
public interface IDictionary extends ICollection<DictionaryEntry>
{
	Object get_Item(Object key);

	void set_Item(Object key, Object value);

	void addItem(Object key, Object value);

	/**
	 * In both implementations, contains and containsKey both test for a key, not a value.
	 */
	boolean contains(Object key);

	boolean containsKey(Object key);

	void removeItem(Object key);

	void clear();

	@SuppressWarnings("rawtypes")
	ICollection getKeys();

	@SuppressWarnings("rawtypes")
	ICollection getValues();

	boolean isReadOnly();

	boolean isFixedSize();
}
