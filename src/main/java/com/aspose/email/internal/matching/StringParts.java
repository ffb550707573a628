/*
 * Wraps each regex match of a MatchCollection in a StringSegment when it is constructed, in the
 * collection's order. After that the list is only read, by index or by iteration.
 */
package com.aspose.email.internal.matching;

import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.MatchCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All matches of a pattern in a text, in order (see {@link StringSplitter}).
 */
public class StringParts implements Iterable<StringSegment>
{
	private final List<StringSegment> parts = new ArrayList<StringSegment>();

	StringParts(MatchCollection matches)
	{
		for (Match m : matches)
		{
			parts.add(new StringSegment(m));
		}
	}

	public int getCount()
	{
		return parts.size();
	}

	public StringSegment getPart(int index)
	{
		// Negative and past-the-end indexes both throw; when there were no matches, every index
		// throws.
		if (index < 0 || index >= parts.size())
		{
			throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("index", "Index was out of range.");
		}
		return parts.get(index);
	}

	@Override
	public Iterator<StringSegment> iterator()
	{
		return parts.iterator();
	}
}
