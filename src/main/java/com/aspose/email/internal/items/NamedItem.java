package com.aspose.email.internal.items;

/**
 * An item that callers tell apart by its name.
 */
public interface NamedItem
{
	/**
	 * Nothing here requires a name to be unique or non-null.
	 */
	String getName();
}
