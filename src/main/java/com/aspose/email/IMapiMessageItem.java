package com.aspose.email;

/**
 * A MAPI item (message, contact, task, calendar item, note, journal entry, distribution list):
 * its message class, subject and body.
 */
public interface IMapiMessageItem
{
	String getMessageClass();

	String getSubject();

	void setSubject(String value);

	String getBody();

	void setBody(String value);

	/**
	 * Sets the storage through which the item's named properties are mapped.
	 */
	void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value);
}
