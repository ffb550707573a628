/*
 * Parses and formats longs, and computes the Int64-style hash. Parsing goes through
 * Numbers.parseLong, using the Integer style unless a style is passed. The tryParse overloads turn
 * any runtime failure into false with result[0] reset to 0. Formatting with a format string is
 * delegated to Numbers.format.
 */
package com.aspose.email.internal.core;

/**
 * System.Int64 statics: Parse, TryParse, ToString, GetHashCode.
 */
public final class LongConverter
{
	private LongConverter()
	{
	}

	public static long parse(String s)
	{
		return Numbers.parseLong(s);
	}

	public static long parse(String s, int styles)
	{
		return Numbers.parseLong(s, styles);
	}

	public static boolean tryParse(String s, long[] result)
	{
		// The provider is passed as null because the four-argument overload never reads it.
		return tryParse(s, Numbers.INTEGER, null, result);
	}

	public static boolean tryParse(String s, int styles, Object provider, long[] result)
	{
		try
		{
			result[0] = Numbers.parseLong(s, styles);
			return true;
		}
		catch (RuntimeException e)
		{
			result[0] = 0;
			return false;
		}
	}

	public static String toString(long value)
	{
		return Long.toString(value);
	}

	public static String toString(long value, String format)
	{
		return Numbers.format(Long.valueOf(value), format);
	}

	public static String toText(long value)
	{
		return Long.toString(value);
	}

	public static String format(long value, String format)
	{
		return Numbers.format(Long.valueOf(value), format);
	}

	/** Int64.GetHashCode(): the low word xor the high word. */
	public static int hash(long value)
	{
		// The cast keeps the low 32 bits and the arithmetic shift brings down the high word, so
		// for -1 both halves are -1 and the hash is 0.
		return (int) value ^ (int) (value >> 32);
	}
}
