package com.aspose.email;

abstract class AbstractItemFactory
{
	/**
	 * Implementations build the Header named by name for the given item and base path.
	 */
	public abstract Header createItem(String name, Context item, String baseImplPath);

}
