package com.aspose.email.internal.matching;

import com.aspose.email.internal.regex.Match;

/**
 * One match of a pattern in a text, as {@link StringSplitter} lists them.
 */
public class StringSegment
{
	private final Match match;

	StringSegment(Match match)
	{
		this.match = match;
	}

	/**
	 * getText, getValue and toString all give the matched text.
	 */
	public String getText()
	{
		return match.getValue();
	}

	public String getValue()
	{
		return match.getValue();
	}

	/**
	 * This is the position in the input where the match starts.
	 */
	public int getIndex()
	{
		return match.getIndex();
	}

	public int getLength()
	{
		return match.getLength();
	}

	@Override
	public String toString()
	{
		return getText();
	}
}
