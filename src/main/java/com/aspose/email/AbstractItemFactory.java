package com.aspose.email;

abstract class AbstractItemFactory
{
	/**
	 * Implementations build the Header named by name from the given context and value.
	 */
	public abstract Header createItem(String name, Context context, String value);

}
