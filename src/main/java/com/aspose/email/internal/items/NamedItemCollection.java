package com.aspose.email.internal.items;

import com.aspose.email.system.collections.generic.List;

/**
 * A list of named items, in the order they were added; the same name may occur more than once.
 */
public class NamedItemCollection extends List<NamedItem>
{
	/**
	 * Fixed, so the serialized form stays stable when the class changes.
	 */
	private static final long serialVersionUID = 1L;
}
