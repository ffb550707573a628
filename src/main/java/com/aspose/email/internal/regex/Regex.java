package com.aspose.email.internal.regex;

/**
 * The name some callers use for the regular expression class; see {@link StringSplitter}.
 */
public class Regex extends StringSplitter
{
	/**
	 * The pattern is compiled here; a syntax error throws ArgumentException.
	 */
	public Regex(String pattern)
	{
		super(pattern);
	}

	/**
	 * options are java.util.regex.Pattern flags, passed through unchanged.
	 */
	public Regex(String pattern, int options)
	{
		super(pattern, options);
	}
}
