package com.aspose.email.internal.parsing;

import com.aspose.email.internal.regex.Match;

/**
 * The first match of a pattern in a text (see {@link StringSplitter}); isSuccess tells whether there was one.
 */
public class SplitResult implements TextSegment
{
	private final Match match;

	/**
	 * This class is package-private and only wraps a Match; every getter delegates to it.
	 */
	SplitResult(Match match)
	{
		this.match = match;
	}

	@Override
	public boolean isSuccess()
	{
		return match.isSuccess();
	}

	@Override
	public String getValue()
	{
		return match.getValue();
	}

	@Override
	public int getIndex()
	{
		return match.getIndex();
	}

	/**
	 * A failed match reads as empty, with length 0 at index 0.
	 */
	public int getLength()
	{
		return match.getLength();
	}

	@Override
	public String toString()
	{
		return getValue();
	}
}
