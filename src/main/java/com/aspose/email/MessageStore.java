package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;

/**
 * The message store object of a .pst file ([MS-PST] 2.4.3, node 0x21): its display name, record
 * key and the entry ids of its special folders.
 */
public class MessageStore
{
	private final MapiPropertyCollection properties = new MapiPropertyCollection();
	private final MapiMessageStore store;

	MessageStore(MapiMessageStore store)
	{
		this.store = store;
		IGenericEnumerator<StoreRecord> records = store.enumerateRecords();
		while (records.hasNext())
		{
			StoreRecord record = records.next();
			properties.add(record.getTag(), record.getProperty());
		}
	}

	/**
	 * Gets the properties of the store.
	 *
	 * @return the property collection
	 */
	public MapiPropertyCollection getProperties()
	{
		return properties;
	}

	/**
	 * Sets a property of the store, in memory and in the file.
	 */
	void setProperty(MapiProperty property)
	{
		properties.add(property.getTag(), property);
		MapiPropertyCollection changed = new MapiPropertyCollection();
		changed.add(property.getTag(), property);
		store.setRootProperties(changed);
	}

	/**
	 * Gets the display name of the store (PR_DISPLAY_NAME), or an empty string when it has none.
	 *
	 * @return the display name
	 */
	public String getDisplayName()
	{
		MapiProperty property = properties.get_Item(805371935L);
		if (property == null)
		{
			return "";
		}
		String name = property.getString();
		return name == null ? "" : name;
	}

	/**
	 * Gets the record key of the store (PR_RECORD_KEY): the provider id inside every entry id.
	 *
	 * @return the record key, or null
	 */
	public byte[] getRecordKey()
	{
		MapiProperty property = properties.get_Item(267976962L);
		return property == null ? null : property.getData();
	}

	/**
	 * Gets the entry id of the root of the folder tree shown to users (PR_IPM_SUBTREE_ENTRYID).
	 *
	 * @return the entry id, or null when the store has none
	 */
	byte[] getRootEntryId()
	{
		MapiProperty property = properties.get_Item(903872770L);
		return property == null ? null : property.getData();
	}
}
