/*
 * Collects every match of a regular expression eagerly. The constructor follows nextMatch from the
 * first match until one fails, so the list is complete and fixed once built. All the indexers
 * check bounds through get_Item.
 */
package com.aspose.email.internal.regex;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All successive matches of a regular expression in one input (.NET MatchCollection).
 */
public class MatchCollection implements Iterable<Match>
{
	private final List<Match> matches = new ArrayList<Match>();

	MatchCollection(Match first)
	{
		// The loop stops at the first failed match, so a failed first match leaves the collection
		// empty.
		for (Match m = first; m.isSuccess(); m = m.nextMatch())
		{
			matches.add(m);
		}
	}

	public int getCount()
	{
		return matches.size();
	}

	public int size()
	{
		return matches.size();
	}

	public Match get_Item(int index)
	{
		if (index < 0 || index >= matches.size())
		{
			throw new ArgumentOutOfRangeException("i", "Index was out of range.");
		}
		return matches.get(index);
	}

	public Match get(int index)
	{
		return get_Item(index);
	}

	public Match getItem(int index)
	{
		return get_Item(index);
	}

	@Override
	public Iterator<Match> iterator()
	{
		return matches.iterator();
	}
}
