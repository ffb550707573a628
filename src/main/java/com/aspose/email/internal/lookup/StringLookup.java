package com.aspose.email.internal.lookup;

import com.aspose.email.internal.runtime.NameIndexMap;

/**
 * A switch over strings: the position of a name among the case labels, or -1.
 */
public class StringLookup extends NameIndexMap
{
	/**
	 * The order of the names sets each index: the first name is 0.
	 */
	public StringLookup(String... names)
	{
		super(names);
	}
}
