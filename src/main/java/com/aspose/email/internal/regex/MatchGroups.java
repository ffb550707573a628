package com.aspose.email.internal.regex;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The groups of a match, by number or by name (.NET GroupCollection). An unknown group reads as a failed,
 * empty group, as in .NET.
 */
public class MatchGroups implements Iterable<MatchGroup>
{
	private final MatchGroup[] groups;

	MatchGroups(MatchGroup[] groups)
	{
		// The array is kept as given, not copied.
		this.groups = groups;
	}

	public int getCount()
	{
		return groups.length;
	}

	public int size()
	{
		return groups.length;
	}

	public MatchGroup get(int groupNumber)
	{
		if (groupNumber < 0 || groupNumber >= groups.length)
		{
			// This makes a new failed group on each call, named by the number: get(5) on a match
			// with three groups gives "5", an empty value and success false.
			return new MatchGroup(String.valueOf(groupNumber), "", 0, false);
		}
		return groups[groupNumber];
	}

	public MatchGroup getGroup(int groupNumber)
	{
		return get(groupNumber);
	}

	public MatchGroup getItem(int groupNumber)
	{
		return get(groupNumber);
	}

	@Override
	public Iterator<MatchGroup> iterator()
	{
		// Iteration runs in group-number order. Arrays.asList does not support remove, so the
		// iterator cannot remove groups.
		List<MatchGroup> list = Arrays.asList(groups);
		return list.iterator();
	}
}
