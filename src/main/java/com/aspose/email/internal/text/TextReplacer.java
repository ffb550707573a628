package com.aspose.email.internal.text;

import com.aspose.email.internal.regex.StringSplitter;

/**
 * Replaces every match of a regular expression (Regex.Replace with a .NET replacement pattern).
 */
public final class TextReplacer
{
	/**
	 * Static members only; there is nothing to instantiate.
	 */
	private TextReplacer()
	{
	}

	public static String replace(String input, String pattern, String replacement)
	{
		// All matching and handling of the .NET-style replacement happen in
		// StringSplitter.replace.
		return StringSplitter.replace(input, pattern, replacement);
	}
}
