package com.aspose.email.system.collections.specialized;

import com.aspose.email.system.collections.generic.List;

/** A list of strings (.NET StringCollection). */
public class StringCollection extends List<String>
{
	private static final long serialVersionUID = 1L;

	public StringCollection()
	{
		super();
	}

	/** Adds the strings at the end. */
	public void addRange(String[] value)
	{
		// A null array throws before anything is added. The strings go in array order.
		if (value == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("value");
		}
		for (String item : value)
		{
			addItem(item);
		}
	}
}
