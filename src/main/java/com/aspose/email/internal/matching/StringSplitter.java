package com.aspose.email.internal.matching;

/**
 * Finds every match of a regular expression in a text (Regex.Matches) and hands them out as
 * {@link StringParts}. Options are java.util.regex.Pattern flags.
 */
public final class StringSplitter
{
	private StringSplitter()
	{
	}

	public static StringParts split(String input, String pattern)
	{
		// Options 0 means no Pattern flags.
		return split(input, pattern, 0);
	}

	public static StringParts split(String input, String pattern, int options)
	{
		return new StringParts(com.aspose.email.internal.regex.StringSplitter.matches(input, pattern, options));
	}

	/** Regex.Replace of every match of the pattern. */
	public static String replace(String input, String pattern, String replacement)
	{
		// Every match is replaced, not only the first.
		return com.aspose.email.internal.regex.StringSplitter.replace(input, pattern, replacement);
	}
}
