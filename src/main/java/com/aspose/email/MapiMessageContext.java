package com.aspose.email;

/**
 * The object that the nodes of an MSG storage tree fill in: a message, attachment, recipient or
 * embedded object, with its properties and named property mapping.
 */
interface MapiMessageContext
{
	MapiPropertyCollection getMyProperties();

	void setProperty(MapiProperty property);

	/**
	 * Sets a property of the given attachment from a tag and a type.
	 */
	void setProperty(MapiAttachment item, long tag, long type);

	/**
	 * Sets a property of the given recipient from a tag and a type.
	 */
	void setProperty(MapiRecipient item, long tag, long type);

	void setProperty(long tag, long type, long value);

	void setNamedPropertyMapping(MapiNamedPropertyMappingStorage storage);

	/**
	 * Gives the handler for a child entry, chosen by the entry name.
	 */
	MapiNode createMapiNode(String name);
}
