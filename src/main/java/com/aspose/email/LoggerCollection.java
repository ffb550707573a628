/*
 * Stores Logger objects by string key in the dictionary inherited from DictionaryBase, with typed
 * get, put, contains and remove methods that all go through getInnerDictionary.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.DictionaryBase;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.ICollection;

/**
 * Collection of loggers keyed by name.
 */
final class LoggerCollection extends DictionaryBase
{

	public LoggerCollection() {}

	public final Logger getLogger(String key)
    {
        // The stored item is converted to Logger with castAs before it is returned.
        return TypeConverter.castAs ( super.getInnerDictionary().get_Item(key), Logger.class);
    }
    public final void putLogger(String key,Logger value)
    {
		// Uses addItem, so what happens on a key already present is decided by the inner
		// dictionary.
		super.getInnerDictionary().addItem(key, value);
    }

    public final boolean containsLogger(String key)
    {
        return super.getInnerDictionary().contains(key);
    }

    public final void removeLogger(String key)
    {
        super.getInnerDictionary().removeItem(key);
    }

	/**
	 * Keys and values are whatever the inner dictionary reports.
	 */
	@Override
	public ICollection getKeys()
	{
		return super.getInnerDictionary().getKeys();
	}

	@Override
	public ICollection getValues()
	{
		return super.getInnerDictionary().getValues();
	}
}
