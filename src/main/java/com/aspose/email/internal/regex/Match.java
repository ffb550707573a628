package com.aspose.email.internal.regex;

import java.util.regex.Matcher;

/**
 * The result of one regular expression match (.NET Match): group 0 is the whole match; nextMatch()
 * continues the search after it. A failed match has success false and empty value.
 */
public class Match extends MatchGroup implements MatchResult, TextMatch
{
	private final StringSplitter regex;
	private final String input;
	private final MatchGroups groups;
	private final int nextStart;

	Match(StringSplitter regex, String input, Matcher m)
	{
		// The Match is itself group 0. list[0] repeats it so getGroups().get(0) works too.
		super("0", m.group(), m.start(), true);
		this.regex = regex;
		this.input = input;
		int count = m.groupCount();
		MatchGroup[] list = new MatchGroup[count + 1];
		list[0] = new MatchGroup("0", m.group(), m.start(), true);
		String[] names = regex.groupNames();
		for (int i = 1; i <= count; i++)
		{
			// groupNames is indexed by group number. An unnamed group takes its number as its
			// name, such as "2".
			String name = names[i] != null ? names[i] : String.valueOf(i);
			// A group that took no part has start -1 and reads as empty, at index 0, failed.
			boolean ok = m.start(i) >= 0;
			list[i] = new MatchGroup(name, ok ? m.group(i) : "", ok ? m.start(i) : 0, ok);
		}
		this.groups = new MatchGroups(list);
		// an empty match moves the next search one char on, as .NET does
		this.nextStart = m.end() == m.start() ? m.end() + 1 : m.end();
	}

	private Match(StringSplitter regex, String input)
	{
		super("0", "", 0, false);
		this.regex = regex;
		this.input = input;
		this.groups = new MatchGroups(new MatchGroup[] {new MatchGroup("0", "", 0, false)});
		// -1 marks that there is no further search; nextMatch checks success before using it.
		this.nextStart = -1;
	}

	static Match empty(StringSplitter regex, String input)
	{
		return new Match(regex, input);
	}

	@Override
	public MatchGroups getGroups()
	{
		return groups;
	}

	@Override
	public Match nextMatch()
	{
		// After an empty match at the end, nextStart is input.length() + 1. For "ab" that is 3 >
		// 2, which ends the search.
		if (!isSuccess() || nextStart > input.length())
		{
			return empty(regex, input);
		}
		return regex.match(input, nextStart);
	}
}
