package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A list of contacts.
 */
public class MapiContactCollection extends List<MapiContact>
{
	/**
	 * Starts empty; contacts are added through the inherited List methods.
	 */
	public MapiContactCollection()
	{
	}
}
