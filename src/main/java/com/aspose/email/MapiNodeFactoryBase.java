package com.aspose.email;

/**
 * Creates the node that handles an MSG storage entry, by the entry's name.
 */
interface MapiNodeFactoryBase
{
	/**
	 * The handler is chosen from the entry name alone.
	 */
	MapiNode createMapiNode(String name);
}
