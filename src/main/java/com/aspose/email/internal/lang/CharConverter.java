package com.aspose.email.internal.lang;

/**
 * System.Char statics with the .NET (Unicode category) rules.
 */
public final class CharConverter
{
	private CharConverter()
	{
	}

	/** Char.IsWhiteSpace: separators (Zs, Zl, Zp), \t \n \v \f \r, U+0085. */
	public static boolean isWhiteSpace(char c)
	{
		// The range '\t' to '\r' is U+0009 to U+000D, which isSpaceChar alone does not count.
		return Character.isSpaceChar(c) || (c >= '\t' && c <= '\r') || c == '\u0085';
	}

	public static boolean isWhitespace(char c)
	{
		return isWhiteSpace(c);
	}

	/** Char.IsDigit: a decimal digit (Nd). */
	public static boolean isDigit(char c)
	{
		// Decimal digits of any script count, not only 0 to 9.
		return Character.getType(c) == Character.DECIMAL_DIGIT_NUMBER;
	}

	public static boolean isDecimalDigit(char c)
	{
		return isDigit(c);
	}

	public static boolean isLetter(char c)
	{
		return Character.isLetter(c);
	}

	public static boolean isLetterOrDigit(char c)
	{
		// Digits go through isDigit, so this follows the same Nd rule.
		return Character.isLetter(c) || isDigit(c);
	}

	public static char toLower(char c)
	{
		return Character.toLowerCase(c);
	}

	public static char toUpper(char c)
	{
		return Character.toUpperCase(c);
	}

	public static String toText(char c)
	{
		return String.valueOf(c);
	}

	public static String asString(char c)
	{
		return String.valueOf(c);
	}
}
