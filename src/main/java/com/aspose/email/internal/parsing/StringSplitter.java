package com.aspose.email.internal.parsing;

/**
 * Finds the first match of a regular expression in a text (Regex.Match) as a {@link SplitResult}.
 * Options are java.util.regex.Pattern flags.
 */
public final class StringSplitter
{
	private StringSplitter()
	{
	}

	public static SplitResult split(String input, String pattern, int options)
	{
		// Only the first match is returned. Check isSuccess before using its value or index.
		return new SplitResult(com.aspose.email.internal.regex.StringSplitter.match(input, pattern, options));
	}
}
