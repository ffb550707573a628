package com.aspose.email.internal.regex;

/**
 * One capture group of a regular expression match (.NET Group): its text, position and whether it took part.
 */
public class MatchGroup
{
	private final String value;
	private final int index;
	private final boolean success;
	private final String name;

	MatchGroup(String name, String value, int index, boolean success)
	{
		this.name = name;
		// A failed group always has value "" and index 0, whatever is passed. A null value on
		// success also becomes "".
		this.value = success && value != null ? value : "";
		this.index = success ? index : 0;
		this.success = success;
	}

	public String getValue()
	{
		return value;
	}

	public String getText()
	{
		return value;
	}

	public int getIndex()
	{
		return index;
	}

	public int getLength()
	{
		// A failed group therefore has length 0.
		return value.length();
	}

	public boolean isSuccess()
	{
		return success;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public String toString()
	{
		return value;
	}
}
