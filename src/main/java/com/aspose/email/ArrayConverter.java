package com.aspose.email;

import java.util.ArrayList;

/**
 * Views an array of any element type (object or primitive) as an Iterable of its elements,
 * primitives boxed, in index order.
 */
class ArrayConverter
{
	private ArrayConverter()
	{
	}

	static Iterable asIterable(Object array)
	{
		int length = java.lang.reflect.Array.getLength(array);
		ArrayList<Object> items = new ArrayList<Object>(length);
		for (int i = 0; i < length; i++)
		{
			items.add(java.lang.reflect.Array.get(array, i));
		}
		return items;
	}
}
