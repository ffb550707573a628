/*
 * Gathers int parsing, formatting, boxing and comparison helpers, most of which forward to Numbers
 * or java.lang.Integer. Parsing goes through Numbers.parseInt, using the Integer style (7) unless
 * a style is passed. The tryParse overloads wrap that call and report failure through a boolean
 * and a one-slot result array instead of throwing. Formatting without a format string uses
 * Integer.toString, while a format string is handed to Numbers.format.
 */
package com.aspose.email.internal.core;

/**
 * System.Int32 statics: Parse, TryParse, ToString, CompareTo.
 */
public final class IntConverter
{
	private IntConverter()
	{
	}

	public static int parse(String s)
	{
		return Numbers.parseInt(s);
	}

	public static int parse(String s, int styles)
	{
		return Numbers.parseInt(s, styles);
	}

	public static int parseInt(String s)
	{
		return Numbers.parseInt(s);
	}

	public static int toInt32(String s)
	{
		return Numbers.parseInt(s);
	}

	public static boolean tryParse(String s, int[] result)
	{
		return tryParse(s, Numbers.INTEGER, result);
	}

	public static boolean tryParse(String s, int styles, int[] result)
	{
		try
		{
			// A failed parse, such as "12a" (format error) or "3000000000" (outside 32 bits),
			// lands in the catch, so the caller sees false with result[0] reset to 0.
			result[0] = Numbers.parseInt(s, styles);
			return true;
		}
		catch (RuntimeException e)
		{
			result[0] = 0;
			return false;
		}
	}

	/** Int32.TryParse(s, styles, provider, out result): the invariant culture's rules. */
	public static boolean tryParse(String s, int styles, Object provider, int[] result)
	{
		// The provider is never read; parsing follows Numbers' fixed rules.
		return tryParse(s, styles, result);
	}

	public static boolean tryParseInt32(String s, int[] result)
	{
		return tryParse(s, result);
	}

	public static String toString(int value)
	{
		return Integer.toString(value);
	}

	public static String toString(int value, String format)
	{
		// The format string is interpreted by CompositeFormatter, reached through Numbers.format.
		return Numbers.format(Integer.valueOf(value), format);
	}

	public static String format(int value)
	{
		return Integer.toString(value);
	}

	public static String format(int value, String format)
	{
		return Numbers.format(Integer.valueOf(value), format);
	}

	/** ToString(IFormatProvider): the invariant culture's digits. */
	public static String format(int value, Object provider)
	{
		return Integer.toString(value);
	}

	public static String toDecimalString(int value)
	{
		return Integer.toString(value);
	}

	public static String toText(int value)
	{
		return Integer.toString(value);
	}

	public static String intToString(int value)
	{
		return Integer.toString(value);
	}

	public static Object box(int value)
	{
		return Integer.valueOf(value);
	}

	/** Convert.ToInt32(object). */
	public static int convert(Object value)
	{
		// Numbers.toInt64 range-checks against 32 bits, so the narrowing cast does not wrap: null
		// gives 0, a string is parsed, and 2.5 rounds half to even to 2.
		return (int) Numbers.toInt64(value, 32);
	}

	public static int convert(int value)
	{
		return value;
	}

	public static int compare(int a, int b)
	{
		return Integer.compare(a, b);
	}

	public static boolean areEqual(int a, Integer b)
	{
		// A null Integer compares unequal instead of failing on unboxing.
		return b != null && a == b.intValue();
	}
}
