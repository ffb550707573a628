/*
 * Adds capitalised and task-named aliases over StringFormatter; every method forwards its
 * arguments unchanged, so comparison modes, option flags and exceptions are exactly
 * StringFormatter's.
 */
package com.aspose.email.internal.core;

/**
 * String extension methods of the ported code; shares the System.String operations of StringFormatter.
 */
public final class StringExtensions extends StringFormatter
{
	private StringExtensions()
	{
	}

	public static String Format(String format, Object... args)
	{
		return format(format, args);
	}

	public static boolean IsNullOrEmpty(String value)
	{
		return isNullOrEmpty(value);
	}

	public static String[] Split(String value, char[] separators, short options)
	{
		return split(value, separators, options);
	}

	public static int IndexOf(String value, String part, int start, short comparison)
	{
		return indexOf(value, part, start, comparison);
	}

	public static String Concat(Object... values)
	{
		return concat(values);
	}

	/**
	 * Searches the whole string from index 0; the search reads the value's length, so a null value
	 * throws.
	 */
	public static int findToken(String value, String part, short comparison)
	{
		return indexOf(value, part, comparison);
	}

	public static int indexOfEncoding(String value, String part, short comparison)
	{
		return indexOf(value, part, comparison);
	}

	/**
	 * Returns -1 when the text is absent from start onward; start must lie within 0..length.
	 */
	public static int findCharOrEnd(String value, String part, int start, short comparison)
	{
		return indexOf(value, part, start, comparison);
	}
}
