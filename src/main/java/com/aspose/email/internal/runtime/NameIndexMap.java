package com.aspose.email.internal.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each of a fixed list of names to its position in the list, for switch statements over strings
 * (the case labels in order); a name not in the list, or null, gives -1. Matching is exact.
 */
public class NameIndexMap
{
	private final Map<String, Integer> indices = new HashMap<String, Integer>();

	public NameIndexMap(String... names)
	{
		for (int i = 0; i < names.length; i++)
		{
			// A duplicate name keeps its first position; null entries are skipped but still take
			// up a position.
			if (names[i] != null && !indices.containsKey(names[i]))
				indices.put(names[i], Integer.valueOf(i));
		}
	}

	public int indexOf(String name)
	{
		// A null name gives -1 rather than a map lookup.
		if (name == null)
			return -1;
		Integer index = indices.get(name);
		return index == null ? -1 : index.intValue();
	}

	public int getIndex(String name)
	{
		return indexOf(name);
	}

	public int lookup(String name)
	{
		return indexOf(name);
	}
}
