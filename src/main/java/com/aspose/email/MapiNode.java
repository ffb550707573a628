package com.aspose.email;

/**
 * A handler for one entry of an MSG storage tree: it reads the entry (a stream or a storage) into
 * the properties of its owner.
 */
interface MapiNode
{
	void writeProperty(MapiMessageContext context, PropertyEntry entry, MappingContext storage);

	long getPropertyId();

	/**
	 * Gives a new handler of the same kind for another entry.
	 */
	MapiNode newInstance();
}
